/*
 * Declares the primitive show, hide and playback calls that a video widget implements. The
 * presenter's state-level calls are mapped onto these primitives as default methods. Several state
 * calls share one primitive, so overriding a primitive changes all of its aliases.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.net.Uri
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter

/**
 * The activity video widget as its presenter and view states drive it. The state-level calls
 * (show...State, controls, errors) are made of the widget's own show/hide/fade calls.
 */
interface IActivityVideoView {
    fun hideLoader()
    fun showLoader()
    fun pauseVideo()
    fun isReady(): Boolean
    fun initYouTubePlayer(uri: Uri)
    fun showStartPauseButton()
    fun hideStartPauseButton()
    fun fadeInStartPauseButton()
    fun fadeOutStartPauseButton()
    fun listenForBecomePro()
    fun showNetworkError()
    fun showNoVideoError()
    fun getDuration(): Int
    fun resumeYouTubeVideo()
    fun pauseYouTubeVideo()
    fun replayYouTubeVideo()
    fun playYouTubeVideo(uri: Uri)
    fun fadeOutOverlay()
    fun fadeOutStill()
    fun showVideoOverlay()
    fun showHackedVideoView()
    fun loadStillImage(stillId: String)
    fun playLocalVideo(videoUri: Uri)
    fun playVideo()
    fun restartVideo()
    fun showStill()
    fun hideStill()
    fun startCountdown(seconds: Int, listener: SecondsCounter.Listener)
    fun playActivityInfo(activityInfo: ActivityInfo, playWhenReady: Boolean, resumeOnPlay: Boolean)

    /**
     * Loads the still before showing it. The no-argument showStill, which showInitialState uses,
     * shows the still without loading one.
     */
    fun showStill(stillId: String) {
        loadStillImage(stillId)
        showStill()
    }

    /**
     * Hides only the loader and the start/pause button; the still and the overlay are left as they
     * are.
     */
    fun hideAll() {
        hideLoader()
        hideStartPauseButton()
    }

    /**
     * Maps to hideLoader alone, so it affects only the loader.
     */
    fun hideErrors() = hideLoader()
    fun showInitialState() = showStill()
    fun showDownloadingState() = showLoader()
    fun showPausedState() = fadeInStartPauseButton()
    fun showPlayingState() = fadeOutStartPauseButton()
    fun showControls() = showVideoOverlay()
    fun showPlayButton() = showStartPauseButton()
    fun hidePlayButton() = hideStartPauseButton()
    fun showDownloadError() = showNetworkError()
    fun showYouTubeError() = showNoVideoError()
    fun showProOnlyMessage() = listenForBecomePro()
    fun showYouTubePlayer() = fadeOutStill()
    fun showLocalVideoPlayer() = showHackedVideoView()
    /**
     * showCountdown and hidePlayButton both only hide the start/pause button; a countdown itself
     * starts only through startCountdown.
     */
    fun showCountdown() = hideStartPauseButton()
    fun setVideoUri(uri: Uri) = playLocalVideo(uri)
    fun loadYouTubeVideo(uri: Uri) = initYouTubePlayer(uri)
    /**
     * startVideo and resumeVideo are the same playVideo call, and canPlayWithoutVideo and
     * canStreamVideo both return isReady, so an implementation can't tell these cases apart.
     */
    fun startVideo() = playVideo()
    fun resumeVideo() = playVideo()
    fun pauseLocalVideo() = pauseVideo()
    fun canPlayWithoutVideo(): Boolean = isReady()
    fun canStreamVideo(): Boolean = isReady()

    /** Told when the user asks to become pro from the video's pro-only message. */
    interface Listener {
        fun onBecomeProRequested(messageType: BecomeProController.BecomeProMessageType)
    }
}
