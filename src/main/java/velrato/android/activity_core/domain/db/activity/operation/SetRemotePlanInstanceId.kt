/*
 * Points every activity row of one local plan instance at the given remote plan instance id and
 * flags the rows dirty; performWork returns what the update returns.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Changes the remote plan instance ID of the activity records of a local plan instance
 */
class SetRemotePlanInstanceId(private val planInstance: PlanInstance, private val planInstanceRemoteId: Long) : AsyncDatabaseTransaction() {

    public override fun performWork(): Int {
        val cv = ContentValues()
        cv.put(ActivityTable.PLAN_INSTANCE_ID, planInstanceRemoteId)
        cv.put(ActivityTable.DIRTY, 1)

        // Rows are matched by the local id, since the remote id is the value being written.
        val localId = planInstance.localId
        return database.update(ActivityTable.TABLE_NAME, cv, buildIdSelection(ActivityTable.PLAN_INSTANCE_LOCAL_ID, localId), idArgs(localId))
    }
}
