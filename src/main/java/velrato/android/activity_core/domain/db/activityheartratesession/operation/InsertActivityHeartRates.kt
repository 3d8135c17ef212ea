/*
 * Inserts a list of heart-rate sessions as one asynchronous list transaction, one row per session.
 * processItem converts each session to ContentValues with the mapper and reports whether the
 * insert produced a row. Its return value is per item.
 */
package velrato.android.activity_core.domain.db.activityheartratesession.operation

import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionTable
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSession
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSessionMapper
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

class InsertActivityHeartRates(list: List<ActivityHeartRateSession>) : AsyncDatabaseListTransaction<ActivityHeartRateSession>(list) {

    @Inject
    lateinit var activityHeartRateSessionMapper: ActivityHeartRateSessionMapper

    init {
        DaggerActivityCoreDatabaseOperationComponent
            .builder()
            .applicationComponent(CommonInjector.applicationComponent())
            .build()

        // The mapper and its JSON parser are built here directly. processItem therefore has a
        // usable mapper even without field injection.
        activityHeartRateSessionMapper = ActivityHeartRateSessionMapper().apply {
            heartRateJsonParser = HeartRateJsonParser()
        }
    }

    override fun processItem(heartRate: ActivityHeartRateSession): Int {
        return when {
            // SQLiteDatabase.insert returns the new row id, or -1 on failure. For example, id 7
            // maps to 1 and -1 maps to 0.
            database.insert(
                ActivityHeartRateSessionTable.tableName,
                null,
                activityHeartRateSessionMapper.toContentValues(heartRate)
            ) > 0L -> 1
            else -> 0
        }
    }
}
