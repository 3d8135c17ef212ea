/*
 * Finds habits whose weekly or daily goal was newly reached and turns each one into a dialog
 * state. It moves that habit's completion timestamp forward so the same goal is not reported
 * again. It also logs an analytics event for each goal. The changed habits are saved in one
 * update, then a single dialog lists every state gathered in the pass. The week check comes before
 * the day check, so a habit yields at most one state per call.
 */
package velrato.android.features.habits.domain

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialogState
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class HabitCompletedDialogInteractor @Inject constructor() {

    @Inject lateinit var habitDataMapper: HabitDataMapper
    @Inject lateinit var activity: FragmentActivity
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Holds the subscription of each save started by showCompletedHabits.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Sends the habit type's display name and technical value as content name and id.
     */
    private fun trackGoalAchieved(type: HabitType) {
        val values = AnalyticsParameterBuilder()
        values.addParameter(AnalyticsParameterEvent.CONTENT_NAME, activity.getString(type.nameResId))
        values.addParameter(AnalyticsParameterEvent.CONTENT_ID, type.technicalValue)
        analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_HABIT_GOAL_ACHIEVED, values)
    }

    fun showCompletedHabits(habitWeekList: List<HabitWeek>) {

        val habits = ArrayList<Habit>()
        val completedStates = ArrayList<HabitCompletedDialogState>()

        for (habitWeek in habitWeekList) {

            val type = habitWeek.habit.type

            // Weekly goal achieved?
            if (habitWeek.isCompleted && habitWeek.habit.timestampLatestWeekCompleted.isBefore(Timestamp.now())) {

                // The when covers all three habit types, each mapped to its own weekly state.
                val weekGoalState = when (type) {
                    HabitType.STEPS -> HabitCompletedDialogState.STEPS_WEEK
                    HabitType.CARDIO -> HabitCompletedDialogState.CARDIO_WEEK
                    HabitType.STRENGTH -> HabitCompletedDialogState.STRENGTH_WEEK
                }

                completedStates.add(weekGoalState)

                // Update db
                habitWeek.habit.timestampLatestWeekCompleted = Timestamp.now().endOfWeek()
                // The two branches exclude each other, so a habit is added to the save list at
                // most once per call.
                habits.add(habitWeek.habit)

                trackGoalAchieved(type)

            } else if (habitWeek.habit.timestampLatestDayCompleted.isBefore(Timestamp.now())) {

                // Daily goal achieved?
                val isDayComplete = habitWeek.days.any { it.day.isToday && it.isGoalReached }

                if (isDayComplete) {

                    val dayGoalState = when (type) {
                        HabitType.STEPS -> HabitCompletedDialogState.STEPS_DAY
                        HabitType.CARDIO -> HabitCompletedDialogState.CARDIO_DAY
                        HabitType.STRENGTH -> HabitCompletedDialogState.STRENGTH_DAY
                    }

                    completedStates.add(dayGoalState)

                    // Update db
                    habitWeek.habit.timestampLatestDayCompleted = Timestamp.now().endOfDay()
                    habits.add(habitWeek.habit)

                    trackGoalAchieved(type)
                }

            }
        }

        // With nothing completed, nothing is saved and no dialog appears.
        if (completedStates.isNotEmpty()) {
            // Timestamps are saved before the dialog is shown, so a skipped dialog still leaves
            // these goals marked as reported.
            subscriptions.add(habitDataMapper.updateHabits(habits).applySchedulers().subscribeSafely())

            val listener = object : OkDialog.OkClickedListener {
                override fun onOkClicked(dialog: Dialog?) {
                    // The listener does nothing except close the dialog.
                    dialog?.dismiss()
                }
            }
            val dialog = HabitCompletedDialog(listener, completedStates)
            try {
                dialog.show(activity.supportFragmentManager.beginTransaction(), "habit_completed")
            } catch (e: IllegalStateException) {
                // The fragment manager no longer accepts transactions; the dialog is skipped
            }

        }

    }
}
