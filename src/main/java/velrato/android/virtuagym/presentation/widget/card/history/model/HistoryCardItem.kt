package velrato.android.virtuagym.presentation.widget.card.history.model

import velrato.android.common.data.unit.Timestamp

/**
 * endDay is null for a day item and set to the week's end for a week item.
 */
class HistoryCardItem(
        var startDay: Timestamp,
        var value: Int,
        var endDay: Timestamp?
) {
    /** The value shown: kilocalories burned in the day or week. */
    val kcal: Int
        get() = value
}
