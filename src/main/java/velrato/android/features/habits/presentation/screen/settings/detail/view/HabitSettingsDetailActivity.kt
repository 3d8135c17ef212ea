/*
 * Edits one habit taken from the intent and keeps the edited object in the habit field: the switch
 * and the day boxes change it in place, while a goal change replaces it with a copy. When the
 * activity finishes, onPause hands the latest object to the presenter to store.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.InjectorHabits
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter

import java.util.Locale

import javax.inject.Inject

/**
 * Lets the user set one habit: on or off, the daily goal (in the habit's steps) and, except for
 * steps, the preferred days. Changes are stored when the screen is left.
 */
class HabitSettingsDetailActivity : BaseActivity(), HabitSettingsDetailPresenter.View {

    @Inject
    lateinit var presenter: HabitSettingsDetailPresenter

    private lateinit var habit: Habit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_settings_detail)
        InjectorHabits.getComponent(this).injectSettingsDetail(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        // Read before showHabit, which reads this lateinit field; an intent without the extra
        // makes the cast throw, so open the screen through createIntent.
        habit = intent.getSerializableExtra(EXTRA_HABIT) as Habit
        // presenter.showHabit calls back through view, so view is set first.
        presenter.view = this
        presenter.showHabit(habit)
    }

    override fun showHabit(item: HabitSettingsDetailItem) {
        val type = item.habit.type
        supportActionBar?.setTitle(type.nameResId)
        findViewById<ImageView>(R.id.icon).apply {
            setImageResource(type.iconResId)
            setColorFilter(ContextCompat.getColor(context, type.colorResId))
        }
        findViewById<TextView>(R.id.description).setText(item.descriptionResId)
        findViewById<TextView>(R.id.advice).setText(item.adviceResId)

        findViewById<SwitchCompat>(R.id.enabled).apply {
            // The checked state is set before the listener is attached, so the initial value
            // triggers no write back.
            isChecked = habit.enabled
            setOnCheckedChangeListener { _, checked -> habit.enabled = checked }
        }

        // The bar counts increments above the minimum, e.g. 1000..30000 in steps of 500 gives 58.
        val step = item.dailyGoalIncrement.increment
        val goalValue = findViewById<TextView>(R.id.daily_goal_value)
        val showGoal = { goal: Float ->
            goalValue.text = String.format(Locale.getDefault(), item.dailyGoalIncrement.format, goal) + " " + getString(item.dailyGoalUnitResId)
        }
        findViewById<SeekBar>(R.id.daily_goal_bar).apply {
            // E.g. cardio runs from 10 to 120 in fives, so max becomes 22; toInt drops any
            // remainder when the range is not a whole number of steps.
            max = ((item.dailyGoalMaximum - item.dailyGoalMinimum) / step).toInt()
            // The goal is clamped for the thumb only: e.g. 150 cardio minutes sits at 22 while
            // habit.dailyGoal stays 150 until the user drags, and 37 lands at 5 (from 5.4).
            progress = ((habit.dailyGoal.coerceIn(item.dailyGoalMinimum, item.dailyGoalMaximum) - item.dailyGoalMinimum) / step).toInt()
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only drags by the user change the habit, so setting progress in code never
                    // overwrites the goal with a snapped value.
                    if (fromUser) {
                        // E.g. cardio progress 6 gives 10 + 6 × 5 = 40. The copy keeps the current
                        // enabled flag and days, and the other listeners read the field, so they
                        // act on the newest copy.
                        habit = copyWithGoal(habit, item.dailyGoalMinimum + progress * step)
                        showGoal(habit.dailyGoal)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
        showGoal(habit.dailyGoal)

        val days = findViewById<LinearLayout>(R.id.preferred_days)
        days.removeAllViews()
        // A disabled LinearLayout does not disable its children, so each box is also disabled
        // below.
        days.isEnabled = item.preferredDaysEditable
        Habit.Day.values().forEach { day ->
            days.addView(CheckBox(this).apply {
                text = day.value
                isChecked = day in habit.preferredDays
                isEnabled = item.preferredDaysEditable
                // Plus and minus build a new set, so checking a day that is already present leaves
                // the set unchanged.
                setOnCheckedChangeListener { _, checked ->
                    habit.preferredDays = if (checked) habit.preferredDays + day else habit.preferredDays - day
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.HABITS_SETTINGS_DETAIL)
    }

    override fun onPause() {
        super.onPause()
        // Saves only when the activity is finishing, not on a plain pause such as switching apps;
        // with empty callbacks, the outcome is neither awaited nor reported.
        if (isFinishing) {
            presenter.saveHabit(habit).subscribe({}, {})
        }
    }

    companion object {
        private const val EXTRA_HABIT = "extra_habit"

        fun createIntent(context: Context, habit: Habit): Intent =
            Intent(context, HabitSettingsDetailActivity::class.java).putExtra(EXTRA_HABIT, habit)

        /**
         * The daily goal is fixed per habit object, so a changed goal means a copy with the new goal.
         */
        fun copyWithGoal(habit: Habit, dailyGoal: Float) = Habit(
            habit.localId, habit.remoteId, habit.userId, habit.typeTechnicalValue, habit.enabled, dailyGoal,
            habit.preferredDays, habit.timestampLatestDayCompleted, habit.timestampLatestWeekCompleted,
            habit.created, habit.modified, habit.dirty
        )
    }
}
