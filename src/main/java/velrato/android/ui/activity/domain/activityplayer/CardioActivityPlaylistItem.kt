/*
 * Playlist item for a cardio activity that tracks how much of the activity's duration is left, and
 * restores the full duration whenever its finished flag is set.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.conversion.Duration

open class CardioActivityPlaylistItem(activityInfo: ActivityInfo) : ActivityPlaylistItem(activityInfo) {

    /**
     * The `!!` throws if the activity is null.
     */
    val originalDuration: Duration = activityInfo.activity!!.duration
    var remainingDuration: Duration = originalDuration

    override fun setFinished(finished: Boolean) {
        super.setFinished(finished)
        remainingDuration = originalDuration
    }

}
