/*
 * Shows one on-demand video in a Brightcove video view and relays its player events to a
 * presenter, which fills in the detail texts, labels and icons through the View callbacks.
 * onCreate injects dependencies, hands itself to the presenter, starts a catalog lookup by
 * reference id, and registers player event handlers that switch between an inline 16:9 box and a
 * full-screen layout. Full screen follows rotation: a landscape configuration change emits
 * "enterFullScreen" while awaitingFullScreen is true. After the user leaves full screen, that flag
 * and an orientation sensor listener hold portrait until the device is upright again. Failed
 * lookups are logged and sent to analytics, and when offline they are retried once the network
 * returns.
 */
package velrato.android.features.vod.presentation.screen.detail.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Rational
import android.view.Menu
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.brightcove.cast.GoogleCastComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Component
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.brightcove.player.pictureinpicture.PictureInPictureManager
import com.example.video_on_demand.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.snackbar.Snackbar

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.vod.injection.InjectorVideoOnDemand
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoOnDemandVideoDetailPresenter
import velrato.android.logging.Logger

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_video_on_demand_video_detail.*

class VideoOnDemandVideoDetailActivity : BrightcovePlayerActivity(), VideoOnDemandVideoDetailPresenter.View, Component {

    @Inject
    lateinit var presenter: VideoOnDemandVideoDetailPresenter

    @Inject
    lateinit var networkDetector: NetworkDetector

    // Taken from the video view in onCreate; every handler and emit in this class goes through it,
    // so it must be set before loadVideo runs or any listener is registered.
    lateinit var eventEmitter: EventEmitter

