/*
 * Downloads remote activities and merges them into the local database, then records the activity
 * sync timestamp. Activities flagged deleted are removed by remote id. Each other activity is
 * looked up by remote id and is inserted when no local row exists, or updated when its remote
 * modified time is later. call blocks on a coroutine, awaits the combined merge Single, and only
 * then runs the timestamp action; any throwable along the way goes to OnSyncError instead.
 * Subclasses can swap the download source and the timestamp action.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activity.operation.DeleteActivitiesByRemoteId
import velrato.android.activity_core.domain.db.activity.operation.UpdateActivitiesByRemoteId
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError

import javax.inject.Inject

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx1.await

import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1
import rx.functions.Func1

open class DownloadActivities @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: ActivityRequester
    @Inject
    lateinit var dataMapper: ActivityDataMapper
    @Inject
    lateinit var repository: ActivityRepository

    /** The activities to merge; subclasses download them for someone else (e.g. a coach's client). */
    open suspend fun requestActivities(): List<Activity>? = requester.getAllByPagination()

    /**
     * runBlocking holds the subscribing thread until the download, the merge and the timestamp
     * update have finished.
     */
    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        runBlocking {
            try {
                // A null download counts as a failed request: nothing is merged and the sync
                // timestamp is not moved.
                val remoteActivities = requestActivities()
                    ?: throw IllegalStateException("activities could not be downloaded")
                // await suspends until the merge Single completes; if it fails, the error is
                // thrown into the catch, so the timestamp is left unchanged.
                syncActivities(remoteActivities).await()

                // The 0 carries no data; the timestamp is recorded only because the merge above
                // completed.
                createSyncTimestampAction(singleSubscriber).call(0)
            } catch (t: Throwable) {
                OnSyncError(singleSubscriber).call(t)
            }
        }
    }

    open fun createSyncTimestampAction(singleSubscriber: SingleSubscriber<in Long>): Action1<Int> {
        // The Java action is raw-typed; it accepts any result.
        @Suppress("UNCHECKED_CAST")
        return CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "activities downloaded", CommonSyncTimestampTracker.Options.ACTIVITY) as Action1<Int>
    }

    /**
     * Receives the local row that findByRemoteId found for this remote activity's id, which is
     * null when there is none. For example, local modified 1000 and remote 2000 gives an update,
     * while equal times give Single.just(0) and nothing is written.
     */
    inner class InsertIfNewer(private val activity: Activity) : Func1<Any?, Single<Int>> {
        override fun call(activityArg: Any?): Single<Int> {
            val localActivity = activityArg as Activity?
            val localNotExisting = localActivity == null
            // The comparison is strict, so when the modified times are equal the local copy is
            // kept.
            val hasRemoteUpdate = !localNotExisting && activity.modified.millis > localActivity!!.modified.millis

            if (localNotExisting || hasRemoteUpdate) {
                return if (localNotExisting) {
                    dataMapper.insertActivity(activity).flatMap(LocalInsertToSingle)
                } else {
                    val contentValues = dataMapper.activityMapper.toContentValues(activity)
                    // The update is matched on this remote activity's remote id.
                    UpdateActivitiesByRemoteId(activity, contentValues).toSingle().flatMap(UpdateToSingle)
                }
            }

            return Single.just(0)
        }
    }

    /**
     * Passes the count through unchanged as a Single; the three objects below do the same.
     */
    private object InsertToSingle : Func1<Int, Single<Int>> {
        override fun call(result: Int): Single<Int> {
            return Single.just(result)
        }
    }

    private object LocalInsertToSingle : Func1<Int, Single<Int>> {
        override fun call(result: Int): Single<Int> {
            return Single.just(result)
        }
    }

    private object UpdateToSingle : Func1<Int, Single<Int>> {
        override fun call(result: Int): Single<Int> {
            return Single.just(result)
        }
    }

    private object DeleteToSingle : Func1<Int, Single<Int>> {
        override fun call(result: Int): Single<Int> {
            return Single.just(result)
        }
    }

    /**
     * An empty download returns at once without running any delete or lookup.
     */
    private fun syncActivities(remoteActivities: List<Activity>): Single<*> {
        if (remoteActivities.isEmpty()) {
            return Single.just(null)
        }

        val activitiesToDelete = remoteActivities.filter { it.deleted }
        val activitiesToUpsert = remoteActivities.filterNot { it.deleted }

        val singles = arrayListOf<Single<*>>()
        singles += DeleteActivitiesByRemoteId(activitiesToDelete).toSingle().flatMap(DeleteToSingle)

        // For each remote activity, compare its modified time to see if the local version is newer.
        singles += activitiesToUpsert.map { remoteActivity ->
            val remoteActivityInstanceId = remoteActivity.remoteId!!

            // A non-deleted activity with a null remoteId throws while this list is built, and
            // call routes that to OnSyncError. Each lookup and insert-or-update chain is its own
            // Single.
            repository.findByRemoteId(remoteActivityInstanceId)
                    .flatMap(InsertIfNewer(remoteActivity))
                    .flatMap(InsertToSingle)
        }

        // Nothing in these Singles runs until the returned Single is awaited in call.
        return Single.create(ZipSinglesAction(singles))
    }
}
