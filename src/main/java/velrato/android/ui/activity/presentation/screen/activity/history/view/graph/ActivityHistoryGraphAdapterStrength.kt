/*
 * Supplies the scale for the strength graph: maxValue maps metricIndex to the highest value of one
 * strength metric among items, and the base adapter divides each bar's value by it. Any index
 * outside 0 to 6 gives 0, which draws every bar at zero height.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

class ActivityHistoryGraphAdapterStrength : ActivityHistoryGraphAdapter() {

    /**
     * Computed once on first read and cached, so items must be assigned before maxValue is first
     * read.
     */
    val highestStrength by lazy { items.findHighest({ item -> item.strength }) }
    val highestTotalReps by lazy { items.findHighest({ item -> item.totalReps }) }
    val highestTotalWeight by lazy { items.findHighest({ item -> item.totalWeight }) }
    val highestTotalTime by lazy { items.findHighest({ item -> item.totalTimeInSeconds }) }
    val highestMaximumReps by lazy { items.findHighest({ item -> item.maximumReps }) }
    val highestMaximumWeight by lazy { items.findHighest({ item -> item.maximumWeight }) }
    val highestMaximumTime by lazy { items.findHighest({ item -> item.maximumTimeInSeconds }) }

    override var metricIndex = 0
    override var animated = false

    companion object {
        /**
         * Same scan as the cardio version, but it casts to ActivityHistoryGraphItemStrength; this
         * class's own companion resolves the calls above.
         */
        fun List<ActivityHistoryGraphItem>.findHighest(selector: (ActivityHistoryGraphItemStrength) -> Float): Float {
            var highest = 0f
            for (itemUntyped in this) {
                val item = itemUntyped as ActivityHistoryGraphItemStrength
                val float = selector(item)
                if (float > highest) {
                    highest = float
                }
            }
            return highest
        }
    }

    override val maxValue: Float
        get() = when (metricIndex) {
            // Strength sits at index 6, after the totals and maximums, so item values must use
            // this same index order.
            0 -> highestTotalReps
            1 -> highestTotalWeight
            2 -> highestTotalTime
            3 -> highestMaximumReps
            4 -> highestMaximumWeight
            5 -> highestMaximumTime
            6 -> highestStrength
            else -> 0f
        }
}
