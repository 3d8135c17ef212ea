package velrato.android.features.habits.presentation.screen.settings.detail.model

import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType

import javax.inject.Inject

/**
 * Describes how a habit can be set: its texts and the range and step of its daily goal. Steps
 * count every day, so only cardio and strength have preferred days to pick.
 */
class HabitSettingsDetailInteractor @Inject constructor() {

    fun createItem(habit: Habit): HabitSettingsDetailItem = when (habit.type) {
        HabitType.STEPS -> HabitSettingsDetailItem(habit, habit.type.summaryResId, R.string.habit_steps_advice,
            1000f, 30000f, Increment.forIncrement(500f), R.string.habit_steps_unit, preferredDaysEditable = false)
        HabitType.CARDIO -> HabitSettingsDetailItem(habit, habit.type.summaryResId, R.string.habit_cardio_advice,
            10f, 120f, Increment.forIncrement(5f), R.string.habit_cardio_unit)
        HabitType.STRENGTH -> HabitSettingsDetailItem(habit, habit.type.summaryResId, R.string.habit_strength_advice,
            1f, 10f, Increment.wholeNumbers(), R.string.habit_strength_unit)
    }
}
