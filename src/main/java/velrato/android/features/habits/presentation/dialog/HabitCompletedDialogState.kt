/*
 * Lists each goal the dialog can celebrate, as a habit type paired with a daily or weekly period.
 * The title depends only on the period. The description depends on both the type and the period,
 * and the icon comes from the habit type through the model. The dialog stores these values in its
 * arguments and each page's model stores one, and Java serialization writes enum constants by
 * name, so renaming a constant breaks restoring a dialog that was saved.
 */
package velrato.android.features.habits.presentation.dialog

import androidx.annotation.StringRes
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.HabitType

enum class HabitCompletedDialogState(
    @StringRes
    val titleId: Int,
    @StringRes
    val descriptionId: Int,
    val habitType: HabitType
) {
    /**
     * For example, CARDIO_WEEK and STEPS_WEEK share habit_congratulations_week and differ only in
     * description and icon.
     */
    CARDIO_WEEK(
        titleId = R.string.habit_congratulations_week,
        descriptionId = R.string.habit_cardio_weekly_reached,
        habitType = HabitType.CARDIO
    ),
    CARDIO_DAY(
        titleId = R.string.habit_congratulations_day,
        descriptionId = R.string.habit_cardio_daily_reached,
        habitType = HabitType.CARDIO
    ),
    STRENGTH_WEEK(
        titleId = R.string.habit_congratulations_week,
        descriptionId = R.string.habit_strength_weekly_reached,
        habitType = HabitType.STRENGTH
    ),
    STRENGTH_DAY(
        titleId = R.string.habit_congratulations_day,
        descriptionId = R.string.habit_strength_daily_reached,
        habitType = HabitType.STRENGTH
    ),
    STEPS_WEEK(
        titleId = R.string.habit_congratulations_week,
        descriptionId = R.string.habit_steps_weekly_reached,
        habitType = HabitType.STEPS
    ),
    STEPS_DAY(
        titleId = R.string.habit_congratulations_day,
        descriptionId = R.string.habit_steps_daily_reached,
        habitType = HabitType.STEPS
    )
}
