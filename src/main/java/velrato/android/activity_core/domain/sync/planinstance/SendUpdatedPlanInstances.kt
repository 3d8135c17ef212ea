/*
 * Pushes locally changed plan instances to the server as an Rx Single source. It loads dirty,
 * non-deleted instances from the repository and sends one PUT per instance in sequence. Each
 * instance is marked clean after its request completes. The subscriber then gets either one
 * success or one error.
 */
package velrato.android.activity_core.domain.sync.planinstance

import com.belvevia.certificatetransparency.await
import velrato.android.activity_core.domain.api.planinstance.request.PlanInstanceApiRequestPut
import velrato.android.activity_core.domain.api.planinstance.requestbody.PlanInstanceJsonRequestBody
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendUpdatedPlanInstances @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var repository: PlanInstanceRepository
    @Inject lateinit var dataMapper: PlanInstanceDataMapper
    @Inject lateinit var requester: PlanInstanceRequester
    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val onSuccessLogTime = OnSuccessLogTime<Any>(singleSubscriber, "updated plan instance synced")
        val onSyncError = OnSyncError(singleSubscriber)
        // runBlocking holds the subscribing thread until every request has finished, so the Single
        // signals only after the whole loop.
        runBlocking {
            try {
                // Sends each updated plan instance to the API, then passes it to the data mapper.
                repository.findDirtyNotDeleted().forEach { plan ->
                    val body = PlanInstanceJsonRequestBody(plan)
                    // A plan without a remote id throws here, which ends the loop in the catch
                    // block.
                    val request = PlanInstanceApiRequestPut(body, plan.remoteId!!)
                    val singleObservable = requester.apiClient.request(request)
                    singleObservable.await()
                    // Marking clean only after await returns keeps a failed send dirty for the
                    // next sync. Instances already cleaned before a failure stay clean.
                    dataMapper.markClean(plan)
                }
                onSuccessLogTime.call()
            } catch (t: Throwable) {
                Logger.logException(t)
                onSyncError.call(t)
            }
        }
    }
}
