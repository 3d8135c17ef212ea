package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.media.MediaPlayer
import android.view.View

/**
 * A tap on the video frame starts the video, or pauses it while it plays.
 */
class InitVideoFrameListener(private val view: ActivityVideoView) : View.OnClickListener {
    override fun onClick(clicked: View?) {
        if (view.presenter.playing) view.presenter.pauseVideo(true) else view.presenter.playVideo()
    }
}

/**
 * The local video is ready: it loops, and the presenter may play it.
 */
class SetPreparedListener(private val view: ActivityVideoView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true
        view.isReady = true
        view.presenter.videoPrepared = true
    }
}

/**
 * Once the first video frame is drawn the still image in front of it fades out.
 */
class SetInfoListener(private val view: ActivityVideoView) : MediaPlayer.OnInfoListener {
    override fun onInfo(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) view.fadeOutStill()
        return false
    }
}
