package velrato.android.features.habits.presentation.navigation

import android.app.Activity
import android.content.Intent

import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity

import javax.inject.Inject

/**
 * Opens the habit screens from the given activity.
 */
class NavigatorHabits @Inject constructor() {

    @Inject
    lateinit var activity: Activity

    /** The settings of one habit: goal, preferred days and on/off. */
    fun openHabitDetails(habit: Habit) {
        activity.startActivity(HabitSettingsDetailActivity.createIntent(activity, habit))
    }

    fun openHabit(habit: Habit) = openHabitDetails(habit)

    fun navigateToHabit(habit: Habit) = openHabitDetails(habit)

    /** The list of all habits, each switchable on or off. */
    fun openManageHabits() {
        activity.startActivity(Intent(activity, HabitSettingsActivity::class.java))
    }

    /** The week overview of the enabled habits. */
    fun showHabitsOverview() {
        activity.startActivity(Intent(activity, HabitsOverviewActivity::class.java))
    }

    /** Without habits there is nothing to overview yet, so the user picks habits first. */
    fun showHabitsEmptyState() = openManageHabits()
}
