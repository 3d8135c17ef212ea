/*
 * Empties the bodymetricdef table with a delete that has a null where clause, removing every row.
 */
package velrato.android.common.domain.db.bodymetricdefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes every stored body metric definition.
 */
class DeleteAllBodyMetricDefinitions : AsyncDatabaseTransaction() {

    override fun performWork(): Int = database.delete("bodymetricdef", null, null)
}
