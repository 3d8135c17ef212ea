/*
 * Deletes activity rows one at a time, matching each activity's remote id against the
 * ACTIVITY_INSTANCE_ID column, as the per-item step of a list transaction that returns each
 * delete's row count.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteActivitiesByRemoteId internal constructor(
    activities: List<Activity>
) : AsyncDatabaseListTransaction<Activity>(activities) {

    override fun processItem(activity: Activity): Int {
        val activityRemoteId = activity.remoteId
        return database.delete(
            ActivityTable.TABLE_NAME,
            buildIdSelection(ActivityTable.ACTIVITY_INSTANCE_ID, activityRemoteId),
            idArgs(activityRemoteId)
        )
    }
}
