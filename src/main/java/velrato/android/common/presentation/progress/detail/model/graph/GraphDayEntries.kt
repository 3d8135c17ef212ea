/*
 * Keeps graph points in a set ordered by time that admits one entry per day. It also carries the
 * increment for their values and a value comparator for callers.
 */
package velrato.android.common.presentation.progress.detail.model.graph

import velrato.android.common.presentation.widget.picker.Increment
import java.util.TreeSet

class GraphDayEntries {
    val entries = TreeSet { firstEntry: GraphEntry, secondEntry: GraphEntry ->
        val firstTimestamp = firstEntry.timestamp
        val secondTimestamp = secondEntry.timestamp
        when {
            // Entries for which isSameDay holds compare equal, so adding a second entry for a day
            // returns false and the first stays.
            firstTimestamp.isSameDay(secondTimestamp) -> 0
            // Otherwise entries are ordered by ascending millisecond timestamp.
            firstTimestamp.toMillis() > secondTimestamp.toMillis() -> 1
            else -> -1
        }
    }

    var increment: Increment = Increment.wholeNumbers()

    val isEmpty: Boolean
        get() = entries.size == 0

    companion object {
        @JvmField
        val minMaxComparator: Comparator<GraphEntry> = MinMaxComparator
    }
}
