/*
 * Carries one habit week for a widget card, with its display title and goal subtitle, and exposes
 * the week's habit and days directly.
 */
package velrato.android.features.habits.presentation.widget.habitweek.model

import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitDay
import velrato.android.features.habits.domain.model.habit.HabitWeek

class HabitWeekWidgetItem(
    val habitWeek: HabitWeek,
    val title: String,
    val subtitleUncompleted: String
) {
    val habit: Habit = habitWeek.habit
    val habitDays: List<HabitDay> = habitWeek.days
}
