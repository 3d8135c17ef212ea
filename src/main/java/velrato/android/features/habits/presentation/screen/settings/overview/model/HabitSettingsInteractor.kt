/*
 * Builds the rows of the habit settings list. It loads the habits for the current moment through
 * the injected habit interactor and pairs each one with a localized subtitle picked by its type.
 * The rows keep the order in which the habit interactor returns the habits.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.model.habit.HabitType
import javax.inject.Inject

class HabitSettingsInteractor @Inject constructor() {

    @Inject lateinit var habitInteractor: HabitInteractor
    @Inject lateinit var resourceRetriever: ResourceRetriever

    suspend fun getAllHabits(): List<HabitSettingsItem> {
        // Timestamp.now() is read on each call, so every call queries the habits again for that
        // instant.
        val habits = habitInteractor.getHabitsForDate(Timestamp.now())

        // The when is used as a value, so it must cover every HabitType; a new type will not
        // compile here until it gets a branch.
        return habits.map { habit ->
            val subtitle = when (habit.type) {
                // Steps show the goal already formatted by the habit, while cardio and strength
                // show the goal truncated to an int and the count of preferred days.
                HabitType.STEPS -> resourceRetriever.getFormattedString(R.string.habit_steps_settings_subtitle, habit.formattedDailyGoal)
                // Example: a dailyGoal of 3.7 with two preferred days passes 3 and 2 to the format
                // string, because toInt truncates toward zero.
                HabitType.CARDIO -> resourceRetriever.getFormattedIntPair(R.string.habit_cardio_settings_subtitle, habit.dailyGoal.toInt(), habit.preferredDays.size)
                HabitType.STRENGTH -> resourceRetriever.getFormattedIntPair(R.string.habit_strength_settings_subtitle, habit.dailyGoal.toInt(), habit.preferredDays.size)
            }

            HabitSettingsItem(habit, subtitle)
        }
    }
}
