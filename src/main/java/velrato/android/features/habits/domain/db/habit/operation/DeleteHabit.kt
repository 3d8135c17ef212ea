/*
 * Deletes from the habit table the row whose _id matches the habit's localId, and returns the
 * number of deleted rows.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.features.habits.domain.model.habit.Habit

class DeleteHabit(val habit: Habit) : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        return database.delete("habit", buildIdSelection("_id", habit.localId), idArgs(habit.localId))
    }
}
