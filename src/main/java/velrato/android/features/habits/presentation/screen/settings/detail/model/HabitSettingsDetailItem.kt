package velrato.android.features.habits.presentation.screen.settings.detail.model

import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.habits.domain.model.habit.Habit

/**
 * Item for showing Habit details.
 */
data class HabitSettingsDetailItem(
    val habit: Habit,
    val descriptionResId: Int,
    val adviceResId: Int,
    val dailyGoalMinimum: Float,
    val dailyGoalMaximum: Float,
    val dailyGoalIncrement: Increment,
    val dailyGoalUnitResId: Int,
    val preferredDaysEditable: Boolean = true
)
