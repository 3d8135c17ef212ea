/*
 * Syncs body metrics for the selected coach client and reports the result through an RxJava Single
 * of Long. The two injected fields must be set before sync is called. sync looks up the selected
 * client and, if it has a user id, passes it to CoachClientDownloadBodyMetrics for the download.
 * It then hands the subscriber to a CoachClientOnSuccessUpdateSyncTimestamp keyed by the client's
 * member id and the BODY_METRIC option. Without such a client it emits 0.
 */
package velrato.android.virtuagym.domain.sync.task.coach.bodymetric

import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class CoachClientBodyMetricSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository
    @Inject
    lateinit var coachClientDownloadBodyMetrics: CoachClientDownloadBodyMetrics

    override fun sync(): Single<Long> {
        return Single.create {
            // runBlocking lets the suspend repository and download calls run inside Single.create,
            // blocking the subscribing thread until they finish.
            runBlocking {
                try {
                    val coachClient = coachClientRepository.findSelected().await()
                    // Only clients with a user id get their body metrics synced
                    if (coachClient != null && coachClient.hasUserId()) {
                        executeRequestForCoachClient(coachClient, it)
                    } else {
                        // Emitting 0 completes the Single without a download when no client is
                        // selected or the client lacks a user id.
                        it.onSuccess(0)
                    }
                } catch (error: Throwable) {
                    // Errors from the lookup, the download or the timestamp step are logged and
                    // then delivered to the subscriber instead of escaping create.
                    Logger.recordException(error)
                    it.onError(error)
                }
            }
        }
    }

    /**
     * The download runs first, so the timestamp object is only built and called after the download
     * returns without throwing.
     */
    private suspend fun executeRequestForCoachClient(coachClient: CoachClient, subscriber: SingleSubscriber<in Long>?) {
        coachClientDownloadBodyMetrics.downloadForCoachClient(coachClient)

        // A null memberId makes the !! throw here; sync catches that and sends it to onError.
        val onSuccessUpdateSyncTimestamp = CoachClientOnSuccessUpdateSyncTimestamp<Any>(
                subscriber, "coach client bodymetric sync finished", coachClient.memberId!!, CoachClientSyncTimestampTracker.Options.BODY_METRIC)

        onSuccessUpdateSyncTimestamp.call()
    }
}
