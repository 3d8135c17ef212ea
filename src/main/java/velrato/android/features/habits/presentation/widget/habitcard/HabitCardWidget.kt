/*
 * Displays one habit as a card in one of two states. When the habit is enabled, the card shows a
 * tinted icon, the name and a goal line, and a tap reports that habit to `listener`. When the
 * habit is disabled, the card is hidden and only a plain icon and name are filled in. `setData`
 * sets the card's visibility in both branches, so calling it again on the same widget switches it
 * cleanly between the states.
 */
package velrato.android.features.habits.presentation.widget.habitcard

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible

import velrato.android.common.data.Language
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType

import java.text.NumberFormat

import kotlinx.android.synthetic.main.widget_habit_card.view.*

class HabitCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    interface OnHabitClickListener {
        fun onHabitClick(habit: Habit)
    }

    init {
        inflate(context, R.layout.widget_habit_card, this)
    }

    var listener: OnHabitClickListener? = null

    private fun setHabitText(habit: Habit) {
        enabled_habit_name.setText(habit.type.nameResId)
        // The goal line is "<number of preferred days> x <daily goal>". For example, 3 preferred
        // days and a STRENGTH goal of 4.0 give "3 x " followed by the sets plural for 4. `toInt()`
        // truncates a fractional goal.
        enabled_committed_habit_goal.text = "${habit.preferredDays.size} x " + when (habit.type) {
            HabitType.STRENGTH -> resources.getQuantityString(
                R.plurals.sets,
                habit.dailyGoal.toInt(),
                habit.dailyGoal.toInt()
            )
            HabitType.CARDIO -> resources.getQuantityString(
                R.plurals.duration_minutes_short,
                habit.dailyGoal.toInt(), habit.dailyGoal.toInt()
            )
            // The step goal has no unit word, only a locale-formatted number. For example, 10000
            // becomes "10,000" under an English locale.
            HabitType.STEPS -> NumberFormat.getNumberInstance(Language.getDefaultSupportedLocale())
                .format(habit.dailyGoal.toLong())
        }
    }

    private fun setIcon(type: HabitType) {
        enabled_habit_icon.setImageResource(type.iconResId)
        enabled_habit_icon.setColorFilter(ContextCompat.getColor(context, type.colorResId))
    }

    fun setData(habit: Habit) {
        if (habit.enabled) {
            enabled_habit_card.visible()
            // The lambda reads `listener` when the tap happens, not when `setData` runs, so a
            // listener assigned afterwards still receives the click.
            enabled_habit_card.setOnClick { listener?.onHabitClick(habit) }
            setIcon(habit.type)
            setHabitText(habit)
        } else {
            enabled_habit_card.gone()
            disabled_habit_icon.setImageResource(habit.type.iconResId)
            disabled_habit_name.setText(habit.type.nameResId)
        }
    }
}
