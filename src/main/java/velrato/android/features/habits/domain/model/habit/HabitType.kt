/*
 * Lists the supported habit types, tying each technical string matched against
 * Habit.typeTechnicalValue to its icon, color, name and long description resources.
 */
package velrato.android.features.habits.domain.model.habit

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import velrato.android.features.habits.R

enum class HabitType(
    val technicalValue: String,
    @DrawableRes val iconResId: Int,
    @ColorRes val colorResId: Int,
    @StringRes val nameResId: Int,
    @StringRes val summaryResId: Int
) {
    STEPS("steps", R.drawable.ic_steps, R.color.habit_steps, R.string.habit_steps_name, R.string.habit_steps_description_long),
    CARDIO("cardio", R.drawable.ic_heart_outlined, R.color.habit_cardio, R.string.habit_cardio_name, R.string.habit_cardio_description_long),
    STRENGTH("strength", R.drawable.ic_kettlebell_blue, R.color.habit_strength, R.string.habit_strength_name, R.string.habit_strength_description_long);

    companion object {
        /**
         * Searches all values in order and returns null for an unknown string, which Habit.type
         * turns into an exception.
         */
        fun fromTechnicalValue(value: String): HabitType? = values().find { it.technicalValue == value }
    }
}
