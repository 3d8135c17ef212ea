/*
 * Writes BodyMetric rows. insert wraps one metric in a list and passes it to insertAll, which runs
 * the InsertBodyMetrics operation as an rx Single. The suspend methods do their database work on
 * the IO dispatcher: setRemoteId updates the injected database directly, and deleteByLocalId goes
 * through the DeleteBodyMetricsByLocalId operation.
 */
package velrato.android.common.domain.db.bodymetric

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.bodymetric.operation.DeleteBodyMetricsByLocalId
import velrato.android.common.domain.db.bodymetric.operation.InsertBodyMetrics
import velrato.android.common.domain.model.bodymetric.BodyMetric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single
import javax.inject.Inject

class BodyMetricDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var database: SQLiteDatabase

    fun insert(bodyMetric: BodyMetric): Single<Int> {
        val list = listOf(bodyMetric)
        return insertAll(list)
    }

    fun insertAll(bodyMetrics: List<BodyMetric>): Single<Int> {
        return InsertBodyMetrics(bodyMetrics).executeAsSingle()
    }

    /** Stores the id the server gave the metric and clears its dirty flag. */
    suspend fun setRemoteId(metric: BodyMetric, remoteId: Long): Int = withContext(Dispatchers.IO) {
        metric.remoteId = remoteId
        val values = android.content.ContentValues()
        values.put(BodyMetricTable.metricIdColumn, remoteId)
        values.put(BodyMetricTable.dirtyColumn, 0)
        // The in-memory remoteId is already set even when no row has this local _id; in that case
        // update returns 0.
        database.update(BodyMetricTable.tableName, values, "${BodyMetricTable.idColumn} = ?", arrayOf(metric.localId.toString()))
    }

    suspend fun deleteByLocalId(metric: BodyMetric): Int {

        return withContext(Dispatchers.IO) {
            DeleteBodyMetricsByLocalId(listOf(metric)).execute()
        }
    }
}
