/*
 * Deletes activity rows one at a time by local id, as the per-item step of a list transaction.
 * Each item returns the row count that its delete reports.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteActivitiesByLocalId internal constructor(activities: List<Activity>) :
        AsyncDatabaseListTransaction<Activity>(activities) {

    override fun processItem(activity: Activity): Int {
        val activityLocalId = activity.localId
        return database.delete(ActivityTable.TABLE_NAME,
                buildIdSelection(ActivityTable.ID, activityLocalId),
                idArgs(activityLocalId))
    }
}
