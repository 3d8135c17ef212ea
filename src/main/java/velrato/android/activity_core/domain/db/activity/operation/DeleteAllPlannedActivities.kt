package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes every activity planned on a day (those with a timestamp); the activities of workout
 * plans themselves have none and stay.
 */
class DeleteAllPlannedActivities : AsyncDatabaseTransaction() {

    override fun performWork(): Int =
        database.delete(ActivityTable.TABLE_NAME, "${ActivityTable.TIMESTAMP} IS NOT NULL", null)
}
