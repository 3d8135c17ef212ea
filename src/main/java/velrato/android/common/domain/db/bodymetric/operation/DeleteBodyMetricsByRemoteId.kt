/*
 * Deletes each given body metric row whose metric id column equals its remoteId, one delete per
 * item; processItem returns the number of rows removed for that item.
 */
package velrato.android.common.domain.db.bodymetric.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.model.bodymetric.BodyMetric

class DeleteBodyMetricsByRemoteId : AsyncDatabaseListTransaction<BodyMetric> {

    constructor(bodyMetrics: List<BodyMetric>) : super(bodyMetrics)

    override fun processItem(item: BodyMetric): Int {
        // A null remoteId turns into the argument string "null", since Kotlin's toString on a null
        // value returns that text.
        return database.delete(BodyMetricTable.tableName,
                "${BodyMetricTable.metricIdColumn} = ?",
                arrayOf(item.remoteId.toString()));
    }
}
