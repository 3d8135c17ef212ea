/*
 * Runs the text of a built SqlQuery with no bind arguments and emits the open cursor, leaving
 * closing it to the subscriber.
 */
package velrato.android.common.data.db.operation

import android.database.Cursor
import velrato.android.common.data.db.SqlQueryBuilder
import rx.SingleSubscriber

class SelectDatabaseOperation(val sqlQuery: SqlQueryBuilder.SqlQuery) : AsyncDatabaseOperation<Cursor>() {

    override fun computeResult(): Cursor {
        return database.rawQuery(sqlQuery.query, null)
    }

    override fun emitResult(result: Cursor, subscriber: SingleSubscriber<in Cursor>) {
        // A negative count goes to onError instead.
        if (result.count >= 0) {
            subscriber.onSuccess(result)
        } else {
            subscriber.onError(null)
        }
    }
}
