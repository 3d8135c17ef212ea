/*
 * Kinds of calendar entries, each pairing the drawable for the done state with the one for the
 * not-done state.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.model

import velrato.virtuagym.client.android.R

enum class MonthCalendarItemType(
    val resIdDoneState: Int,
    val resIdUndoneState: Int,
) {
    CLASSES(R.drawable.ic_month_calendar_booking_done, R.drawable.ic_month_calendar_booking_undone),
    EXERCISE(R.drawable.ic_month_calendar_exercise_done, R.drawable.ic_month_calendar_exercise_undone)
}
