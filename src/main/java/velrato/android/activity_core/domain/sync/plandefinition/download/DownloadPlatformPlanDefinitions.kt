/*
 * Fetches the platform plan definitions from the server and hands the whole list to
 * InsertOrDeletePlanDefinitions. Only after that returns does it signal success to the Rx
 * subscriber, passing the PLAN_DEFINITION sync option; any throwable along the way goes to
 * OnSyncError instead.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadPlatformPlanDefinitions @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var planDefinitionRequester: PlanDefinitionRequester

    @Inject
    lateinit var insertOrDeletePlanDefinitions: InsertOrDeletePlanDefinitions

    /**
     * Rx calls this synchronously, so runBlocking holds the subscribing thread until the suspend
     * calls return. A lateinit field left unset by injection throws inside the try, so it also
     * ends in OnSyncError.
     */
    override fun call(subscriber: SingleSubscriber<in Any>) {
        runBlocking {
            try {
                val planDefinitions = planDefinitionRequester.getPlatform()

                insertOrDeletePlanDefinitions.execute(planDefinitions)

                CommonOnSuccessUpdateSyncTimestamp(
                    subscriber,
                    "platform plan definitions downloaded",
                    CommonSyncTimestampTracker.Options.PLAN_DEFINITION
                ).call()
            } catch (failure: Throwable) {
                OnSyncError(subscriber).call(failure)
            }
        }
    }
}
