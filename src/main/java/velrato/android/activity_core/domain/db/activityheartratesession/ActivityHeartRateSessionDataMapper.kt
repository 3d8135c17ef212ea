/*
 * Deletes one stored heart rate session by wrapping it in a single-item list transaction and
 * exposing the result as an Rx Single.
 */
package velrato.android.activity_core.domain.db.activityheartratesession

import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSession
import velrato.android.common.data.db.DataMapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import rx.Single
import javax.inject.Inject

/**
 * Removes stored heart rate sessions.
 */
class ActivityHeartRateSessionDataMapper @Inject constructor() : DataMapper() {

    /** Deletes the session by its local id; emits the rows deleted. */
    fun deleteSession(session: ActivityHeartRateSession): Single<Int> =
        object : AsyncDatabaseListTransaction<ActivityHeartRateSession>(listOf(session)) {
            // Both the selection and its argument come from the session's local id, so the row is
            // matched by that id alone.
            override fun processItem(item: ActivityHeartRateSession): Int = database.delete(
                ActivityHeartRateSessionTable.tableName,
                buildIdSelection(ActivityHeartRateSessionTable.idColumn, item.localId),
                idArgs(item.localId)
            )
        }.toSingle()
}
