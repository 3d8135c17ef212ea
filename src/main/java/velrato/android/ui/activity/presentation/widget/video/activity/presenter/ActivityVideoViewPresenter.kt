/*
 * Drives an activity's video widget: for each ActivityInfo it decides whether to show a YouTube
 * player, a local video file, a download, or a cardio activity played with no video, and it
 * updates the view through State objects that render onto it. Preparation starts in
 * prepareActivityInfoForPlay, which gets a URI asynchronously. Its callbacks then load a player,
 * download a missing file and prepare again, or fall back to the initial state. The flags below
 * are shared by these callbacks and by playVideo, and they decide whether playback starts at once,
 * after a three-second countdown, or not at all. The view must be assigned before any prepare,
 * play or state call. Every Rx subscription is kept in one CompositeSubscription.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter

import android.content.Context
import android.net.Uri
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataBus
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataBus
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalUriRetrieveInteractor
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalVideoDownloadInteractor
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStateDownloading
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStateInitial
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStatePaused
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStatePlaying
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.State
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Dependencies are field-injected, so none of them can be used until the injector has filled them
 * in.
 */
class ActivityVideoViewPresenter @Inject constructor() {

    @Inject lateinit var context: Context
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var bus: ActivityPlayerViewBus
    @Inject lateinit var playerBus: ActivityPlayerBus
    @Inject lateinit var cardioDataBus: ActivityCardioDataBus
    @Inject lateinit var strengthDataBus: ActivityStrengthDataBus
    @Inject lateinit var localUriRetrieveInteractor: LocalUriRetrieveInteractor
    @Inject lateinit var localVideoDownloadInteractor: LocalVideoDownloadInteractor

    /**
     * Holds the URI lookup, download and bus subscriptions, so they can all be unsubscribed
     * together.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Set on each prepare; when true, a video or a cardio activity without video starts as soon as
     * it is ready, without waiting for playVideo.
     */
    var playWhenReady: Boolean = false
    /**
     * When true, a local file that is not found during prepare gets downloaded; it is cleared when
     * a download starts or a local video plays.
     */
    var downloadRequested: Boolean = false
    /**
     * Makes playPreparedVideo resume instead of start; it is reset after one use.
     */
    var resumeOnPlay: Boolean = false
    /**
     * Read by runAfterCountdown: when true, the next play shows a countdown first; it is cleared
     * before counting, so the countdown runs once.
     */
    var countdownPending: Boolean = false
    /**
     * Cleared on each prepare; playVideo plays the local video only while this is true.
     */
    var videoPrepared: Boolean = false
    /**
     * Stops a second start while playback is already running, and lets pauseVideo act.
     */
    var playing: Boolean = false
    /**
     * True only while the countdown runs, so a pause during the countdown still reaches the player
     * and the bus.
     */
    var countingDown: Boolean = false
    var isEnabled: Boolean = true
    /**
     * Kept when the same activity is prepared again, so the YouTube player is not reloaded; it is
     * reset when the remoteId changes.
     */
    var youTubePrepared: Boolean = false
    var activityPosted: Boolean = false

    internal lateinit var view: IActivityVideoView
    lateinit var activityInfo: ActivityInfo

    /**
     * Re-posts the activity and marks it as playing only when activityPosted is set; otherwise it
     * does nothing.
     */
    fun postActivityToBus() {
        if (activityPosted) {
            bus.postActivityInfo(activityInfo)

            playing = true
            playWhenReady = false
            downloadRequested = false
        }
    }

