package velrato.android.features.vod.domain.navigation

import android.app.Activity
import android.content.Intent

import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.features.vod.presentation.screen.detail.view.VideoOnDemandVideoDetailActivity
import velrato.android.features.vod.presentation.screen.overview.view.VideoOnDemandOverviewActivity

import javax.inject.Inject

/**
 * Opens the video-on-demand screens from the given activity.
 */
class NavigatorVideoOnDemand @Inject constructor() {

    @Inject
    lateinit var activity: Activity

    /** The player screen of the video with this remote id. */
    fun navigateToVideo(videoId: Long) {
        activity.startActivity(VideoOnDemandVideoDetailActivity.createIntent(activity, videoId))
    }

    fun openVideo(videoId: Long) = navigateToVideo(videoId)

    /** Starts intent from this navigator's activity; a null transition keeps the default animation. */
    fun startActivityWithTransition(intent: Intent, transition: ActivityTransition?) {
        activity.startActivity(intent)
        transition?.let { activity.overridePendingTransition(it.enterAnim, it.exitAnim) }
    }

    /** The list of all videos, optionally searching for prefilledQuery. */
    fun openVideoOnDemandOverview(prefilledQuery: String?) {
        activity.startActivity(Intent(activity, VideoOnDemandOverviewActivity::class.java).putExtra("extra_prefilled_query", prefilledQuery))
    }
}
