// Stand-in for the Brightcove player SDK's ExoPlayer-backed video view (the SDK is not served); see BaseVideoView.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

public class BrightcoveExoPlayerVideoView extends BaseVideoView {
    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
