/*
 * Writes remoteBodyMetricId into the metric id column of one body metric row, chosen by that
 * metric's local id, and returns the number of rows updated.
 */
package velrato.android.common.domain.db.bodymetricdefinition.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.model.bodymetric.BodyMetric

class SetRemoteId(val bodyMetric: BodyMetric, val remoteBodyMetricId: Long) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        // Zero or negative ids are reported as 0 rows and leave the table unchanged.
        if (remoteBodyMetricId <= 0L) {
            return 0
        }
        val contentValues = ContentValues()
        contentValues.put(BodyMetricTable.metricIdColumn, remoteBodyMetricId)
        // Throws if the metric has no local id.
        val localId = bodyMetric.localId!!
        return database.update(BodyMetricTable.tableName, contentValues, buildIdSelection(BodyMetricTable.idColumn, localId), idArgs(localId))
    }

}
