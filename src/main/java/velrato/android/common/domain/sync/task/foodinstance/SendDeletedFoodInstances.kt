/*
 * Pushes local deletions to the server. call selects rows that have a non-null, non-zero inst_id
 * and deleted = 1, and SendFoodInstancesAsDeleteRequests sends one delete request for each row.
 * DeleteLocalFoodInstance removes the local row once that row's request has produced a response,
 * and the combined result is passed to OnSuccessLogTime.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestDelete
import velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.FoodInstanceRepository
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class SendDeletedFoodInstances @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var requester: FoodInstanceRequester
    @Inject lateinit var repository: FoodInstanceRepository
    @Inject lateinit var dataMapper: FoodInstanceDataMapper

    override fun call(subscriber: SingleSubscriber<in Any>) {

        val onSuccess = OnSuccessLogTime<Any>(subscriber, "deleted food instances deleted")
        val onError = OnSyncError(subscriber)

        // Rows with a null or zero inst_id are never selected here, so deleted instances that
        // never received a remote id produce no delete request.
        repository.select(
                SqlQueryBuilder.newSqlQueryBuilder()
                        .addClause("FROM", "food_instance")
                        .addCondition("WHERE", "inst_id")
                        .whereNotNull()
                        .addCondition("AND", "inst_id")
                        .whereNotEquals(0)
                        .addCondition("AND", "deleted")
                        .whereEquals(1)
                        .build()
        )
        .flatMap(SendFoodInstancesAsDeleteRequests())
        .subscribe(onSuccess, onError)
    }

    private inner class SendFoodInstancesAsDeleteRequests : Func1<MutableList<FoodInstance>, Single<*>> {

        override fun call(deletedInstances: MutableList<FoodInstance>): Single<*> {

            val singles = mutableListOf<Single<*>>()
            deletedInstances.forEach { iterateInstance ->
                val instance: FoodInstance? = iterateInstance
                val requestDelete = FoodInstanceApiRequestDelete(instance!!)
                // The local delete runs only after the request emits a response; if the request
                // fails, the row keeps deleted = 1 and matches this query again on the next run.
                val single = requester.apiClient.request(requestDelete).flatMap(DeleteLocalFoodInstance(instance))
                singles.add(single)
            }
            return requester.zip(singles)
        }
    }

    inner class DeleteLocalFoodInstance(val instance: FoodInstance) : Func1<ApiResponse, Single<Int>> {

        /**
         * The response content is not inspected: any emitted ApiResponse leads to the local
         * deletion.
         */
        override fun call(response: ApiResponse): Single<Int> = deleteInstance()

        fun deleteInstance() = dataMapper.deleteFoodInstance(instance)
    }
}
