package velrato.android.features.vod.domain.navigation

import android.app.Activity
import android.content.Intent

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

    /** The list of all videos, optionally searching for prefilledQuery. */
    fun openVideoOnDemandOverview(prefilledQuery: String?) {
        activity.startActivity(Intent(activity, VideoOnDemandOverviewActivity::class.java).putExtra("extra_prefilled_query", prefilledQuery))
    }
}
