/*
 * Clears the bodymetrics table with a delete that has no where clause.
 */
package velrato.android.common.domain.db.bodymetric.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes every stored body metric.
 */
class DeleteAllBodyMetrics : AsyncDatabaseTransaction() {

    override fun performWork(): Int = database.delete("bodymetrics", null, null)
}
