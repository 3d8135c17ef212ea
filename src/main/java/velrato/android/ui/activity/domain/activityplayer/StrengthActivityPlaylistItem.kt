/*
 * Playlist item for one set of a strength activity. remainingReps counts down from the set's
 * amount and is restored to it whenever the finished flag is set.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo

open class StrengthActivityPlaylistItem(activityInfo: ActivityInfo, val setIndex: Int) : ActivityPlaylistItem(activityInfo) {

    /**
     * A set index that getSet does not resolve gives zero reps.
     */
    var totalReps = activityInfo.activity!!.getSet(setIndex)?.amount ?: 0
        private set

    var remainingReps = totalReps

    override fun setFinished(finished: Boolean) {
        super.setFinished(finished)
        remainingReps = totalReps
    }

}
