/*
 * Acts as an RxJava 1 Single source for the club plan-definition sync. On subscription it blocks
 * the calling thread while it fetches the club's plan definitions and applies them to local
 * storage. It then calls CommonOnSuccessUpdateSyncTimestamp with a finish message and the
 * PLAN_DEFINITION_CLUB option. Any throwable from fetching, storing or that success step goes to
 * OnSyncError with the same subscriber.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadClubPlanDefinitions @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var planDefinitionRequester: PlanDefinitionRequester
    @Inject lateinit var insertOrDeletePlanDefinitions: InsertOrDeletePlanDefinitions

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        runBlocking {
            try {
                // An empty result skips storage but still reaches the success step below, so that
                // step runs even when nothing changed.
                insertOrDeletePlanDefinitions.execute(planDefinitionRequester.getClub())

                CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "club plan definitions sync task finished", CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                        .call()
            } catch (error: Throwable) {
                // Catching Throwable sends every failure to the subscriber instead of letting it
                // escape call.
                OnSyncError(singleSubscriber).call(error)
            }
        }
    }
}
