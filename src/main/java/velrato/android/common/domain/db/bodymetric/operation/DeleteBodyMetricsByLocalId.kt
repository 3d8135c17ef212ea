/*
 * Deletes each given body metric row whose id column equals its localId, one delete per item;
 * processItem returns the number of rows removed for that item.
 */
package velrato.android.common.domain.db.bodymetric.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.model.bodymetric.BodyMetric

class DeleteBodyMetricsByLocalId : AsyncDatabaseListTransaction<BodyMetric> {

    constructor(bodyMetrics: List<BodyMetric>) : super(bodyMetrics)

    override fun processItem(item: BodyMetric): Int {
        // A null localId turns into the argument string "null", since Kotlin's toString on a null
        // value returns that text.
        return database.delete(BodyMetricTable.tableName,
                "${BodyMetricTable.idColumn} = ?",
                arrayOf(item.localId.toString()));
    }
}
