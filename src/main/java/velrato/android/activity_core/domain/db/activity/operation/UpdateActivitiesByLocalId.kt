/*
 * Writes caller-supplied column values to the activity row whose ID column equals the activity's
 * local id, run as a one-item list transaction.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class UpdateActivitiesByLocalId(activity: Activity, private val contentValues: ContentValues) : AsyncDatabaseListTransaction<Activity>(listOf(activity)) {

    /**
     * Runs once for the single activity given to the constructor.
     */
    public override fun processItem(activity: Activity): Int {
        val localId = activity.localId

        return database.update(ActivityTable.TABLE_NAME, contentValues, buildIdSelection(ActivityTable.ID, localId), idArgs(localId))
    }
}
