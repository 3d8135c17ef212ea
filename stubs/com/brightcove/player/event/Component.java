// Stand-in for the Brightcove player SDK's Component marker (the SDK is not served).
package com.brightcove.player.event;

public interface Component {
}
