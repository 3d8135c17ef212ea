// Stand-in for the Brightcove player SDK's TextInformationFrame (the SDK is not served): a timed text metadata frame; handleFrameTime's body is the app's brightcove.metadata.frames.TextFrameUtils.
package com.brightcove.player.metadata;

import brightcove.metadata.frames.TextFrameUtils;

public class TextInformationFrame {
    public final String description;
    public final String value;

    public TextInformationFrame(String description, String value) {
        this.description = description;
        this.value = value;
    }

    public void handleFrameTime(long timeMicros) { TextFrameUtils.handleFrameTime(this, timeMicros); }
}
