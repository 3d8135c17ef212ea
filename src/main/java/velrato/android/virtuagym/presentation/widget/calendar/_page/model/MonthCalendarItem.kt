/*
 * One calendar entry: its kind, whether it is done, and when.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.model

import velrato.android.common.data.unit.Timestamp

data class MonthCalendarItem(
    val type: MonthCalendarItemType,
    val isDone: Boolean,
    val dayTimestamp: Timestamp,
)
