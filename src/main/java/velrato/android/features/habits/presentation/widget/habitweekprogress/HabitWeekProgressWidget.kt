/*
 * Shows a habit week's progress as a custom view: an icon, a faint full background ring and a
 * progress ring, all tinted with the habit type's color, plus the habit's name and its weekly
 * commitment. The layout is inflated in init, so the child views exist before setData runs.
 * setData fills every part from a single HabitWeek.
 */
package velrato.android.features.habits.presentation.widget.habitweekprogress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import velrato.android.common.data.Language
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.widget.circularprogressbar.CircularProgressBar
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import java.text.NumberFormat
import kotlinx.android.synthetic.main.widget_habit_week_progress.view.*

class HabitWeekProgressWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    init {
        View.inflate(context, R.layout.widget_habit_week_progress, this)
    }

    private fun setBackgroundCircle(type: HabitType) {
        // The background ring is always drawn full, so it works as a pale track behind the
        // progress ring.
        habit_progress_bg.setProgress(100f)
        val color = ContextCompat.getColor(this.context, type.colorResId)
        // 30 percent alpha of the type color keeps the track visibly lighter than the progress
        // ring drawn with the full color.
        habit_progress_bg.setColor(ColorConverter.withAlphaPercent(color, 30))
    }

    private fun setHabitText(habitWeek: HabitWeek) {
        habit_name.setText(habitWeek.habit.type.nameResId)

        val habit = habitWeek.habit
        val daysCount = habit.preferredDays.size
        var numberOfUnits = ""
        val dailyGoal = habit.dailyGoal

        when (habit.type) {
            HabitType.STRENGTH -> {
                val sets = dailyGoal.toInt()
                // The set count both picks the plural form and fills the format argument.
                numberOfUnits = resources.getQuantityString(R.plurals.sets, sets, sets)
            }
            HabitType.STEPS -> {
                // Steps are grouped by locale, so a goal of 10000 shows as 10,000 in a locale that
                // groups with commas.
                numberOfUnits = NumberFormat.getNumberInstance(Language.getDefaultSupportedLocale()).format(dailyGoal.toLong())
            }
            HabitType.CARDIO -> {
                val minutes = dailyGoal.toInt()
                numberOfUnits = resources.getQuantityString(R.plurals.duration_minutes_short, minutes, minutes)
            }
        }

        // Days come first, then the per-day amount: three preferred days and a 10000-step goal
        // give "3 x 10,000".
        committed_habit_goal.text = daysCount.toString() + " x " + numberOfUnits
    }

    private fun setIcon(type: HabitType) {
        habit_icon.setImageResource(type.iconResId)
        habit_icon.setColorFilter(ContextCompat.getColor(this.context, type.colorResId))
    }

    private fun setProgressCircle(habitWeek: HabitWeek) {
        habit_progress.setProgress(habitWeek.progress)
        habit_progress.setColor(ContextCompat.getColor(this.context, habitWeek.habit.type.colorResId))
    }

    fun setData(habitWeek: HabitWeek) {
        setIcon(habitWeek.habit.type)
        setBackgroundCircle(habitWeek.habit.type)
        setProgressCircle(habitWeek)
        setHabitText(habitWeek)
    }
}
