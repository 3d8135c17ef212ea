package velrato.android.features.habits.domain.model.habit

class HabitWeek(val habit: Habit, val days: List<HabitDay>) {
    /**
     * An empty preferred-day set makes every week complete.
     */
    val isCompleted: Boolean
        get() = days.count { it.isGoalReached } >= habit.preferredDays.size
}
