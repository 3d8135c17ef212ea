package velrato.android.features.habits.domain.db.habit

import velrato.android.features.habits.domain.db.habit.operation.ReplaceHabits
import velrato.android.features.habits.domain.db.habit.operation.UpdateHabits
import velrato.android.features.habits.domain.model.habit.Habit
import javax.inject.Inject
import rx.Single

/**
 * Runs database operations on habits.
 */
class HabitDataMapper @Inject constructor() {

    /**
     * The returned Single emits the Int produced by UpdateHabits; nothing runs until it is
     * subscribed.
     */
    fun updateHabits(habits: List<Habit>): Single<Int> {
        return UpdateHabits(habits)
                .toSingle()
    }

    /**
     * Stores the habits, overwriting a stored row with the same key; emits the number stored.
     */
    fun replace(habits: List<Habit>): Single<Int> {
        return ReplaceHabits(habits)
                .toSingle()
    }
}
