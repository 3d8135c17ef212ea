package velrato.android.common.domain.db.bodymetric.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

/**
 * Inserts body metrics, keeping at most one non-deleted value per type, user and day.
 */
class InsertBodyMetrics : AsyncDatabaseListTransaction<BodyMetric>{
    @Inject lateinit var mapper: BodyMetricMapper

    constructor(bodyMetrics: List<BodyMetric>) : super(bodyMetrics) {
        DaggerDatabaseComponent
                .builder()
                .setApplicationComponent(CommonInjector.appInjector)
                .build()
                .inject(this)
    }

    /**
     * Returns 0 both for a skipped invalid item and for a successful insert, and 1 otherwise.
     */
    override fun process(item: BodyMetric): Int {
        // Store the value if it's valid.
        if (item.isValid()) {
            // Delete values that might already be present locally for that day
            // (Date range on the same day).
            database.delete(BodyMetricTable.TABLE_NAME,
                    "${BodyMetricTable.COLUMN_TYPE} == ? AND " +
                            "${BodyMetricTable.COLUMN_USER_ID} = ? AND " +
                            "${BodyMetricTable.COLUMN_DELETED} == 0 AND " +
                            "${BodyMetricTable.COLUMN_TIMESTAMP} >= ? AND " +
                            "${BodyMetricTable.COLUMN_TIMESTAMP} <= ?",
                    arrayOf(
                            item.type,
                            item.userId.toString(),
                            item.timestamp.startOfDay().toMillis().toString(),
                            item.timestamp.endOfDay().toMillis().toString()))

            // Delete values that are marked as deleted but have no backend ID.
            database.delete(BodyMetricTable.TABLE_NAME,
                    "${BodyMetricTable.COLUMN_DELETED} == 1 AND " +
                            "${BodyMetricTable.COLUMN_METRIC_ID} IS NULL",
                    null)

            // Insert new value
            val values = ContentValues()
            // A null remoteId is stored as NULL, which the cleanup above would remove if the row
            // is later marked deleted.
            values.put(BodyMetricTable.COLUMN_METRIC_ID, item.remoteId)
            values.put(BodyMetricTable.COLUMN_USER_ID, item.userId)
            values.put(BodyMetricTable.COLUMN_TYPE, item.type)
            values.put(BodyMetricTable.COLUMN_VALUE, item.value)
            values.put(BodyMetricTable.COLUMN_UNIT, item.unit)
            values.put(BodyMetricTable.COLUMN_DELETED, item.deleted)
            values.put(BodyMetricTable.COLUMN_TIMESTAMP, item.timestamp.toMillis())
            values.put(BodyMetricTable.COLUMN_MODIFIED, item.modified.toMillis());
            values.put(BodyMetricTable.COLUMN_MANUAL, item.manual);
            // insert returns the new row ID, so the success check only holds when that ID is 1.
            return if (database.insert(BodyMetricTable.TABLE_NAME, null, values) == 1L) 0 else 1
        } else {
            return 0
        }
    }
}
