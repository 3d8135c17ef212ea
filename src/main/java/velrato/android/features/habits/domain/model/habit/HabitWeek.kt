/*
 * A week is complete when its goal-reached days reach the preferred-day count. For example, 2 of 4
 * gives progress 50, capped at 100.
 */
package velrato.android.features.habits.domain.model.habit

class HabitWeek(val habit: Habit, val days: List<HabitDay>) {
    val isCompleted: Boolean
        get() = days.count { it.isGoalReached } >= habit.preferredDays.size

    val progress: Float
        get() = Math.min(100f, days.count { it.isGoalReached }.toFloat() / habit.preferredDays.size * 100f)
}