    // Built once by setupOrientationListener and reused on later calls; onDestroy disables it so
    // the sensor does not keep running.
    private var orientationEventListener: OrientationEventListener? = null
    private var lastOrientation: Int = 0
    private var currentOrientation: Int = 0
    // True means the next landscape configuration change should enter full screen; the
    // didExitFullScreen handler clears it and the orientation listener sets it again once the
    // device is upright.
    private var awaitingFullScreen: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_on_demand_video_detail)

        // Injection fills presenter and networkDetector, so it has to run before either is touched
        // below.
        InjectorVideoOnDemand.activityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.addStatusBarPadding()

        initNavigationBar()

        brightcove_video_view.eventEmitter.let {
            eventEmitter = it
        }
        // The presenter holds this view before the catalog, which may answer at once, reports to it.
        presenter.onViewCreated(this)
        // Loads without autoplay: on success the video is queued and media controls are shown
        // instead of starting playback.
        loadVideo(false)
        applyInlineLayout()

        eventEmitter.on("didEnterFullScreen") { applyFullScreenLayout() }
        // Calls the base finish directly, skipping the override below, so closing the
        // picture-in-picture window ends the activity even if the player still reports full
        // screen.
        eventEmitter.on("didExitPictureInPictureMode") { super@VideoOnDemandVideoDetailActivity.finish() }
        eventEmitter.on("didExitFullScreen") {
            // Stay in portrait until the device is held upright again, see setupOrientationListener()
            awaitingFullScreen = false
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setupOrientationListener()
            applyInlineLayout()
        }
        // The remaining player and cast events are forwarded one to one to the presenter, which
        // keeps its own playback and analytics state from them.
        eventEmitter.on("castSessionStarted") { presenter.onCastSessionStarted() }
        eventEmitter.on("castSessionEnded") { presenter.onCastSessionEnded() }
        eventEmitter.on("pause") { presenter.onVideoPaused() }
        eventEmitter.on("didPlay") { presenter.onVideoPlaying() }
        eventEmitter.on("progress") { presenter.onVideoProgress() }
        eventEmitter.on("completed") { presenter.onVideoCompleted() }
        eventEmitter.on("stop") { presenter.onVideoStopped() }
        eventEmitter.on("seekbarDraggingStart") { presenter.onSeekbarDraggingStart() }
        eventEmitter.on("didSeekTo") { presenter.onVideoSeeked() }

        // When picture-in-picture is on, the shared manager is set to a 16:9 window with captions
        // off and is not triggered by the user leaving the app.
        if (pictureInPictureEnabled) {
            PictureInPictureManager.getInstance()
                .setClosedCaptionsEnabled(false)
                .setOnUserLeaveEnabled(false)
                .setAspectRatio(Rational(16, 9))
        }

        // Adds casting to the same emitter, so cast session events reach the handlers above, with
        // playback starting automatically on the receiver.
        GoogleCastComponent.Builder(eventEmitter, this)
            .setAutoPlay(true)
            .build()

        // Also enabled at start: its first upright reading sets the sensor orientation and then
        // disables the listener.
        setupOrientationListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(com.brightcove.cast.R.menu.cast_menu, menu)
        // Attaches the media route button to the item just inflated from the cast menu.
        CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, com.brightcove.cast.R.id.media_route_menu_item)
        toolbar.inflateMenu(R.menu.menu_vod_details)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only the first, so the presenter can reload
        // its data each time.
        presenter.refresh()
    }

    override fun onDestroy() {
        orientationEventListener?.disable()
        super.onDestroy()
    }

    override fun setTitle(title: String) {
        video_title.text = title
    }

    override fun setSubtitle(subtitle: String) {
        video_subtitle.text = subtitle
    }

    override fun setDescription(description: String) {
        description_text.text = description
    }

    // Each of these setters also makes its view visible, so a row appears only once the presenter
    // supplies its value.
    override fun setInstructorName(instructorName: String) {
        instructor_text.text = instructorName
        instructor_text.visible()
    }

    override fun setEquipmentText(equipmentText: String) {
        equipment_text.text = equipmentText
        equipment_text.visible()
    }

    override fun setCategoryText(categoryText: String) {
        category_text.text = categoryText
        category_text.visible()
    }

    override fun setCaloriesText(calorieText: String) {
        calories_text.text = calorieText
        calories_text.visible()
    }

    override fun showProLabel() {
        pro_label.visible()
    }

    override fun hideProLabel() {
        pro_label.gone()
    }

    override fun hideLoader() {
        loader.gone()
    }

    override fun showCaloriesIcon() {
        calories_icon.visible()
    }

    // The title comes from a string resource id, resolved here before the confirmation view is
    // shown.
    override fun showConfirmation(titleRes: Int) {
        confirmation_view.setTitle(resources.getString(titleRes))
        confirmation_view.show()
    }

    fun initNavigationBar() {
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root)
    }

    override fun showCategoryIcon() {
        category_icon.visible()
    }

    override fun showInstructorIcon() {
        instructor_icon.visible()
    }

    override fun getCurrentOrientation(): Int {
        return currentOrientation
    }

    override fun getVideoDuration(): Int {
        return brightcove_video_view.currentVideo.duration
    }

    override fun getPlaybackPosition(): Int {
        return brightcove_video_view.currentPosition
    }

    override fun isFullScreen(): Boolean {
        return brightcove_video_view.isFullScreen
    }

    override fun isInPictureInPictureActive(): Boolean {
        // isInPictureInPictureMode exists only from API 24, so older devices always report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode
    }

    fun setupOrientationListener() {
        if (orientationEventListener == null) {
            orientationEventListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                override fun onOrientationChanged(orientation: Int) {
                    // Only readings within 20 degrees of upright pass: 350 or 10 go on, while 90
                    // (sideways) returns early.
                    if (orientation <= 320 && orientation >= 20) {
                        return // device is not held upright, do nothing
                    }
                    awaitingFullScreen = true
                    // Unlocks the portrait lock set on leaving full screen; awaitingFullScreen is
                    // set first so the landscape change that may follow enters full screen.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                    // The listener switches itself off after one upright reading; the next exit
                    // from full screen enables it again.
                    orientationEventListener?.disable()
                }
            }
        }
        // Enables the listener only when the device can detect orientation; otherwise the portrait
        // lock stays until something else changes it.
        orientationEventListener?.let { listener ->
            if (listener.canDetectOrientation()) {
                listener.enable()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        // Example: after the user leaves full screen, the flag is false and a landscape turn keeps
        // the inline view; once the device has been upright, the flag is true and the same turn
        // emits "enterFullScreen".
        if (isLandscape && !isFullScreen() && awaitingFullScreen) {
            eventEmitter.emit("enterFullScreen")
        }
        // The full-screen background follows the orientation alone, whether or not the player is
        // in full screen.
        if (isLandscape) {
            full_screen_background.visible()
        }
        if (isPortrait) {
            full_screen_background.gone()
        }
    }

    override fun finish() {
        // Back and other finish calls first leave full screen; only a finish while inline closes
        // the activity.
        if (brightcove_video_view.isFullScreen) {
            eventEmitter.emit("exitFullScreen")
        } else {
            super.finish()
        }
    }

    private fun applyInlineLayout() {
        rounded_corners_layout.visible()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.show(WindowInsets.Type.systemBars())
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        initNavigationBar()
        // The pro label is shown again only while playback is stopped or paused.
        if (!brightcove_video_view.isPlaying) {
            pro_label.visible()
        }

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        // Uses the shorter screen side, so the size is the same in either orientation: a 1080×1920
        // screen with a 48 px keyline gives 1080 − 96 = 984.
        val widthPixels =
            Math.min(metrics.widthPixels, metrics.heightPixels) - 2 * resources.getDimension(R.dimen.keyline1)

        brightcove_video_view.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Keeps 16:9 in float arithmetic: 984 / 16 × 9 = 553.5, stored as 553.
                height = (widthPixels / 16 * 9).toInt()
                width = widthPixels.toInt()
                marginEnd = resources.getDimensionPixelSize(R.dimen.keyline1)
                marginStart = resources.getDimensionPixelSize(R.dimen.keyline1)
                topMargin =
                    resources.getDimensionPixelSize(R.dimen.keyline1_plus_content_spacing)
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
        }
    }

    private fun applyFullScreenLayout() {
        // Frees rotation so the user can turn the device while the video fills the screen.
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        rounded_corners_layout.gone()
        pro_label.gone()
        // On API 30+ the swipe behaviour is set and the system bars are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // System bars come back on a swipe and hide again on their own.
            window.decorView.windowInsetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
            window.decorView.windowInsetsController?.hide(WindowInsets.Type.systemBars())
        } else {
            window.decorView.apply {
                systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            }
        }

        // Clears the inline size and margins so the view fills its parent; applyInlineLayout sets
        // them again.
        brightcove_video_view.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            marginEnd = 0
            marginStart = 0
            topMargin = 0
        }
    }

    fun loadVideo(shouldPlay: Boolean) {
        // A new catalog is built on each call, including the retry after a network loss.
        val catalog = Catalog.Builder(eventEmitter, BRIGHTCOVE_ACCOUNT_ID)
            .setPolicy(BRIGHTCOVE_POLICY_KEY)
            .build()

        // The numeric id from the intent is sent as the video's reference id, not as its
        // Brightcove video id.
        catalog.findVideoByReferenceID(getVideoId().toString(), object : VideoListener() {
            override fun onVideo(video: Video?) {
                // The video is added to the view in both cases; shouldPlay only decides between
                // starting playback and showing the controls.
                brightcove_video_view.add(video)
                if (shouldPlay) {
                    brightcove_video_view.start()
                } else {
                    eventEmitter.emit("showMediaControls")
                }
            }

            override fun onError(errors: MutableList<CatalogError>) {
                loader.gone()
                val presenter = this@VideoOnDemandVideoDetailActivity.presenter
                for (catalogError in errors) {
                    // An empty message falls back to the catalog error code, so the log and
                    // analytics entry always name a cause.
                    var msg = catalogError.message
                    if (msg.isEmpty()) {
                        msg = catalogError.catalogErrorCode
                    }
                    val errorMessage = String.format(
                        Locale.getDefault(), "Brightcove Player Error: video: %s, %s, %s",
                        presenter.view.getVideoId(),
                        catalogError.errorCode,
                        msg
                    )
                    Logger.error(msg!!)
                    // Each error in the list produces its own analytics event with the formatted
                    // text and the video id.
                    presenter.trackError(
                        AnalyticsEvent.VOD_VIDEO_ERROR.technicalName,
                        errorMessage,
                        presenter.view.getVideoId()
                    )
                }

                // When offline, the user is told there is no network and the load is tried again
                // when the network next becomes available.
                if (!networkDetector.isOnline()) {
                    Snackbar.make(
                        findViewById<View>(R.id.root),
                        resources.getString(R.string.error_video_no_network),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    // Retry once the network is back
                    networkDetector.observeNetworkOnce {
                        // runOnUiThread makes the retry touch the video view on the main thread,
                        // whatever thread the network callback arrives on.
                        runOnUiThread { loadVideo(shouldPlay) }
                    }
                } else {
                    // When online, the failure is reported as a missing video with no retry.
                    Snackbar.make(
                        findViewById<View>(R.id.root),
                        resources.getString(R.string.error_video_not_found),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    override fun getVideoId(): Long {
        // An intent without the extra yields 0, which is then looked up as reference id "0".
        return intent!!.getLongExtra(EXTRA_VIDEO_ID, 0)
    }

    companion object {
        private const val BRIGHTCOVE_ACCOUNT_ID = "YOUR_BRIGHTCOVE_ACCOUNT_ID"
        private const val BRIGHTCOVE_POLICY_KEY = "YOUR_BRIGHTCOVE_POLICY_KEY"
        private const val EXTRA_VIDEO_ID = "extra_vod_video_id"

        /**
         * Builds the only intent form this activity reads, storing the id under the key getVideoId
         * expects.
         */
        fun createIntent(context: Context, videoId: Long): Intent =
            Intent(context, VideoOnDemandVideoDetailActivity::class.java).putExtra(EXTRA_VIDEO_ID, videoId)
    }
}
