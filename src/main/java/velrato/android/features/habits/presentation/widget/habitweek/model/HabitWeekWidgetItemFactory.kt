package velrato.android.features.habits.presentation.widget.habitweek.model

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import javax.inject.Inject

/**
 * Holds a ResourceRetriever supplied by field injection after construction; reading it earlier
 * throws.
 */
class HabitWeekWidgetItemFactory @Inject constructor() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * The card of a habit week: the habit's name, and while the week's goal is not reached, what
     * the goal is (e.g. "30 minutes, 3 days a week").
     */
    fun show(habitWeek: HabitWeek, selectedDay: Timestamp): HabitWeekWidgetItem {
        val habit = habitWeek.habit
        val goal = when (habit.type) {
            HabitType.STEPS -> resourceRetriever.getFormattedString(R.string.habit_steps_settings_subtitle, habit.formattedDailyGoal)
            HabitType.CARDIO -> resourceRetriever.getFormattedIntPair(R.string.habit_cardio_settings_subtitle, habit.dailyGoal.toInt(), habit.preferredDays.size)
            HabitType.STRENGTH -> resourceRetriever.getFormattedIntPair(R.string.habit_strength_settings_subtitle, habit.dailyGoal.toInt(), habit.preferredDays.size)
        }
        return HabitWeekWidgetItem(habitWeek, resourceRetriever.getString(habit.type.nameResId), goal)
    }
}
