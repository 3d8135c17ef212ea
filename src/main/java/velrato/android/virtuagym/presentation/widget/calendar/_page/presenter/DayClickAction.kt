/*
 * Handles a clicked day. It highlights the day when the calendar setup has selectionChanged true,
 * then reports the date to the listener if one is set.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.presenter

import velrato.android.common.data.unit.Timestamp
import rx.functions.Action1

class DayClickAction(
    val presenter: ActivityCalendarPagePresenter,
) : Action1<Timestamp> {
    override fun call(t: Timestamp) {
        // Highlight the selected day
        if (presenter.view.calendarSetup?.selectionChanged == true) {
            presenter.view.showSelectedDay(t)
        }
        presenter.view.listener?.onDateSelected(t)
    }
}
