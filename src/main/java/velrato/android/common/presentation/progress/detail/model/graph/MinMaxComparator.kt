/*
 * Orders graph entries by ascending value and never returns 0, even for equal values.
 */
package velrato.android.common.presentation.progress.detail.model.graph

object MinMaxComparator : Comparator<GraphEntry> {
    override fun compare(entry1: GraphEntry, entry2: GraphEntry): Int {
        return if (entry1.value > entry2.value) 1 else -1
    }
}
