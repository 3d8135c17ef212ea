/*
 * Uploads local food plans that have no remote id yet or are marked dirty. `call` loads those rows
 * from the repository, then `flatMap` turns the list into one PUT request per plan. Each response
 * passes through `SetRemoteId`, which parses the server's `plan_id` and stores it on the matching
 * local plan. `requester.zip` joins the per-plan Singles into one `Single<Number>`, whose result
 * reaches `OnSuccessLogTime`, while any error reaches `OnSyncError`.
 */
package velrato.android.common.domain.sync.task.foodplan

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.foodplan.request.FoodPlanApiRequestPut
import velrato.android.common.domain.api.foodplan.requestbody.FoodPlanJsonRequestBody
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper
import velrato.android.common.domain.db.foodplan.FoodPlanRepository
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class SendUnSyncedFoodPlans @Inject constructor() : Single.OnSubscribe<Any?> {

    @Inject lateinit var requester: FoodPlanRequester
    @Inject lateinit var repository: FoodPlanRepository
    @Inject lateinit var dataMapper: FoodPlanDataMapper

    override fun call(subscriber: SingleSubscriber<in Any?>) {
        val onSuccess = OnSuccessLogTime<Any>(subscriber, "unsynced food plans synced")
        val onError = OnSyncError(subscriber)

        // Plans without a remote id, or dirty ones, oldest edit first, so they are sent in the
        // order they were edited.
        val query = SqlQueryBuilder()
            .plus("SELECT * FROM ${FoodPlanTable.tableName} WHERE ${FoodPlanTable.remoteIdColumn} IS NULL" +
                " OR ${FoodPlanTable.dirty} = 1 ORDER BY ${FoodPlanTable.timestampEdit}")
            .build()

        repository.find(query)
            .flatMap(SendFoodPlansAsPutRequests())
            .subscribe(onSuccess, onError)
    }

    inner class SendFoodPlansAsPutRequests : Func1<List<FoodPlan>, Single<Number>> {
        override fun call(list: List<FoodPlan>): Single<Number> {
            // Requests are built in query order, one per plan, each ending in the Int result of
            // storing its remote id.
            val requests = ArrayList<Single<Int>>()
            for (i in list.indices) {
                val foodPlan = list[i]

                val single:Single<ApiResponse> = requester.apiClient.request(FoodPlanApiRequestPut(FoodPlanJsonRequestBody(foodPlan)))
                requests.add( single.flatMap(SetRemoteId(foodPlan)))

            }

            return requester.zip(requests)
        }

        /**
         * Each instance keeps the plan it was created for, so a response is written back to the
         * same local row that produced the request.
         */
        inner class SetRemoteId(val foodPlan: FoodPlan) : Func1<ApiResponse, Single<Int>> {

            override fun call(httpResponse: ApiResponse): Single<Int> {
                var remoteId: Long? = null

                try {
                    val jsonResponse = httpResponse.body
                    Logger.writeLog(httpResponse.requestDetails, "Request URL")
                    Logger.writeLog(jsonResponse, "Response JSON")

                    // Expects a body shaped like {"result": {"plan_id": 42}}. A non-JSON body or a
                    // missing key throws `JSONException`, which is recorded, and `remoteId` stays
                    // null.
                    val jsonObject = JSONObject(jsonResponse)
                    val result = jsonObject.getJSONObject("result")

                    remoteId = result.getLong("plan_id")

                } catch (ex:JSONException) {
                    Logger.recordException(ex)
                }

                // Without a plan id the plan stays unsynced and is sent again next time.
                if (remoteId == null) {
                    return Single.just(0)
                }
                // The fully qualified name is needed because the inner class `SetRemoteId` would
                // otherwise shadow the database operation of the same name.
                return velrato.android.common.domain.db.foodplan.operation.SetRemoteId(foodPlan, remoteId).run()
            }
        }
    }
}
