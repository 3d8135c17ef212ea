package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType

import javax.inject.Inject

/**
 * Builds a new, not yet stored and not yet enabled habit of a type for the current user, with the
 * type's default goal: 10,000 steps every day, 30 cardio minutes or 3 strength sets on three days
 * a week.
 */
class HabitFactory @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    fun create(type: HabitType): Habit {
        val now = Timestamp.now()
        val (dailyGoal, preferredDays) = when (type) {
            HabitType.STEPS -> 10000f to Habit.Day.ALL
            HabitType.CARDIO -> 30f to setOf(Habit.Day.MONDAY, Habit.Day.WEDNESDAY, Habit.Day.FRIDAY)
            HabitType.STRENGTH -> 3f to setOf(Habit.Day.TUESDAY, Habit.Day.THURSDAY, Habit.Day.SATURDAY)
        }
        return Habit(
            userId = userDetails.getActiveUserId().toLong(),
            typeTechnicalValue = type.technicalValue,
            enabled = false,
            dailyGoal = dailyGoal,
            preferredDays = preferredDays,
            timestampLatestDayCompleted = Timestamp.fromMillis(0L),
            timestampLatestWeekCompleted = Timestamp.fromMillis(0L),
            created = now,
            modified = now,
            dirty = true
        )
    }
}
