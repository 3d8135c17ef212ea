/*
 * Writes caller-supplied column values to activity rows whose ACTIVITY_INSTANCE_ID equals the
 * activity's remote id, run as a one-item list transaction.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class UpdateActivitiesByRemoteId(activity: Activity, private val contentValues: ContentValues) : AsyncDatabaseListTransaction<Activity>(listOf(activity)) {

    public override fun processItem(activity: Activity): Int {
        val remoteId = activity.remoteId

        // The match is on the remote id column, so every row sharing that remote id receives the
        // same values.
        return database.update(ActivityTable.TABLE_NAME, contentValues, buildIdSelection(ActivityTable.ACTIVITY_INSTANCE_ID, remoteId), idArgs(remoteId))
    }
}
