/*
 * Sends plan instances deleted on the device to the server, and removes each from local storage
 * only once its remote delete succeeds. It works as an RxJava Single source: call loops over
 * repository.findDeleted() and asks the server to delete each instance. It then signals success
 * through OnSuccessLogTime or errors through OnSyncError.
 */
package velrato.android.activity_core.domain.sync.planinstance

import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.DeleteUndoneActivitiesByPlanInstance
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository
import velrato.android.activity_core.domain.db.planinstance.operation.DeletePlanInstancesByLocalId
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendDeletedPlanInstances @Inject constructor() : Single.OnSubscribe<Any> {
    @Inject
    lateinit var repository: PlanInstanceRepository

    @Inject
    lateinit var requester: PlanInstanceRequester

    @Inject
    lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /**
     * runBlocking holds the subscribing thread until the loop ends. Any throw, including the !! on
     * a null remoteId, stops the loop and goes to OnSyncError, so later instances are left
     * unprocessed.
     */
    override fun call(subscriber: SingleSubscriber<in Any>) {

        runBlocking {
            try {
                val deletedPlanInstances = repository.findDeleted()
                // orEmpty lets a null result count as empty, so success is still signalled.
                for (planInstance in deletedPlanInstances.orEmpty()) {

                    val response = requester.activityCoreApiClient.planInstanceApi.delete(planInstance.remoteId!!, VelratoAppBase.prefs.primaryClub)
                    // A failed response keeps the instance and its activities in local storage.
                    if (!response.isSuccessful) {
                        continue
                    }

                    // only after the remote delete succeeded, remove the plan instance and its undone activities locally
                    planInstanceDataMapper.run { DeletePlanInstancesByLocalId(listOf(planInstance)).execute() }
                    activityDataMapper.run { DeleteUndoneActivitiesByPlanInstance(planInstance).execute() }
                }

                // Success is signalled even when some remote deletes failed.
                OnSuccessLogTime<Any>(subscriber, "deleted plan instances deleted").call()
            } catch (e: Throwable) {
                OnSyncError(subscriber).call(e)
            }
        }
    }
}
