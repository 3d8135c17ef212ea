package velrato.android.common.domain.db.bodymetric.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper
import javax.inject.Inject

/**
 * Inserts body metrics, keeping at most one non-deleted value per type, user and day.
 */
class InsertBodyMetrics : AsyncDatabaseListTransaction<BodyMetric>{
    @Inject lateinit var mapper: BodyMetricMapper

    constructor(bodyMetrics: List<BodyMetric>) : super(bodyMetrics) {
        // The database component has no inject(InsertBodyMetrics); the mapper needs nothing injected.
        mapper = BodyMetricMapper()
    }

    /**
     * Returns 0 both for a skipped invalid item and for a successful insert, and 1 otherwise.
     */
    override fun processItem(item: BodyMetric): Int {
        // Store the value if it's valid.
        if (item.isValid) {
            // Delete values that might already be present locally for that day
            // (Date range on the same day).
            database.delete(BodyMetricTable.tableName,
                    "${BodyMetricTable.typeColumn} == ? AND " +
                            "${BodyMetricTable.userIdColumn} = ? AND " +
                            "${BodyMetricTable.deletedColumn} == 0 AND " +
                            "${BodyMetricTable.timestampColumn} >= ? AND " +
                            "${BodyMetricTable.timestampColumn} <= ?",
                    arrayOf(
                            item.type,
                            item.userId.toString(),
                            item.timestamp.startOfDay().toMillis().toString(),
                            item.timestamp.endOfDay().toMillis().toString()))

            // Delete values that are marked as deleted but have no backend ID.
            database.delete(BodyMetricTable.tableName,
                    "${BodyMetricTable.deletedColumn} == 1 AND " +
                            "${BodyMetricTable.metricIdColumn} IS NULL",
                    null)

            // Insert new value
            val values = ContentValues()
            // A null remoteId is stored as NULL, which the cleanup above would remove if the row
            // is later marked deleted.
            values.put(BodyMetricTable.metricIdColumn, item.remoteId)
            values.put(BodyMetricTable.userIdColumn, item.userId)
            values.put(BodyMetricTable.typeColumn, item.type)
            values.put(BodyMetricTable.valueColumn, item.value)
            values.put(BodyMetricTable.unitColumn, item.unit)
            values.put(BodyMetricTable.deletedColumn, item.deleted)
            values.put(BodyMetricTable.timestampColumn, item.timestamp.toMillis())
            values.put(BodyMetricTable.modifiedColumn, item.modified.toMillis());
            values.put(BodyMetricTable.manualColumn, item.manual);
            // insert returns the new row ID, or -1 when the row could not be inserted.
            return if (database.insert(BodyMetricTable.tableName, null, values) == -1L) 1 else 0
        } else {
            return 0
        }
    }
}
