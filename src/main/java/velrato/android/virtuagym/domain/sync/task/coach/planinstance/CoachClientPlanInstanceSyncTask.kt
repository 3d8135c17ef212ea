/*
 * Downloads plan instances for the coach client currently selected in the repository, then records
 * the PLAN_INSTANCE sync timestamp for that client's member. The order matters: assign the client
 * to the injected downloader, run it as a Single and await it, then call the timestamp updater.
 * sync runs this blocking inside a Single.
 */
package velrato.android.virtuagym.domain.sync.task.coach.planinstance

import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.runBlocking
import rx.Single
import javax.inject.Inject

class CoachClientPlanInstanceSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var repository: CoachClientRepository
    @Inject lateinit var coachClientDownloadPlanInstances: CoachClientDownloadPlanInstances

    override fun sync(): Single<Number> {
        return Single.create { subscriber ->
            runBlocking {
                // Failures are only logged; the sync always reports success
                try {
                    downloadPlanInstancesForSelectedCoachClient()
                } catch (e: Throwable) {
                    Logger.recordException(e)
                }
                subscriber.onSuccess(0)
            }
        }
    }

    suspend fun downloadPlanInstancesForSelectedCoachClient() {
        // Does nothing when no client is selected or the selected client has no user id.
        repository.findSelectedAsync()?.takeIf { it.hasUserId() }?.also { coachClient ->
            coachClientDownloadPlanInstances.coachClient = coachClient
            // The downloader serves as the Single's OnSubscribe; await suspends until it emits,
            // and an error is rethrown here and caught in sync.
            Single.create(coachClientDownloadPlanInstances).await()
            // Reached only if await returned normally; it has no subscriber to notify.
            CoachClientOnSuccessUpdateSyncTimestamp<Any>(null, "coach client plan instance sync finished", coachClient.memberId!!, CoachClientSyncTimestampTracker.Options.PLAN_INSTANCE).call()
        }
    }
}
