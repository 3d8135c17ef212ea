/*
 * Runs a subclass's performWork inside one SQLite transaction and returns its count as the
 * operation result.
 */
package velrato.android.common.data.db.operation

import rx.SingleSubscriber

abstract class AsyncDatabaseTransaction : AsyncDatabaseOperation<Int>() {

    override fun computeResult(): Int {
        database.beginTransaction()
        try {
            val count = performWork()
            // Reached only when performWork returns, so a thrown exception makes endTransaction
            // roll the work back.
            database.setTransactionSuccessful()
            return count
        } finally {
            database.endTransaction()
        }
    }

    abstract fun performWork(): Int

    override fun emitResult(result: Int, subscriber: SingleSubscriber<in Int>) {
        subscriber.onSuccess(result)
    }
}
