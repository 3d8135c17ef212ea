/*
 * Runs a raw SQL string with no bind arguments and emits the resulting cursor, which this class
 * never closes, so the subscriber must close it.
 */
package velrato.android.common.data.db.operation

import android.database.Cursor
import rx.SingleSubscriber

class RawDatabaseOperation(val sqlQuery: String) : AsyncDatabaseOperation<Cursor>() {

    override fun computeResult(): Cursor {
        return database.rawQuery(sqlQuery, null)
    }

    override fun emitResult(result: Cursor, subscriber: SingleSubscriber<in Cursor>) {
        if (result.count >= 0) {
            subscriber.onSuccess(result)
        } else {
            subscriber.onError(null)
        }
    }
}
