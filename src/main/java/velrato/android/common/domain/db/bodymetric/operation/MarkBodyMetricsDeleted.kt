package velrato.android.common.domain.db.bodymetric.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.model.bodymetric.BodyMetric

/**
 * Marks body metrics as deleted, or deletes them locally when they have no backend ID.
 */
class MarkBodyMetricsDeleted : AsyncDatabaseListTransaction<BodyMetric> {

    constructor(bodyMetrics: List<BodyMetric>) : super(bodyMetrics)

    /**
     * Returns the number of rows updated or deleted.
     */
    override fun processItem(item: BodyMetric): Int {
        // If the value has a backend ID: Update local database value to be marked deleted
        if (item.remoteId != null) {
            val values = ContentValues()
            // Updating modified lets a later sync send the deletion to the backend.
            values.put(BodyMetricTable.deletedColumn, 1)
            values.put(BodyMetricTable.modifiedColumn, System.currentTimeMillis())
            return database.update(BodyMetricTable.tableName, values, buildIdSelection(BodyMetricTable.metricIdColumn, item.remoteId), idArgs(item.remoteId))
        } else {
            // Otherwise: Completely delete it locally, since the backend doesn't know about it.
            return database.delete(BodyMetricTable.tableName, buildIdSelection(BodyMetricTable.idColumn, item.localId!!), idArgs(item.localId!!))
        }
    }
}
