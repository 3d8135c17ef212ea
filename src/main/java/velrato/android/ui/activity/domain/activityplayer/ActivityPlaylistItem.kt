/*
 * Holds one playlist entry: the activity info it plays and a finished flag that the playlist skips
 * when advancing. setFinished is open so subclasses can reset extra state. isSameActivity compares
 * localIds and needs both activities non-null.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo

open class ActivityPlaylistItem(activityInfo: ActivityInfo) {
    @JvmField
    var isFinished = false
    var activityInfo: ActivityInfo

    init {
        this.activityInfo = activityInfo
    }

    open fun setFinished(finished: Boolean) {
        isFinished = finished
    }

    fun isSameActivity(item: ActivityPlaylistItem): Boolean {
        val thisActivity = activityInfo.activity
        val otherActivity = item.activityInfo.activity
        return thisActivity!!.localId == otherActivity!!.localId
    }
}
