/*
 * Deletes every row of the habit table, because the null where clause matches all rows.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllHabits : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        return database.delete("habit", null, null)
    }
}
