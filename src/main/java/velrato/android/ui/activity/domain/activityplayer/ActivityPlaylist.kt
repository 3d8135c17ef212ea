package velrato.android.ui.activity.domain.activityplayer

class ActivityPlaylist(playerItems: List<ActivityPlaylistItem>) {
    val items: List<ActivityPlaylistItem>
    var index: Int

    init {
        this.items = playerItems
        // Playback always starts at the first item, even if it is already finished.
        index = 0
    }

    fun currentItem(): ActivityPlaylistItem = items[index]

    // Moves to the next unfinished item that we can currently play.
    // Return true if there is a current item to play.
    fun advanceToNextItem(): Boolean {
        // The scan starts at the current index, so an unfinished current item is returned again.
        var nextIndex = index
        while (nextIndex < items.size) {
            val nextItem = items[nextIndex]
            if (!nextItem.isFinished) {
                // A rest item is never followed directly by another rest item
                val currentItemIsRestBreak = currentItem() is ActivityRestPlaylistItem
                val nextItemIsRestBreak = nextItem is ActivityRestPlaylistItem
                // Equivalent to "not both rest items". When the current item is a rest item, later
                // rest items are skipped until a non-rest item is found.
                if (!currentItemIsRestBreak || currentItemIsRestBreak && !nextItemIsRestBreak) {
                    index = nextIndex
                    return true
                }
            }

            ++nextIndex
        }

        return false
    }

    // Moves to the item of the given activity and set.
    // Return true if such an item was found.
    fun seekToActivity(localId: Long, setIndex: Int): Boolean {
        // Holds the index of the first matching item; -1 means no match yet.
        var foundMovementNumber = -1

        for (i in items.indices) {
            val itemToCheck = items[i]

            if (itemToCheck is StrengthActivityPlaylistItem) {
                // Strength items must match both the activity localId and the set index. Cardio
                // items need only the localId.
                val isStrengthMatch = setIndex == itemToCheck.setIndex && itemToCheck.activityInfo.activity!!.localId == localId
                if (isStrengthMatch) {
                    foundMovementNumber = i
                }
            } else if (itemToCheck is CardioActivityPlaylistItem) {
                val isCardioMatch = itemToCheck.activityInfo.activity!!.localId == localId
                if (isCardioMatch) {
                    foundMovementNumber = i
                }
            }

            if (foundMovementNumber >= 0) {
                if (index != foundMovementNumber) {
                    // When leaving a rest item, its countdown is restored so it starts full if it
                    // is reached again. For a non-rest current item this line throws a
                    // NullPointerException because of the !!.
                    val itemToReset = currentItem() as? ActivityRestPlaylistItem
                    itemToReset?.remainingSeconds = itemToReset!!.initialSeconds
                }
                this.index = foundMovementNumber
                return true
            }
        }

        return false
    }
}
