/*
 * Represents the rest between two items and reuses the next item's activity info. Its length comes
 * from the previous item: restSeconds for cardio, the set's rest time for strength, and 0
 * otherwise.
 */
package velrato.android.ui.activity.domain.activityplayer

class ActivityRestPlaylistItem(val previous: ActivityPlaylistItem, val next: ActivityPlaylistItem) : ActivityPlaylistItem(next.activityInfo) {
    val initialSeconds: Int
    var remainingSeconds: Int = 0

    init {
        var previousRestSeconds = 0
        if (previous is CardioActivityPlaylistItem) {
            previousRestSeconds = previous.activityInfo.restSeconds
        } else if (previous is StrengthActivityPlaylistItem) {
            previousRestSeconds = previous.activityInfo.getRestTimeForSet(previous.setIndex)
        }
        initialSeconds = previousRestSeconds
        remainingSeconds = previousRestSeconds
    }

    /**
     * Refilling the seconds lets a revisited rest start at full length.
     */
    override fun setFinished(finished: Boolean) {
        isFinished = finished

        remainingSeconds = initialSeconds
    }
}
