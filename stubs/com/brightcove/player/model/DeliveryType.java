// Stand-in for the Brightcove player SDK's DeliveryType (the SDK is not served).
package com.brightcove.player.model;

public enum DeliveryType {
    MP4, DASH, HLS, UNKNOWN
}
