/*
 * Drives the video detail screen. refresh loads the stored video by the id the view reports, fills
 * the text fields, shows only the sections that have content, and then hides the loader. The
 * player callbacks from the view feed analytics: the first onVideoPlaying per presenter sends one
 * billable-play event, each onVideoCompleted sends a finished event, and trackError maps a player
 * error name to an event. onViewCreated must run before refresh or any tracking, because both read
 * the view for the video id.
 */
package velrato.android.features.vod.presentation.screen.detail.presenter

import kotlinx.coroutines.launch

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoInteractor
import velrato.android.logging.Logger

import javax.inject.Inject

/**
 * Fills the video screen from the stored video and reports its plays: the first start of playback
 * is a billable play, reaching the end a finished play.
 */
class VideoOnDemandVideoDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var videoInteractor: VideoOnDemandVideoInteractor

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Set by onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Limits the billable play to one per presenter instance. Nothing resets it, so a replay on
     * the same presenter sends no second billable play.
     */
    private var playReported = false

    /**
     * Implemented by the screen. Its getters let the presenter read the player state and the video
     * id when needed instead of keeping copies.
     */
    interface View {
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun setDescription(description: String)
        fun setInstructorName(instructorName: String)
        fun setEquipmentText(equipmentText: String)
        fun setCategoryText(categoryText: String)
        fun setCaloriesText(calorieText: String)
        fun showProLabel()
        fun hideProLabel()
        fun hideLoader()
        fun showCaloriesIcon()
        fun showConfirmation(titleRes: Int)
        fun showCategoryIcon()
        fun showInstructorIcon()
        fun getCurrentOrientation(): Int
        fun getVideoDuration(): Int
        fun getPlaybackPosition(): Int
        fun isFullScreen(): Boolean
        fun isInPictureInPictureActive(): Boolean
        fun getVideoId(): Long
    }

    fun onViewCreated(view: View) {
        this.view = view
    }

    /**
     * Shows the stored details of the video; parts the video lacks stay hidden.
     */
    fun refresh() {
        // Launched in presenterScope, so the load is cancelled together with that scope.
        presenterScope.launch {
            try {
                // If the lookup throws NoSuchElementException, no field is filled and the catch
                // only logs the id.
                val item = videoInteractor.getVideoById(view.getVideoId())
                view.setTitle(item.name)
                view.setSubtitle(item.subtitle)
                view.setDescription(item.description)
                // The instructor name and its icon appear together and only when there is text;
                // the equipment text below has no icon.
                if (item.instructorText.isNotEmpty()) {
                    view.setInstructorName(item.instructorText)
                    view.showInstructorIcon()
                }
                if (item.equipmentText.isNotEmpty()) {
                    view.setEquipmentText(item.equipmentText)
                }
                if (item.categoryText.isNotEmpty()) {
                    view.setCategoryText(item.categoryText)
                    view.showCategoryIcon()
                }
                // Zero or negative calories leave the row hidden; for example, 250 shows "250
                // kcal".
                if (item.calories > 0) {
                    view.setCaloriesText("${item.calories} kcal")
                    view.showCaloriesIcon()
                }
            } catch (e: NoSuchElementException) {
                Logger.logMessage("Video not stored: ${view.getVideoId()}")
            }
            // Sits outside the try, so the loader is hidden both after the fields are filled and
            // after a video that was not found.
            view.hideLoader()
        }
    }

    fun onVideoPlaying() {
        if (!playReported) {
            playReported = true
            trackVideoEvent(AnalyticsEvent.VOD_BILLABLE_PLAY)
        }
    }

    /**
     * Has no guard, so every completion sends an event; watching to the end twice gives two
     * events.
     */
    fun onVideoCompleted() {
        trackVideoEvent(AnalyticsEvent.VOD_PLAY_FINISHED)
    }

    /**
     * These player callbacks are accepted but do nothing here.
     */
    fun onVideoPaused() {}

    fun onVideoProgress() {}

    fun onVideoStopped() {}

    fun onSeekbarDraggingStart() {}

    fun onVideoSeeked() {}

    fun onCastSessionStarted() {}

    fun onCastSessionEnded() {}

    /**
     * Reports a player error under the given event name with its message and the video id.
     */
    fun trackError(eventName: String, errorMessage: String, videoId: Long) {
        // Matches the name against the technical names of AnalyticsEvent; an unknown or empty name
        // falls back to VOD_VIDEO_ERROR.
        val event = AnalyticsEvent.values().firstOrNull { it.technicalName == eventName } ?: AnalyticsEvent.VOD_VIDEO_ERROR
        // The id comes from the argument, not from the view, and the error text goes under
        // CONTENT_NAME.
        analyticsInteractor.trackEvent(event, mapOf(
            AnalyticsParameterEvent.CONTENT_ID to videoId.toString(),
            AnalyticsParameterEvent.CONTENT_NAME to errorMessage
        ))
    }

    /**
     * Tags the event with the view's current video id, so the view must already be set.
     */
    private fun trackVideoEvent(event: AnalyticsEvent) {
        analyticsInteractor.trackEvent(event, mapOf(AnalyticsParameterEvent.CONTENT_ID to view.getVideoId().toString()))
    }
}
