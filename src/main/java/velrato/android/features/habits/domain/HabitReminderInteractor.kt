package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek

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
