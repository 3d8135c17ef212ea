package velrato.android.features.habits.presentation.widget.habitweek.view

import android.view.View

import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItem

/**
 * Reports a click on the day at dayIndex of a habit week card as that day's date.
 */
class HabitWeekDayClickListener(
    val card: HabitWeekWidgetView,
    val item: HabitWeekWidgetItem,
    val dayIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        card.listener?.onDayClicked(item.habitDays[dayIndex].day)
    }
}