    /**
     * Example of the branches: for a YouTube video, the id is wrapped in a Uri and handed straight
     * to onYouTubeUriRetrieved; for a local video, the lookup is subscribed on the io scheduler,
     * delayed 75 ms, and answered on the main thread; with no video, a cardio activity without
     * video plays when playWhenReady and canPlay allow it, and otherwise the initial state shows.
     */
    fun prepareActivityInfoForPlay(activityInfo: ActivityInfo, playWhenReady: Boolean, downloadRequested: Boolean, countdownPending: Boolean) {
        logStep("prepareActivityInfoForPlay")

        this.playWhenReady = playWhenReady
        this.downloadRequested = downloadRequested
        this.countdownPending = countdownPending
        this.videoPrepared = false

        // Only the first activity, or one with a different remoteId, resets these flags and shows
        // the new still; preparing the same activity again keeps the loaded YouTube player.
        if (!this::activityInfo.isInitialized || (this.activityInfo.activityDefinition.remoteId != activityInfo.activityDefinition.remoteId)) {
            this.activityPosted = false
            this.youTubePrepared = false

            // Prepare still visibility
            view.showStill(activityInfo.activityDefinition.stillId)
        }

        // Assigned only after the comparison above, which needs the previous activity.
        this.activityInfo = activityInfo

        // Hide error views
        view.hideErrors()

        if (activityInfo.activityDefinition.hasVideo) {
            // Has video: retrieve its URI
            logStep("getVideoUri")

            if (activityInfo.activityDefinition.hasYoutubeVideo) {
                view.showYouTubePlayer()
                view.showLoader()

                logStep("getYouTubeUri")
                // The !! throws if youtubeId is null, so hasYoutubeVideo must come with an id.
                val youTubeUri = Uri.parse(activityInfo.activityDefinition.youtubeId!!)
                // Single.just emits synchronously, so the callback runs on the calling thread
                // before add returns.
                subscriptions.add(
                    Single.just(youTubeUri).subscribe({ uri -> this.onYouTubeUriRetrieved(uri) }) { onYouTubeUriNotRetrieved() })
            } else {
                // Has local video
                logStep("getLocalVideoUri")

                // observeOn brings the result back to the main thread, where the view may be
                // touched.
                subscriptions.add(
                    localUriRetrieveInteractor.getLocalVideoUri(this.activityInfo)
                    .delay(75, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ uri -> this.onLocalVideoUriRetrieved(uri) })
                    { onLocalVideoUriNotRetrieved() }
                )
            }
        } else {
            // No video, should we play without video?
            val shouldPlayWithoutVideo = this.playWhenReady && activityInfo.activityDefinition.isCardioWithoutVideo && canPlay() && view.canPlayWithoutVideo()
            if (shouldPlayWithoutVideo) {
                // Play cardio activity without video
                logStep("playWithoutVideo")
                // Countdown length is 3 seconds; the !playing check stops a repeat prepare from
                // starting playback a second time.
                if (!playing) {
                    runAfterCountdown(3, playWithoutVideo())
                }
            } else {
                // No video and not playing without video, show initial view
                showInitialState()
            }
        }
    }

    private fun onYouTubeUriRetrieved(uri: Uri) {
        logStep("onYouTubeUriRetrieved")

        // A player that is already prepared skips reloading and goes straight to the
        // play-or-initial decision.
        if (this.youTubePrepared) {
            // player already prepared, don't reload
            onYouTubePrepared()
        } else {
            view.loadYouTubeVideo(uri)
        }
    }

    private fun onLocalVideoUriRetrieved(uri: Uri) {
        logStep("onLocalVideoUriRetrieved")
        // These logStep calls only write log lines; the view is switched to the local player
        // before the URI is set.
        logStep("onUriRetrieved")

        logStep("prepareVideoView")
        view.showLocalVideoPlayer()
        view.setVideoUri(uri)
    }

    private fun onVideoDownloadSuccess() {
        logStep("onVideoDownloadSuccess")

        // Prepares again with downloadRequested false, so a second failed lookup shows the initial
        // state instead of looping into another download.
        prepareActivityInfoForPlay(activityInfo, this.playWhenReady, false, countdownPending)
    }

    private fun onVideoDownloadError() {
        logStep("onVideoDownloadError")

        showInitialState()

        view.showDownloadError()
    }

    private fun onYouTubeUriNotRetrieved() {
        logStep("onYouTubeUriNotRetrieved")
        showInitialState()

        view.showYouTubeError()
    }

    private fun onLocalVideoUriNotRetrieved() {
        // Reached when no local file is found; a download starts only if prepare asked for one and
        // the user may play this activity.
        logStep("onLocalVideoUriNotRetrieved")

        // If no file has been found, download it
        if (downloadRequested && canPlay()) {
            startDownloadingVideo(playWhenReady)
        } else {
            showInitialState()
        }
    }

    /**
     * Example: an isProOnly activity returns false for a non-pro user, and any activity that is
     * not pro-only returns true for every user.
     */
    fun canPlay(): Boolean {
        // Pro-only activities can only be played by pro users
        if (activityInfo.activityDefinition.isProOnly) {
            if (!userDetails.isProUser) {
                return false
            }
        }

        return true
    }

    fun playVideo() {
        // Returns after only a log line, because every later step reads activityInfo.
        if (!this::activityInfo.isInitialized) {
            Logger.logMessage("play2DVideo - no activity info prepared")
            return
        }

        // Clearing this means runAfterCountdown runs the play action at once, so a play started
        // here shows no countdown.
        countdownPending = false

        val countdownDuration = 3

        logStep("play2DVideo")

        if (!canPlay()) {
            view.showProOnlyMessage()
            return
        }

        // Play without video?
        if (activityInfo.activityDefinition.isCardioWithoutVideo) {
            // If the view cannot play without video, control falls through to the video checks
            // below.
            if (view.canPlayWithoutVideo()) {
                logStep("playWithoutVideo")
                if (!playing) {
                    runAfterCountdown(countdownDuration, playWithoutVideo())
                }
                return
            }
        }

        // YouTube prepared?
        if (youTubePrepared && activityInfo.activityDefinition.hasYoutubeVideo) {
            logStep("playYouTubeVideoOnPreparedPlayer")

            if (!playing) {
                runAfterCountdown(countdownDuration, playYouTubeVideoOnPreparedPlayer())
            }

            return
        }

        // Video prepared?
        if (videoPrepared) {
            logStep("playPreparedVideo")
            if (!playing) {
                runAfterCountdown(countdownDuration, playPreparedVideo())
            }
        } else {
            // No video prepared, download it if the file is missing
            val noVideoFile = activityInfo.activityDefinition.hasVideoFile && !File(context.filesDir, activityInfo.activityDefinition.videoFileName!!).exists()

            if (noVideoFile) {
                startDownloadingVideo(true)
            } else {
                showInitialState()
            }
        }
    }

    fun onYouTubePrepared() {
        logStep("onYouTubePrepared")

        youTubePrepared = true
        // playing is cleared just before the check below, so that check always passes here.
        playing = false

        if (playWhenReady && canPlay()) {
            val countdownDuration = 3

            logStep("playYouTubeVideoOnPreparedPlayer")

            if (!playing) {
                runAfterCountdown(countdownDuration, playYouTubeVideoOnPreparedPlayer())
            }
        } else {
            showInitialState()
        }
    }

    /**
     * Returns the action as a lambda so runAfterCountdown can defer it; nothing runs until it is
     * invoked.
     */
    private fun playPreparedVideo(): () -> Unit = {
        setPlayingState()

        if (!resumeOnPlay && !activityInfo.isInProgress()) {
            // Starts from the beginning only for an activity not in progress and with resumeOnPlay
            // unset; otherwise it resumes and consumes resumeOnPlay.
            view.startVideo()
        } else {
            resumeOnPlay = false
            view.resumeVideo()
        }

        activityInfo.videoDuration = view.getDuration()
        bus.postActivityInfo(activityInfo)

        playing = true
        downloadRequested = false
    }

    /**
     * Resumes the loaded YouTube player instead of restarting it.
     */
    private fun playYouTubeVideoOnPreparedPlayer(): () -> Unit = {
        setPlayingState()
        view.resumeYouTubeVideo()
        bus.postActivityInfo(activityInfo)
        playing = true
    }

    /**
     * Only updates the state, the bus and the flag, since there is no player to drive.
     */
    private fun playWithoutVideo(): () -> Unit = {
        setPlayingState()
        bus.postActivityInfo(activityInfo)
        playing = true
    }

    fun pauseVideo(showPauseState: Boolean) {
        // Acts only while a countdown or playback is running; otherwise the call is ignored.
        if (countingDown || playing) {
            logStep("pauseVideo")

            if (activityInfo.activityDefinition.hasYoutubeVideo) {
                view.pauseYouTubeVideo()
            } else {
                view.pauseLocalVideo()
            }

            // When false, the player pauses but no paused state is rendered.
            if (showPauseState) {
                setPausedState()
            }

            bus.postVideoPaused()

            playing = false
        }
    }

    /** When set, the next prepare continues from the last position instead of the start. */
    var restorePositionOnNextPrepare: Boolean = false

    /** Prepares the activity's video without playing it. */
    fun onPrepareActivityInfo(activityInfo: ActivityInfo) = prepareActivityInfoForPlay(activityInfo, false, false, false)

    /** Restarts the video from the beginning. */
    fun restartVideo() {
        // Picks the player by hasYoutubeVideo, the same way pauseVideo does.
        if (activityInfo.activityDefinition.hasYoutubeVideo) view.replayYouTubeVideo() else view.restartVideo()
        playing = true
    }

    /** Stops the video and shows it in its initial state again (with the still when asked). */
    fun resetVideo(showStill: Boolean) {
        // Does nothing before the first prepare, because rendering a state needs activityInfo.
        if (!initialized) return
        pauseVideo(false)
        // Cleared here because pauseVideo does not reset countingDown.
        countingDown = false
        showInitialState()
        if (showStill) view.showStill()
    }

    private fun startDownloadingVideo(playWhenReady: Boolean) {
        logStep("startDownloadingVideo")

        // Saved so the prepare that follows the download knows whether to play.
        this.playWhenReady = playWhenReady

        setDownloadingState()

        logStep("downloadVideo")

        // Cleared so the prepare after the download cannot start another download.
        downloadRequested = false

        // On success, preparation runs again; on any error, the initial state shows along with a
        // download error.
        subscriptions.add(localVideoDownloadInteractor.downloadVideo(activityInfo.activityDefinition).subscribe({ downloadedVideo -> onVideoDownloadSuccess() }, { error -> onVideoDownloadError() })
        )
    }

    private fun showInitialState() {
        setState(ActivityVideoViewStateInitial())
    }

    private fun setPausedState() {
        setState(ActivityVideoViewStatePaused())
    }

    private fun setPlayingState() {
        setState(ActivityVideoViewStatePlaying())
    }

    private fun setDownloadingState() {
        setState(ActivityVideoViewStateDownloading())
    }

    private fun setState(activityVideoViewState: State) {
        // Each State object sets the view's look for the current activity; activityInfo must be
        // initialized.
        activityVideoViewState.render(view, activityInfo)
    }

    /**
     * Example: with countdownPending true and seconds 3, the view counts down 3 seconds and then
     * runs the action, while cancelling pauses with the paused state; with countdownPending false,
     * the action runs immediately.
     */
    private fun runAfterCountdown(seconds: Int, runnable: Function0<Unit>) {
        if (countdownPending) {
            countdownPending = false

            view.showCountdown()

            countingDown = true
            view.startCountdown(seconds, object : SecondsCounter.Listener {
                override fun onFinished() {
                    countingDown = false
                    runnable()
                }

                override fun onCancelled() {
                    countingDown = false
                    pauseVideo(true)
                }
            })
        } else {
            runnable()
        }
    }

    val initialized: Boolean
        get() = this::activityInfo.isInitialized

    /** The video stops when the player moves on to the next item. */
    fun subscribeToEndOfPlaylistItem() {
        // Pausing with false renders no paused state, while the editing subscriptions below pass
        // true.
        subscriptions.add(ActivityPlayerBus.activityPairSubject.subscribe { pauseVideo(false) })
    }

    /** The video stops when the playlist ends. */
    fun subscribeToEndOfPlaylist() {
        subscriptions.add(ActivityPlayerBus.voidSubject.subscribe { pauseVideo(false) })
    }

    /** The video pauses while the user edits the cardio data. */
    fun subscribeToStartEditingCardio() {
        subscriptions.add(ActivityCardioDataBus.activityInfoSubject.subscribe { pauseVideo(true) })
    }

    /** The video pauses while the user edits the sets. */
    fun subscribeToStartEditingStrength() {
        subscriptions.add(ActivityStrengthDataBus.primarySubject.subscribe { pauseVideo(true) })
    }

    fun logStep(step: String) {
        // Sends each step to Logger.writeLog and to debug output, tagged with the class's simple
        // name.
        Logger.writeLog(step, ActivityVideoViewPresenter::class.java.simpleName)
        Logger.debug(ActivityVideoViewPresenter::class.java.simpleName + " : " + step)
    }

    companion object
}
