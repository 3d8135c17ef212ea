/*
 * Runs the activity sync for the selected coach client as an RxJava 1 Single. sync() wraps
 * SyncOnSubscribe, which blocks the subscribing thread in runBlocking while the suspend method
 * picks a downloader from the client's stored ACTIVITY timestamp and awaits it. After the download
 * Single succeeds, the client's timestamp is updated through
 * CoachClientOnSuccessUpdateSyncTimestamp. Any error is logged rather than propagated, so the
 * Single always succeeds with 0.
 */
package velrato.android.virtuagym.domain.sync.task.coach.activity

import com.belvevia.certificatetransparency.await
import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class CoachClientActivitySyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var repository: CoachClientRepository
    @Inject
    lateinit var clientDownloadActivities: CoachClientDownloadActivities
    @Inject
    lateinit var clientDownloadForceInsertActivities: CoachClientDownloadForceInsertActivities

    /**
     * Each subscription runs a new sync. The emitted value is always 0, never a count or
     * timestamp.
     */
    override fun sync(): Single<Long> = Single.create(SyncOnSubscribe(this))

    /**
     * Syncs activities for the selected coach client only; does nothing when no client is selected
     * or it has no user id. SyncOnSubscribe signals the subscriber once, after this returns.
     */
    suspend fun downloadActivitiesSelectedCoachClient() {
        val coachClient = repository.findSelectedAsync()

        if (coachClient == null || !coachClient.hasUserId()) {
            return
        }
        val option = CoachClientSyncTimestampTracker.Options.ACTIVITY
        // memberId keys both the timestamp tracker lookup and the final timestamp update.
        val id = coachClient.memberId!!
        val mSyncTask: Single<Any>

        val timestampTracker = CoachClientSyncTimestampTracker.getTracker(option, id)


        // Never synced for this client yet: force insert all of its activities.
        if (timestampTracker.timestamp == 0L) {
            // The injected downloader is mutated here. coachClient must be set before it runs,
            // because its requestActivities and createSyncTimestampAction both read it.
            clientDownloadForceInsertActivities.coachClient = coachClient
            mSyncTask = Single.create(clientDownloadForceInsertActivities)
        } else {
            clientDownloadActivities.coachClient = coachClient
            mSyncTask = Single.create(clientDownloadActivities)
        }
        // Suspends until the chosen downloader's Single emits. If it fails, the exception skips
        // the timestamp update below.
        mSyncTask.await()
        // This runs with a null subscriber and only after the download has succeeded, so the
        // client's timestamp moves forward only on success.
        CoachClientOnSuccessUpdateSyncTimestamp<Any>(null, "coach client activity sync finished", id, option).call()
    }

    class SyncOnSubscribe internal constructor(
            private val task: CoachClientActivitySyncTask
    ) : Single.OnSubscribe<Long> {

        override fun call(singleSubscriber: SingleSubscriber<in Long>) {
            // runBlocking holds the subscribing thread until the download and the timestamp update
            // are finished.
            runBlocking {
                try {
                    task.downloadActivitiesSelectedCoachClient()
                } catch (e: Throwable) {
                    // Every Throwable is swallowed here so that a failed client sync still reports
                    // success to the subscriber.
                    Logger.recordException(e)
                }
                singleSubscriber.onSuccess(0)
            }
        }
    }
}
