/*
 * Uploads food portions that have no remote id yet but belong to a food definition that has one,
 * and records the id the server assigns. call selects the rows with a raw SQL join, maps the
 * cursor to FoodPortion entities and hands the list to SendFoodPortionsAsPutRequests. That class
 * builds one Single per portion and lets the requester run them together. Each portion's Single
 * looks up its definition, PUTs the portion and passes the response to
 * UpdateLocalFoodPortionWithRemoteId, which stores the returned portion_id. A portion is deleted
 * locally when the server answers with a not-found or too-many-requests error, or when the
 * response has no readable id. Other errors yield 0 and leave the portion to be selected again on
 * a later run.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.http.HttpResponse
import velrato.android.common.domain.api.foodportion.requester.FoodPortionRequester
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.db.foodportion.FoodPortionDataMapper
import velrato.android.common.domain.db.foodportion.FoodPortionRepository
import velrato.android.common.domain.db.foodportion.operation.DeleteFoodPortion
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

/**
 * This class sends any local changes in food portions to the server.
 */
class SendUnSyncedFoodPortions : Single.OnSubscribe<Any> {

    /**
     * All four dependencies are field-injected and must be set before call runs, since reading an
     * unset lateinit field throws.
     */
    @Inject lateinit var repository: FoodPortionRepository
    @Inject lateinit var requester: FoodPortionRequester
    @Inject lateinit var dataMapper: FoodPortionDataMapper
    @Inject lateinit var foodDefinitionRepository: FoodDefinitionRepository

    @Inject
    constructor()

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // Both wrappers share the same subscriber, and the pipeline subscribes with both, so a
        // database or request failure ends up in OnSyncError.
        val resultSubscriber = OnSuccessLogTime<Any>(singleSubscriber, "unsynced food portions synced")
        val errorSubscriber = OnSyncError(singleSubscriber)

        // Portions without a remote id whose food definition has one
        val sql = "SELECT p.* FROM food_portion p LEFT JOIN food_definition d ON p.local_food_id = d._id WHERE (p.portion_id is null " +
            "OR p.portion_id = " + FoodPortion.NO_REMOTE_ID + ") " + "AND d.url_id is not NULL"
        val builder = SqlQueryBuilder()
        builder.parts.add(sql)
        val query = builder.build()

        SelectDatabaseOperation(query).run()
            .map(MapCursorToEntitiesFunction(repository.mapper))
            .flatMap(SendFoodPortionsAsPutRequests())
            .subscribe(resultSubscriber, errorSubscriber)
    }

    inner class SendFoodPortionsAsPutRequests : Func1<List<FoodPortion>, Single<Number>> {

        override fun call(foodPortions: List<FoodPortion>): Single<Number> {
            val singles = ArrayList<Single<Int>>(foodPortions.size)
            for (foodPortion in foodPortions) {
                singles.add(
                    foodDefinitionRepository.getFoodDefinitionById(foodPortion.localFoodId)
                        .flatMap(PutFoodPortionAction(foodPortion))
                )
            }
            return requester.executeMultipleRequests(singles)
        }

        inner class PutFoodPortionAction(val foodPortion: FoodPortion) : Func1<FoodDefinition?, Single<Int>> {

            override fun call(foodDefinition: FoodDefinition?): Single<Int> {
                // The query already requires a url_id, but the lookup result is checked again
                // because it may be null. A portion with no usable definition yields 0 and keeps
                // its missing id.
                return if (foodDefinition != null && foodDefinition.urlId != null) {
                    requester.put(foodPortion, foodDefinition)
                        .flatMap(UpdateLocalFoodPortionWithRemoteId(foodPortion))
                        .onErrorResumeNext(Func1<Throwable, Single<out Int>> { throwable ->
                            if (throwable is HttpError && throwable.isNotFoundOrTooManyRequests) {
                                // Fatal error: delete the food portion permanently
                                return@Func1 DeleteFoodPortion(foodPortion).run()
                            }
                            Single.just(0)
                        })
                } else {
                    // We can only sync portions for food definitions with remote id
                    Single.just(0)
                }
            }
        }


    }

    inner class UpdateLocalFoodPortionWithRemoteId(val foodPortion: FoodPortion) :
        Func1<ApiResponse, Single<Int>> {

        override fun call(response: ApiResponse): Single<Int> {
            try {
                // For a body such as {"result": {"portion_id": 42}}, the value 42 is stored as the
                // Long remote id.
                val json = JSONObject((response as HttpResponse).body)
                val result = json.getJSONObject("result")
                val remoteId = result.getInt("portion_id")
                return dataMapper.setRemoteId(foodPortion, remoteId.toLong())
            } catch (e: JSONException) {
                Logger.recordException(e)
                // We need a valid remote_id. If we can't retrieve it, then this food portion is
                // considered unsynceable
                return DeleteFoodPortion(foodPortion).run()
            }

        }
    }
}
