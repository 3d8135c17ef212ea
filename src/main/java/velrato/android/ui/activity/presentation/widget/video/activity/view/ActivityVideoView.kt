/*
 * Shows one activity's video in a RelativeLayout, either from a local Uri in hacked_video_view or
 * through an embedded YouTube player in youtube_player_view, with a still image, overlay, loader,
 * start/pause button and countdown layered around it. init inflates the layout, wires the click,
 * prepared and info listeners, then (outside edit mode) injects dependencies and sets itself as
 * the presenter's view. The presenter then drives the screen through the IActivityVideoView
 * methods. YouTube callbacks report back to the presenter: the duration is stored and posted, the
 * current second triggers a replay near the end, and PLAYING or PAUSED states post or pause. The
 * presenter must be injected before setListener, release or any playback call.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.belvevia.certificatetransparency.fadeOutView
import com.belvevia.certificatetransparency.fadeInView
import com.belvevia.certificatetransparency.invisible
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.gone
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.dialog.ActivityUIDialogFactory
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.widget_activity_video_view.view.*

class ActivityVideoView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), IActivityVideoView {

    // These are filled by InjectorActivityUI in init; being lateinit, reading any of them before
    // injection, as in edit mode, throws.
    @Inject lateinit var presenter: ActivityVideoViewPresenter
    @Inject lateinit var dialogFactory: ActivityUIDialogFactory
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var becomeProController: BecomeProController
    @Inject lateinit var lifecycle: Lifecycle
    @Inject lateinit var activity: AppCompatActivity

    // @JvmField exposes this as a plain public field; the isReady() override below returns the
    // same value.
    @JvmField
    var isReady = false

    /** Set when the view plays inside the activity player. */
    var isInPlayer = false
    // Receives become-pro requests from listenForBecomePro; stays null until setListener is
    // called, so those requests are dropped until then.
    private var listener: IActivityVideoView.Listener? = null

    init {
        // With no parent passed, the root's own layout_ attributes are not applied; addView then
        // adds it with default parameters.
        val root = LayoutInflater.from(context).inflate(R.layout.widget_activity_video_view, null, false)
        addView(root)

        // Each listener gets this view, so their callbacks can reach the view and its presenter.
        video_click_overlay.setOnClickListener(InitVideoFrameListener(this))
        hacked_video_view.setOnPreparedListener(SetPreparedListener(this))
        hacked_video_view.setOnInfoListener(SetInfoListener(this))

        // isInEditMode is true in the layout editor, where injection and presenter wiring are
        // skipped and the injected fields stay unset.
        if (!isInEditMode) {
            InjectorActivityUI.viewComponent(this).inject(this)
            presenter.view = this
        }
    }

    // Cancels the countdown, pauses through the presenter with false, and clears the presenter's
    // subscriptions, in that order.
    fun release() {
        countdown.cancel()
        presenter.pauseVideo(false)
        presenter.subscriptions.clear()
    }

    fun setListener(listener: IActivityVideoView.Listener) {
        this.listener = listener

        // The four subscriptions are made only once the presenter reports initialized; before that
        // this call just stores the listener.
        if (presenter.initialized) {
            presenter.subscribeToEndOfPlaylistItem()
            presenter.subscribeToEndOfPlaylist()
            presenter.subscribeToStartEditingCardio()
            presenter.subscribeToStartEditingStrength()
        }
    }

    override fun hideLoader() {
        loader.visibility = ProgressBar.GONE
    }

    override fun pauseVideo() {
        hacked_video_view.pause()
    }

    override fun isReady(): Boolean {
        return isReady
    }

    override fun initYouTubePlayer(uri: Uri) {
        val youTubePlayerView = youtube_player_view
        // Registering the player view as an observer ties it to the host activity's lifecycle
        // events.
        activity.lifecycle.addObserver(youTubePlayerView)

        // The player's own controls are switched off through the options below (controls(0)).
        val options = IFramePlayerOptions.Builder().apply {
            // rel, ivLoadPolicy and ccLoadPolicy are also set to 0 alongside controls.
            controls(0)
            rel(0)
            ivLoadPolicy(0)
            ccLoadPolicy(0)
        }.build()

        youtube_player_view.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                presenter.onYouTubePrepared()
            }

            override fun onVideoDuration(youTubePlayer: YouTubePlayer, i: Float) {
                // The player reports seconds as a Float; 12.5 s becomes 12500 ms.
                presenter.activityInfo.videoDurationMillis = (i * 1000).toInt()
                // Marking the activity as posted opens the gate in onCurrentSecond, so replays
                // start only after the duration is known.
                presenter.activityPosted = true
                presenter.postActivityToBus()
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, i: Float) {
                if (!presenter.activityPosted) return

                // Replay shortly before the known duration is reached
                if (i * 1000 + 250 > presenter.activityInfo.videoDurationMillis) {
                    // presenter.view is this view once init has wired it, so this calls
                    // replayYouTubeVideo below.
                    presenter.view.replayYouTubeVideo()
                }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, playerState: PlayerConstants.PlayerState) {
                when (playerState) {
                    PlayerConstants.PlayerState.PLAYING -> {
                        presenter.postActivityToBus()
                    }
                    PlayerConstants.PlayerState.PAUSED -> {
                        // A user or player pause passes true here, whereas release passes false.
                        presenter.pauseVideo(true)
                    }
                    else -> {
                    }
                }
            }
        }, true, options)
    }

    override fun showStartPauseButton() {
        button_start_pause.alpha = 1.0f
        button_start_pause.visibility = View.VISIBLE
    }

    override fun listenForBecomePro() {
        becomeProController.showBecomeProDialog(
                BecomeProController.BecomeProMessageType.ACTIVITY_ANIMATION,
                object : BecomeProController.Listener {
                    override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
                        listener?.onBecomeProRequested(messageType)
                    }
                })
    }

    override fun fadeOutStartPauseButton() {
        // Fading only from the visible state keeps repeated calls from restarting the animation;
        // fadeInStartPauseButton uses the opposite check.
        if (button_start_pause.visibility == FrameLayout.VISIBLE) {
            button_start_pause.fadeOutView(200)
        }
    }

    override fun showNetworkError() {
        Toast.makeText(context, R.string.signuplogin_error_network_message, Toast.LENGTH_LONG).show()
    }

    override fun getDuration(): Int {
        return hacked_video_view.getDuration()
    }

    override fun fadeInStartPauseButton() {
        try {
            if (button_start_pause.visibility != FrameLayout.VISIBLE) {
                button_start_pause.fadeInView(200)
            }
        } catch (e: Exception) {
            // Swallow up the exception
        }
    }

    override fun resumeYouTubeVideo() {
        // getYouTubePlayerWhenReady runs the callback once the player is ready, so these calls are
        // safe to make before initialization finishes.
        youtube_player_view.getYouTubePlayerWhenReady(ResumeYouTubeVideo())
    }

    override fun showLoader() {
        loader.visibility = ProgressBar.VISIBLE
    }

    override fun fadeOutOverlay() {
        val makeTransparent = AlphaAnimation(1f, 0f)
        // fillAfter keeps the view at alpha 0 after the 200 ms animation; its visibility and alpha
        // property do not change, which is why showVideoOverlay clears the animation.
        makeTransparent.fillAfter = true
        makeTransparent.duration = 200
        video_overlay.startAnimation(makeTransparent)
    }

    override fun fadeOutStill() {
        val still = findViewById<ImageView>(R.id.still)
        // Returns early when the still is absent, already at alpha 0, or gone.
        if (still == null || still.alpha <= 0 || still.visibility == ImageView.GONE) {
            return
        }

        val makeTransparent = AlphaAnimation(1f, 0f)
        makeTransparent.fillAfter = true
        makeTransparent.duration = 200
        still.startAnimation(makeTransparent)
    }

    override fun showVideoOverlay() {
        // Clearing the animation drops the fillAfter effect of fadeOutOverlay; without it, setting
        // alpha and visibility would leave the overlay transparent.
        video_overlay.clearAnimation()
        video_overlay.alpha = 1.0f
        video_overlay.visibility = View.VISIBLE
    }

    override fun pauseYouTubeVideo() {
        youtube_player_view.getYouTubePlayerWhenReady(PauseYouTubeVideo())
    }

    override fun showHackedVideoView() {
        hacked_video_view.visibility = View.VISIBLE
    }

    override fun hideStartPauseButton() {
        button_start_pause.visibility = FrameLayout.GONE
    }

    override fun loadStillImage(stillId: String) {
        // The still is requested at the ACTIVITY_STILL_600_600 quality, and the default drawable
        // is shown if loading fails.
        val requestCreator = imageLoader.loadThumb(stillId, ImageQualityPath.ACTIVITY_STILL_600_600)
        requestCreator.error(R.drawable.ic_activity_still_default)

        requestCreator.into(still)

    }

    override fun playLocalVideo(videoUri: Uri) {
        // The YouTube view is made invisible rather than gone, so it keeps its place in the
        // layout; playYouTubeVideo instead hides the local view with gone.
        youtube_player_view.invisible()
        hacked_video_view.visible()
        hacked_video_view.setVideoURI(videoUri)
    }

    override fun playYouTubeVideo(uri: Uri) {
        hacked_video_view.gone()
        youtube_player_view.visible()
        youtube_player_view.getYouTubePlayerWhenReady(PlayYouTubeVideo(uri))
    }

    override fun showNoVideoError() {
        Toast.makeText(context, R.string.novideo, Toast.LENGTH_SHORT).show()
    }

    // Clicks reach InitVideoFrameListener through video_click_overlay, so its clickability must
    // follow this view's.
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        video_click_overlay.isClickable = clickable
    }

    override fun playVideo() {
        hacked_video_view.start()
    }

    override fun restartVideo() {
        // Seeking to 0 before start makes playback begin from the start, not from the current
        // position.
        hacked_video_view.seekTo(0)
        hacked_video_view.start()
    }

    override fun replayYouTubeVideo() {
        youtube_player_view.getYouTubePlayerWhenReady(ReplayYouTubeVideo())
    }

    override fun showStill() {
        still!!.visibility = ImageView.VISIBLE
    }

    override fun startCountdown(seconds: Int, listener: SecondsCounter.Listener) {

        // Seconds and listener are set before startCounter so the counter runs with the new
        // values.
        countdown.seconds = seconds
        countdown.listener = listener
        countdown.startCounter()
    }

    override fun playActivityInfo(activityInfo: ActivityInfo, playWhenReady: Boolean, resumeOnPlay: Boolean) {

        presenter.logStep("onPlayActivityInfo")

        // The second argument is always true here; playWhenReady and resumeOnPlay are passed
        // through unchanged after the step is logged.
        presenter.prepareActivityInfoForPlay(activityInfo, true, playWhenReady, resumeOnPlay)
    }

    override fun hideStill() {
        still!!.visibility = ImageView.GONE
    }
}
