/*
 * Downloads the plan definitions the user owns, flags each one as the user's own, and stores them
 * with InsertOrDeletePlanDefinitions. It then reports success with OnSuccessLogTime, which, unlike
 * the platform and used downloads, is given no sync timestamp option.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadUserMinePlanDefinitions @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: PlanDefinitionRequester

    @Inject
    lateinit var insertOrDeletePlanDefinitions: InsertOrDeletePlanDefinitions

    override fun call(subscriber: SingleSubscriber<in Any>) {
        runBlocking {
            try {
                // The JSON carries no owner, so the mapper leaves isMine false; these are the user's own.
                val planDefinitions = requester.getMine().onEach { it.isMine = true }

                // onEach mutates the list and returns the same list, so the items stored here are
                // the flagged ones. A failure in this call skips the success step and goes to
                // OnSyncError below.
                insertOrDeletePlanDefinitions.execute(planDefinitions)

                OnSuccessLogTime<Any>(subscriber, "user own plan definitions downloaded").call()
            } catch (failure: Throwable) {
                OnSyncError(subscriber).call(failure)
            }
        }
    }
}
