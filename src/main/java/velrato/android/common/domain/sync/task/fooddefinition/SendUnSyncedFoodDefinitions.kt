/*
 * Uploads food definitions that have no remote food id or are flagged dirty. It reads them from
 * the food_definition table and builds one request chain per definition: a delete, an image upload
 * followed by a local save and a send, or a plain PUT. All chains go to the requester's zip.
 * Responses are parsed as JSON, and the local row gets the returned remote ids or image filename.
 * A not-found or too-many-requests HttpError from a PUT deletes the local definition instead. The
 * batch result goes to OnSuccessLogTime or OnSyncError.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import android.graphics.BitmapFactory
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestDelete
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestPut
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestPutImage
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody
import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionTable
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class SendUnSyncedFoodDefinitions @Inject constructor() : Single.OnSubscribe<Any> {
    @Inject
    lateinit var foodDefinitionRequester: FoodDefinitionRequester

    @Inject
    lateinit var imageUploadRequester: ImageUploadRequester
    @Inject
    lateinit var foodDefinitionRepository: FoodDefinitionRepository
    @Inject
    lateinit var foodDefinitionDataMapper: FoodDefinitionDataMapper

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val setLastSyncTimestamp = OnSuccessLogTime<Any>(subscriber, "unsynced food definitions synced")
        val onSyncError = OnSyncError(subscriber)

        // Food definitions without a remote id, or with local changes.
        val queryBuilder = SqlQueryBuilder.newSqlQueryBuilder()
        queryBuilder.addClause("FROM", "food_definition")
        queryBuilder.addCondition("WHERE", FoodDefinitionTable.FOOD_ID).whereNull()
        queryBuilder.addCondition("OR", "dirty").whereEquals(1)
        // ORDER BY with no direction is ascending, so the request list is built oldest edit first.
        queryBuilder.addClause("ORDER BY", "timestamp_edit")
        val query = queryBuilder.build()


        foodDefinitionRepository.selectFoodDefinitions(query).flatMap(SendFoodDefinitionsAsPutRequests()).subscribe(setLastSyncTimestamp, onSyncError)
    }


    inner class SendFoodDefinitionsAsPutRequests : Func1<List<FoodDefinition>, Single<*>> {
        override fun call(unsyncedFoodDefinitions: List<FoodDefinition>): Single<*> {
            val singles = ArrayList<Single<*>>()

            for (unsyncedFoodDefinition in unsyncedFoodDefinitions) {
                val sendTask: Single<*>
                // Deletion needs both status 1 and the deletion mark. A marked definition with any
                // other status goes on to the image or PUT branch.
                if (unsyncedFoodDefinition.status == 1 && unsyncedFoodDefinition.isMarkedForDeletion) {
                    val deleteFoodDefinitionApiRequest = FoodDefinitionApiRequestDelete(unsyncedFoodDefinition)
                    sendTask = foodDefinitionRequester.send<Any>(deleteFoodDefinitionApiRequest).flatMap{
                        // Once the delete succeeds, setRemoteDefinitionId is called with the
                        // definition's own ids, with null ones replaced by a blank.
                        foodDefinitionDataMapper.setRemoteDefinitionId(
                            unsyncedFoodDefinition,
                            unsyncedFoodDefinition.remoteId ?: "",
                            unsyncedFoodDefinition.remoteUrlId ?: ""
                        )
                    }
                } else if (unsyncedFoodDefinition.imageBytes != null) {
                    // Image bytes take priority over a plain PUT. The image is uploaded first, and
                    // the definition itself is sent later from
                    // UpdateLocalFoodDefinitionWithImageId.
                    val bytes = unsyncedFoodDefinition.imageBytes!!
                    val imageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    sendTask = imageUploadRequester.uploadImage(imageBitmap)
                            .flatMap(UpdateLocalFoodDefinitionWithImageId(unsyncedFoodDefinition))
                } else {
                    sendTask = SendUnSyncedFoodDefinitions.sendPutRequest(this@SendUnSyncedFoodDefinitions, unsyncedFoodDefinition)
                }

                singles.add(sendTask)
            }

            // Every per-definition single is passed to the requester's zip in query order. An
            // empty query result passes an empty list.
            return foodDefinitionRequester.zip(singles)
        }

    }

    /**
     * Handles the image upload response. It reads result.filename, stores it on the definition,
     * clears the image bytes, marks the image uploaded and saves the row, then sends the
     * definition. With a remote id the send goes through sendPutRequest. Without one it sends a
     * FoodDefinitionApiRequestPutImage and reads the new ids with
     * UpdateLocalFoodDefinitionWithRemoteId, and errors on that path are not passed to
     * DeleteLocalDefinitionIfFatal.
     */
    inner class UpdateLocalFoodDefinitionWithImageId(val foodDefinition: FoodDefinition) : Func1<Any, Single<*>> {
        override fun call(data: Any): Single<*> {
            val apiResponse = data as ApiResponse

            try {
                val JSON = JSONObject(apiResponse.body)
                val result = JSON.getJSONObject("result")

                val imageFilenameStateTakenOnDiskBeforeSending = result.getString("filename")

                foodDefinition.imageFilename = imageFilenameStateTakenOnDiskBeforeSending
                foodDefinition.imageBytes = null
                foodDefinition.setImageUploaded(true)

                if (foodDefinition.hasRemoteId) {
                    return foodDefinitionDataMapper.insertOrUpdateFoodDefinition(foodDefinition, foodDefinition.localId)
                            .flatMap({ SendUnSyncedFoodDefinitions.sendPutRequest(this@SendUnSyncedFoodDefinitions, foodDefinition) })
                } else {
                    return foodDefinitionDataMapper.insertOrUpdateFoodDefinition(foodDefinition, foodDefinition.localId)
                            .flatMap { foodDefinitionRequester.send<Any>( FoodDefinitionApiRequestPutImage(FoodDefinitionJsonRequestBody(foodDefinition, foodDefinitionRequester.userDetails.contentLanguage))).flatMap(UpdateLocalFoodDefinitionWithRemoteId(foodDefinition)) }
                }
            } catch (e: JSONException) {
                Logger.recordException(e)
            }

            // This is reached only after a JSONException. The bytes are still cleared and the
            // image is marked not uploaded, so the row is saved without them and no definition
            // request is sent.
            foodDefinition.imageBytes = null
            foodDefinition.setImageUploaded(false)
            return foodDefinitionDataMapper.insertOrUpdateFoodDefinition(foodDefinition, foodDefinition.localId)
        }
    }

    /**
     * Reads result.id and result.url_id from the send response and stores them with
     * setRemoteDefinitionId. getString throws JSONException when a key is missing, which lands in
     * the catch below.
     */
    inner class UpdateLocalFoodDefinitionWithRemoteId(val foodDefinition: FoodDefinition) : Func1<Any, Single<*>> {
        override fun call(data: Any): Single<*> {
            val apiResponse = data as ApiResponse


            val remoteDefinitionId: String?
            val remoteDefinitionUrlId: String?
            try {
                val response = apiResponse.body

                Logger.writeLog(apiResponse.errorDetails, "Request URL")
                Logger.writeLog(response, "Response JSON")

                val JSON = JSONObject(response)
                val result = JSON.getJSONObject("result")

                remoteDefinitionId = result.getString("id")
                remoteDefinitionUrlId = result.getString("url_id")
            } catch (e: JSONException) {
                Logger.recordException(e)
                // A malformed response leaves the definition as it is (sent again next time).
                return Single.just(0)
            }


            if (remoteDefinitionId == null) {
                return foodDefinitionDataMapper.deleteFoodDefinition(foodDefinition)
            }

            return foodDefinitionDataMapper.setRemoteDefinitionId(foodDefinition, remoteDefinitionId, remoteDefinitionUrlId ?: "")

        }
    }

    /**
     * Used as the error handler of sendPutRequest, this turns every failure into a successful
     * single, so the error goes no further down the chain. Only a not-found or too-many-requests
     * HttpError also deletes the local definition.
     */
    inner class DeleteLocalDefinitionIfFatal(val foodDefinition: FoodDefinition) : Func1<Throwable, Single<*>> {
        override fun call(error: Throwable): Single<*> {
            // Errors that are not an HttpError are treated as not fatal.
            if ((error as? HttpError)?.isNotFoundOrTooManyRequests == true) {
                return foodDefinitionDataMapper.deleteFoodDefinition(foodDefinition)
            }

            return Single.just(0)
        }
    }

    companion object {

        @JvmStatic
        fun sendPutRequest(definitions:SendUnSyncedFoodDefinitions? , foodDefinition: FoodDefinition): Single<*> {
            // definitions must not be null, since the !! throws when it is. The PUT body carries
            // the user's content language. Because onErrorResumeNext sits after the flatMap, a
            // failure while storing the returned ids is also handled by
            // DeleteLocalDefinitionIfFatal.
            return definitions!!.foodDefinitionRequester
                    .send<Any>(FoodDefinitionApiRequestPut(FoodDefinitionJsonRequestBody(foodDefinition, definitions!!.foodDefinitionRequester.userDetails.contentLanguage)))
                    .flatMap(definitions!!.UpdateLocalFoodDefinitionWithRemoteId(foodDefinition))
                    .onErrorResumeNext(Func1<Throwable, Single<out Any?>> { definitions.DeleteLocalDefinitionIfFatal(foodDefinition).call(it) })
        }
    }
}
