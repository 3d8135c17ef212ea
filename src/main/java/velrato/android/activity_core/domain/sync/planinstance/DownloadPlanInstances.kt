/*
 * Downloads plan instances from the server and applies them to local storage by deleting those
 * flagged deleted and inserting the rest, then reports completion. call blocks the calling thread
 * while the fetch and the database work run. On success it calls the timestamp updater, and it
 * passes any throwable to the sync error handler. The fetch and the updater factory are open, so
 * subclasses can replace the source of instances or the success action.
 */
package velrato.android.activity_core.domain.sync.planinstance

import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.operation.DeletePlanInstancesByRemoteId
import velrato.android.activity_core.domain.db.planinstance.operation.InsertPlanInstances
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1
import javax.inject.Inject

open class DownloadPlanInstances @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var requester: PlanInstanceRequester
    @Inject lateinit var dataMapper: PlanInstanceDataMapper

    open suspend fun fetchPlanInstances(): List<PlanInstance> = requester.getPlanInstances()

    open fun createSyncTimestampUpdater(singleSubscriber: SingleSubscriber<in Long>): Action1<Number> {
        // The Java action is raw-typed; it accepts any result.
        @Suppress("UNCHECKED_CAST")
        return CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "plan instances downloaded", CommonSyncTimestampTracker.Options.PLAN_INSTANCE) as Action1<Number>
    }

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {
        runBlocking {
            // Catching Throwable sends fetch failures and database failures, including those from
            // the delete and insert jobs, to the error handler instead of letting them escape
            // call.
            try {
                val planInstances = fetchPlanInstances()
                insertOrDeletePlanInstances(planInstances)
                createSyncTimestampUpdater(singleSubscriber).call(0)
            } catch (e: Throwable) {
                OnSyncError(singleSubscriber).call(e)
            }
        }
    }

    private fun insertOrDeletePlanInstances(planInstances: List<PlanInstance>) {
        runBlocking {
            val planInstancesToDelete: MutableList<PlanInstance> = mutableListOf()
            val planInstancesToInsert: MutableList<PlanInstance> = mutableListOf()

            // An empty download gives two empty lists, and both operations still run with them.
            for (planInstance in planInstances) {
                if (planInstance.deleted) {
                    // Delete this plan instance
                    planInstancesToDelete.add(planInstance)
                } else {
                    // Insert this plan instance
                    planInstancesToInsert.add(planInstance)
                }
            }

            // Both jobs start before either is awaited, so they may overlap. Awaiting both means
            // this returns only after each has finished, and a failure in either leaves
            // runBlocking with that error.
            val deleteDeferred = async {
                DeletePlanInstancesByRemoteId(planInstancesToDelete).execute()
            }
            val insertDeferred = async {
                InsertPlanInstances(planInstancesToInsert).execute()
            }
            deleteDeferred.await()
            insertDeferred.await()
        }
    }
}
