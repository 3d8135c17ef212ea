/*
 * Adapts a cardio history item to the graph, giving each metric index from 0 to 3 a numeric value
 * for the bar height and a text label.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import com.belvevia.certificatetransparency.formatOneDecimal

import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

class ActivityHistoryGraphItemCardio(item: ActivityHistoryItem) : ActivityHistoryGraphItem(item) {

    /**
     * Casts at construction, so an item whose typeData is not CardioTypeData throws here.
     */
    private val cardioData = item.typeData as ActivityHistoryItem.CardioTypeData
    val duration: Float by lazy {
        cardioData.duration.totalSeconds.toFloat()
    }
    val distance: Float by lazy {
        cardioData.distance.value.toFloat()
    }
    val calories: Float by lazy {
        cardioData.calories.toFloat()
    }
    val speed: Float by lazy {
        cardioData.speed.value.toFloat()
    }


    override fun getLabel(metricIndex: Int): String {
        return when (metricIndex) {
            // Duration uses the item's prebuilt durationText while its value is in total seconds;
            // the others show one decimal, and unknown indices give an empty label.
            0 -> cardioData.durationText
            1 -> distance.formatOneDecimal()
            2 -> calories.formatOneDecimal()
            3 -> speed.formatOneDecimal()
            else -> ""
        }
    }

    override fun getValue(metricIndex: Int): Float {
        return when (metricIndex) {
            0 -> duration
            1 -> distance
            2 -> calories
            3 -> speed
            else -> 0f
        }
    }
}
