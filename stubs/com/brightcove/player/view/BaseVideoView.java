// Stand-in for the Brightcove player SDK's BaseVideoView (the SDK is not served): a view holding the player's EventEmitter and its videos; it plays nothing, but emits the player's events on the emitter as it is started (didPlay, progress), paused (pause), sought (didSeekTo; at or past the video's end, completed) and stopped (stop), and tracks full screen through the emitter's events.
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
    private int position;

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventEmitter.on("enterFullScreen", event -> { fullScreen = true; eventEmitter.emit("didEnterFullScreen"); });
        eventEmitter.on("exitFullScreen", event -> { fullScreen = false; eventEmitter.emit("didExitFullScreen"); });
    }

    public EventEmitter getEventEmitter() { return eventEmitter; }

    public void add(Video video) { if (video != null) videos.add(video); }

    public Video getCurrentVideo() { return videos.isEmpty() ? null : videos.get(0); }

    public int getCurrentPosition() { return position; }

    public boolean isPlaying() { return playing; }

    public boolean isFullScreen() { return fullScreen; }

    public void start() {
        if (getCurrentVideo() == null) return;
        playing = true;
        eventEmitter.emit("didPlay");
        eventEmitter.emit("progress");
    }

    public void pause() {
        playing = false;
        eventEmitter.emit("pause");
    }

    public void seekTo(int msec) {
        if (getCurrentVideo() == null) return;
        position = msec;
        eventEmitter.emit("didSeekTo");
        if (msec >= getCurrentVideo().getDuration()) {
            playing = false;
            eventEmitter.emit("completed");
        }
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
        eventEmitter.emit("stop");
    }
}
