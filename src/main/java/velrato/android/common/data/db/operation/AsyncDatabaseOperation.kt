package velrato.android.common.data.db.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.injection.CommonInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

abstract class AsyncDatabaseOperation<Result> {

    /**
     * The database is fetched once, when the operation is constructed.
     */
    val database: SQLiteDatabase = CommonInjector.getComponent().database()

    suspend fun execute() = withContext(Dispatchers.IO) {
        computeResult()
    }

    @Deprecated("")
    fun toSingle(): Single<Result> {
        return Single
            .create<Result> {
                // Emits only if emitResult is overridden; the base version leaves the Single
                // pending.
                emitResult(computeResult(), it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnError(OnErrorLogException())
    }

    /** The same Single as toSingle; callers use these names too. */
    @Suppress("DEPRECATION")
    fun executeAsSingle(): Single<Result> = toSingle()

    @Suppress("DEPRECATION")
    fun run(): Single<Result> = toSingle()

    /** Runs the work on the subscribing thread (inside its open transaction), so it ends before subscribe returns. */
    fun query(): Single<Result> = Single.create<Result> { emitResult(computeResult(), it) }

    abstract fun computeResult(): Result

    /** Emits the computed result; subclasses may override to emit something else. */
    open fun emitResult(result: Result, subscriber: SingleSubscriber<in Result>) {
        subscriber.onSuccess(result)
    }

    /**
     * Gives one argument for a non-null id and none for null, matching buildIdSelection.
     */
    fun idArgs(id: Long?): Array<String> {
        return if (id != null) {
            arrayOf(id.toString())
        } else {
            arrayOf()
        }
    }

    /**
     * For example, ("_id", 5) gives "_id = ?" and ("_id", null) gives "_id IS NULL".
     */
    fun buildIdSelection(entityIdColumnName: String, id: Long?): String {
        return if (id == null) {
            // For "x IS NULL" there is no argument, so we don't use the substitute "?" here
            String.format("%s IS NULL", entityIdColumnName)
        } else {
            String.format("%s = ?", entityIdColumnName)
        }
    }
}
