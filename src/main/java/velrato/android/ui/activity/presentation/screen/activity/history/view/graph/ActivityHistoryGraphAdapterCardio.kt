/*
 * Supplies the scale for the cardio graph: maxValue returns the highest value among items for
 * metric indices 0 to 3 (duration, distance, calories, speed), the same indices
 * ActivityHistoryGraphItemCardio uses.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

class ActivityHistoryGraphAdapterCardio : ActivityHistoryGraphAdapter() {

    /**
     * Each maximum is computed on first read and then kept, so items must be set before maxValue
     * is first used.
     */
    val highestDuration by lazy { items.findHighest({ item -> item.duration }) }
    val highestDistance by lazy { items.findHighest({ item -> item.distance }) }
    val highestCalories by lazy { items.findHighest({ item -> item.calories }) }
    val highestSpeed by lazy { items.findHighest({ item -> item.speed }) }

    override var metricIndex = 0
    override var animated = false

    companion object {
        /**
         * Starts at 0, so an empty list or all-negative values give 0; every item must be an
         * ActivityHistoryGraphItemCardio, or the cast throws.
         */
        fun List<ActivityHistoryGraphItem>.findHighest(selector: (ActivityHistoryGraphItemCardio) -> Float): Float {
            var highest = 0f
            for (itemUntyped in this) {
                val item = itemUntyped as ActivityHistoryGraphItemCardio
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
            0 -> highestDuration
            1 -> highestDistance
            2 -> highestCalories
            3 -> highestSpeed
            else -> 0f
        }
}
