/*
 * Deletes every stored activity heart rate session row when user data is cleaned. The delete is
 * wrapped in an anonymous AsyncDatabaseTransaction, which is executed from the suspend clean
 * method.
 */
package velrato.android.virtuagym.domain.cleaner.task.user

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionDataMapper
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionTable
import javax.inject.Inject

/**
 * Removes the user's stored heart rate sessions.
 */
class UserActivityHeartRatesCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var activityHeartRateSessionDataMapper: ActivityHeartRateSessionDataMapper

    override suspend fun clean() {
        object : AsyncDatabaseTransaction() {
            /**
             * With no selection, the delete removes the sessions of every activity in the table.
             */
            override fun performWork() = database.delete(ActivityHeartRateSessionTable.TABLE_NAME, null, null)
        }.execute()
    }
}
