/*
 * Uploads new and edited food instances. call selects the rows to send, ordered by edit time.
 * SendFoodInstancesAsPutRequests sends each row as a PUT request built from
 * FoodInstanceJsonRequestBody. UpdateLocalFoodInstanceWithRemoteId reads the inst_id that the
 * server returns and writes it back to the local row. The zipped result reaches OnSuccessLogTime,
 * and errors reach OnSyncError.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestPut
import velrato.android.common.domain.api.foodinstance.requestbody.FoodInstanceJsonRequestBody
import velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.FoodInstanceRepository
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class SendUnsyncedFoodInstances @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var requester: FoodInstanceRequester
    @Inject lateinit var dataMapper: FoodInstanceDataMapper
    @Inject lateinit var repository: FoodInstanceRepository

    override fun call(subscriber: SingleSubscriber<in Any>) {

        val onSuccess = OnSuccessLogTime<Any>(subscriber, "unsynced food instances synced")
        val onError = OnSyncError(subscriber)

        // A row with dirty = 1 matches whatever its inst_id or deleted flag is, while a row
        // without an inst_id must also have deleted = 0. Rows whose food_id is empty or null are
        // never sent. The order by timestamp_edit sets the order in which the requests are built.
        val query = SqlQueryBuilder()
                .plus("SELECT * FROM food_instance WHERE " +
                        // Instances without a remote id that are not deleted, or dirty instances
                        "((inst_id is null and deleted=0) OR dirty = 1) " +
                        // With a food definition remote id
                        "AND (food_id != \"\" " +
                        " AND food_id IS NOT NULL) ORDER BY timestamp_edit")
                .build()
        repository.select(query)
                .flatMap(SendFoodInstancesAsPutRequests())
                .subscribe(onSuccess, onError)
    }

    private inner class SendFoodInstancesAsPutRequests : Func1<MutableList<FoodInstance>, Single<*>> {
        override fun call(unsyncedInstances: MutableList<FoodInstance>): Single<*> {

            val singles = mutableListOf<Single<*>>()
            unsyncedInstances.forEach { iterateInstance ->
                val instance: FoodInstance? = iterateInstance
                val body = FoodInstanceJsonRequestBody(instance!!)
                val requestPut = FoodInstanceApiRequestPut(body)
                // The remote id is written back only after this instance's own request has
                // produced a response.
                val single = requester.apiClient.request(requestPut).flatMap(UpdateLocalFoodInstanceWithRemoteId(instance))
                singles.add(single)
            }
            return requester.zip(singles)
        }

        inner class UpdateLocalFoodInstanceWithRemoteId(val instance: FoodInstance) : Func1<ApiResponse, Single<Int>> {

            /**
             * Parses the remote id from result.inst_id in the response body. For example,
             * {"result":{"inst_id":42}} yields 42. A body that is not JSON or lacks that path
             * throws JSONException, which is recorded and turned into null.
             */
            override fun call(response: ApiResponse): Single<Int> {
                val remoteId: Long? = try {
                    val json = response.body
                    val errorDetails = response.errorDetails
                    // The error details and the raw body are written to the log before parsing, so
                    // they are available even when parsing fails.
                    Logger.writeLog(errorDetails, "Request URL")
                    Logger.writeLog(json, "Response JSON")
                    JSONObject(json).getJSONObject("result").getLong("inst_id")
                } catch (e: JSONException) {
                    Logger.recordException(e)
                    null
                }
                return when(remoteId) {
                    // With no remote id in the response, the local instance is kept unsynced so
                    // that it is sent again on the next sync.
                    null -> Single.just(0)
                    else -> {
                        fillInRemoteId(remoteId)
                    }
                }
            }

            /**
             * The row is identified by the local instance that was sent, and the remote id comes
             * from the parsed response.
             */
            private fun fillInRemoteId(remoteId: Long) = dataMapper.updateRemoteId(instance, remoteId)
        }
    }
}
