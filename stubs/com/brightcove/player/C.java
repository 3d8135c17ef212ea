// Stand-in for the Brightcove player SDK's constants (the SDK is not served).
package com.brightcove.player;

public final class C {
    public static final String HTTP_USER_AGENT = "BrightcoveExoPlayer";
}
