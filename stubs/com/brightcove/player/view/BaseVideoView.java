// Stand-in for the Brightcove player SDK's BaseVideoView (the SDK is not served): a view holding the player's EventEmitter and its videos; it plays nothing, but tracks start/pause and full screen through the emitter's events.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitter();
    private final List<Video> videos = new ArrayList<>();
    private boolean playing;
    private boolean fullScreen;

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventEmitter.on("enterFullScreen", event -> { fullScreen = true; eventEmitter.emit("didEnterFullScreen"); });
        eventEmitter.on("exitFullScreen", event -> { fullScreen = false; eventEmitter.emit("didExitFullScreen"); });
    }

    public EventEmitter getEventEmitter() { return eventEmitter; }

    public void add(Video video) { if (video != null) videos.add(video); }

    public Video getCurrentVideo() { return videos.isEmpty() ? null : videos.get(0); }

    public int getCurrentPosition() { return 0; }

    public boolean isPlaying() { return playing; }

    public boolean isFullScreen() { return fullScreen; }

    public void start() {
        if (getCurrentVideo() == null) return;
        playing = true;
        eventEmitter.emit("didPlay");
    }

    public void pause() {
        playing = false;
        eventEmitter.emit("pause");
    }
}
