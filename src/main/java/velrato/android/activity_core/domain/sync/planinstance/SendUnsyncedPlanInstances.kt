/*
 * Pushes each dirty plan instance to the server one at a time and updates the local database from
 * each reply. call is the Rx entry point. It blocks on a coroutine, walks the dirty list from the
 * repository and reports a single success or a single error to the subscriber.
 * sendUnsyncedPlanInstance handles one reply, and updateRemoteIds writes the server id back to
 * local storage.
 */
package velrato.android.activity_core.domain.sync.planinstance

import android.content.ContentValues
import android.provider.BaseColumns

import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.SetRemotePlanInstanceId
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository
import velrato.android.activity_core.domain.db.planinstance.operation.DeletePlanInstancesByLocalId
import velrato.android.activity_core.domain.db.planinstance.operation.UpdatePlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger

import javax.inject.Inject

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx1.await

import org.json.JSONException
import org.json.JSONObject

import rx.Single
import rx.SingleSubscriber

class SendUnsyncedPlanInstances @Inject constructor(
) : Single.OnSubscribe<Any> {

    /**
     * These fields are injected after construction, so they must be set before call runs.
     */
    @Inject lateinit var planInstanceRepository: PlanInstanceRepository
    @Inject lateinit var planInstanceRequester: PlanInstanceRequester
    @Inject lateinit var planInstanceDataMapper: PlanInstanceDataMapper
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    suspend fun sendUnsyncedPlanInstance(planInstance: PlanInstance) {
        // await suspends on the Rx1 Single. A request error is thrown from here and, through call,
        // stops the whole batch.
        val response: ApiResponse = planInstanceRequester.putPlanInstance(planInstance).await()
        // Any other failed status leaves the instance dirty, so a later findDirty returns it
        // again.
        if (response.isSuccess()) {
            var remoteId: Long? = null
            try {
                val responseData = response.body
                Logger.writeLog(response.errorDetails, "Request URL")
                Logger.writeLog(responseData, "Response JSON")

                // A body without result.plan_instance_id raises JSONException, which leaves
                // remoteId null.
                remoteId = JSONObject(responseData).getJSONObject("result").getLong("plan_instance_id")
            } catch (e: JSONException) {
                Logger.recordException(e)
            }

            if (remoteId == null) {
                // With no server id the local row is deleted instead of kept, and it is still
                // passed to markClean afterwards.
                DeletePlanInstancesByLocalId(listOf(planInstance)).execute()
            } else {
                try {
                    // Failures here, including the invalid-id throw and a null localId, are only
                    // logged. The instance is still marked clean, with no remote id saved.
                    updateRemoteIds(planInstance, remoteId)
                } catch (e: Throwable) {
                    Logger.logMessage("Something went wrong when updating plan instance remote id's " + "planInstance remote id: ${planInstance.remoteId} error: ${e.stackTraceToString()}")
                }
            }

            planInstanceDataMapper.markClean(planInstance)
        }

        // 404 and 420 responses will not succeed on a retry, so the plan instance is marked clean
        if (response.statusCode == 404 || response.statusCode == 420) {
            planInstanceDataMapper.markClean(planInstance)
        }
    }

    suspend fun updateRemoteIds(planInstance: PlanInstance, remoteId: Long) {
        // For example, a reply with plan_instance_id 0 throws here, so neither update below runs.
        if (remoteId <= 0L) {
            throw Throwable("Invalid plan instance remote id : $remoteId")
        }

        val contentValues = ContentValues().apply {
            put("plan_inst_id", remoteId)
        }

        // Targets the row whose _ID equals the local id and sets only its plan_inst_id column.
        val selection = planInstanceDataMapper.toWhereClause(BaseColumns._ID, planInstance.localId!!)
        val selectionArgs = planInstanceDataMapper.toSelectionArgs(planInstance.localId!!)
        UpdatePlanInstance(contentValues, selection, selectionArgs).execute()

        // This runs only after the row update succeeds, because a throw from that update skips it.
        SetRemotePlanInstanceId(planInstance, remoteId).execute()
    }

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val logSuccess = OnSuccessLogTime<Any>(subscriber, "user unsynced plan instances synced")
        val logError = OnSyncError(subscriber)
        // runBlocking holds the subscribing thread until every send has finished.
        runBlocking {
            try {
                // Sends run one after another. The first thrown error stops the rest, and those
                // stay dirty for a later sync.
                planInstanceRepository.findDirty().forEach { sendUnsyncedPlanInstance(it) }
                logSuccess.call()
            } catch (e: Throwable) {
                Logger.recordException(e)
                logError.call(e)
            }
        }
    }
}
