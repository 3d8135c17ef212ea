/*
 * Holds one settings row: a habit and its display subtitle.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.model

import velrato.android.features.habits.domain.model.habit.Habit

data class HabitSettingsItem(val habit: Habit, val subtitle: String)
