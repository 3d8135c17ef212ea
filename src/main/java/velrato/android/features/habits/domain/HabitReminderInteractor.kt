package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek

import velrato.android.features.habits.R
import javax.inject.Inject

class HabitReminderInteractor @Inject constructor() {

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Retrieves habits being reminded for the current week.
     */
    suspend fun getReminderHabitWeeks() = habitWeekInteractor.getEnabledHabitsForWeek(Timestamp.FACTORY.now()).filter {
        // Steps habits are left out, so only cardio and strength habits are reminded.
        it.habit.type != HabitType.STEPS
    }


    /**
     * The habit to remind the user of: the first whose goal for today, one of its preferred days,
     * is not reached yet; null when there is none. count is the string resource of the message,
     * which takes the user's first name.
     */
    fun getHabitToRemind(habitWeeks: List<HabitWeek>): HabitReminder? {
        val today = Timestamp.FACTORY.now()
        for (habitWeek in habitWeeks) {
            if (habitWeek.habit.preferredDays.none { it.dayIndex == today.dayOfWeek }) continue
            val habitDay = habitWeek.days.firstOrNull { it.day.isToday } ?: continue
            if (habitDay.isGoalReached) continue
            val someDone = habitDay.value > 0
            // Planned activities raise the cumulative percentage above the done one.
            val somePlanned = habitDay.cumulativePercent > habitDay.percent
            val case = when {
                !someDone && !somePlanned -> HabitReminder.Case.NONE_DONE_NONE_PLANNED
                !someDone -> HabitReminder.Case.NONE_DONE_SOME_PLANNED
                !somePlanned -> HabitReminder.Case.SOME_DONE_NONE_PLANNED
                else -> HabitReminder.Case.SOME_DONE_SOME_PLANNED
            }
            val message = when (case) {
                HabitReminder.Case.NONE_DONE_NONE_PLANNED -> R.string.habit_reminder_none_done_none_planned
                HabitReminder.Case.NONE_DONE_SOME_PLANNED -> R.string.habit_reminder_none_done_some_planned
                HabitReminder.Case.SOME_DONE_NONE_PLANNED -> R.string.habit_reminder_some_done_none_planned
                HabitReminder.Case.SOME_DONE_SOME_PLANNED -> R.string.habit_reminder_some_done_some_planned
            }
            return HabitReminder(message, case, isNotified = true)
        }
        return null
    }

    /**
     * The Case names state whether any activity is done and whether any is planned, so a count
     * alone never has to carry that.
     */
    class HabitReminder(
            val count: Int,
            val case: Case,
            val isNotified: Boolean = false,
            val messagePrefix: String = "",
            val messageSuffix: String = ""
    ) {
        enum class Case {
            NONE_DONE_NONE_PLANNED, NONE_DONE_SOME_PLANNED, SOME_DONE_NONE_PLANNED, SOME_DONE_SOME_PLANNED
        }
    }
}
