/*
 * Adapts the generic plan-instance download to one coach client. It fetches that client's plan
 * instances through the requester and builds a timestamp updater keyed by the client's member id
 * and the PLAN_INSTANCE option. coachClient must be assigned before either override runs.
 */
package velrato.android.virtuagym.domain.sync.task.coach.planinstance

import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.activity_core.domain.sync.planinstance.DownloadPlanInstances
import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.api.client.requester.CoachClientPlanInstanceRequester
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import rx.SingleSubscriber
import rx.functions.Action1
import javax.inject.Inject

class CoachClientDownloadPlanInstances @Inject constructor() : DownloadPlanInstances() {

    @Inject lateinit var coachClientPlanInstanceRequester: CoachClientPlanInstanceRequester

    /**
     * Mutable state set by the caller before each run; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coachClient: CoachClient

    override suspend fun fetchPlanInstances(): List<PlanInstance> {
        return coachClientPlanInstanceRequester.fetchPlanInstancesFor(coachClient)
    }

    override fun createSyncTimestampUpdater(singleSubscriber: SingleSubscriber<in Long>): Action1<Number> {
        // memberId!! throws NullPointerException when the client has no member id.
        return CoachClientOnSuccessUpdateSyncTimestamp(singleSubscriber, "Plan instances downloaded for user " + coachClient.userId, coachClient.memberId!!, CoachClientSyncTimestampTracker.Options.PLAN_INSTANCE)
    }
}
