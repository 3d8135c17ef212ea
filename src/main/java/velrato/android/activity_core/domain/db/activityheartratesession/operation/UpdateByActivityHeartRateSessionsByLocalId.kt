/*
 * Applies one shared set of ContentValues to the row of every session in the list. Each row is
 * matched by the session's localId against the table's "_id" column.
 */
package velrato.android.activity_core.domain.db.activityheartratesession.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionTable
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSession
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class UpdateByActivityHeartRateSessionsByLocalId(
        list: List<ActivityHeartRateSession>,
        val contentValues: ContentValues
) : AsyncDatabaseListTransaction<ActivityHeartRateSession>(list) {

    /**
     * Returns SQLiteDatabase.update's count of affected rows. This is 0 when no row has that id,
     * and 1 when the id matches.
     */
    override fun processItem(activityHeartRateSession: ActivityHeartRateSession): Int =
            activityHeartRateSession.localId.run {
                database.update(
                    ActivityHeartRateSessionTable.tableName,
                    contentValues,
                    buildIdSelection(ActivityHeartRateSessionTable.idColumn, this),
                    idArgs(this)
                )
            }
}
