/*
 * Sends every barcode flagged dirty to the server together with its food definition, then clears
 * the flag. call selects the rows, maps them to FoodBarcode entities and passes the list to
 * SendFoodBarcodesAsPutRequests. That class builds one Single per barcode from a definition lookup
 * followed by PutFoodBarcodeAction, and lets the requester run them together. A successful PUT is
 * followed by CleanFoodBarcode. A not-found or too-many-requests HttpError goes to
 * SetBarcodeCleanIfFatal, which also clears the flag. Any other error yields 0 and leaves the
 * barcode dirty, so it is sent again on a later run.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.foodbarcode.requester.FoodBarcodeRequester
import velrato.android.common.domain.db.foodbarcode.FoodBarcodeDataMapper
import velrato.android.common.domain.db.foodbarcode.FoodBarcodeRepository
import velrato.android.common.domain.db.foodbarcode.operation.SetFoodBarcodeClean
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.model.foodbarcode.FoodBarcode
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

/**
 * This class will sync all dirty barcodes with their belonging food definition.
 * If the request succeeds or fails fatally, mark the barcode as 'not dirty' in the Local DB.
 */
class SendUnsyncedFoodBarcodes : Single.OnSubscribe<Any> {

    /**
     * These fields are field-injected and must all be set before call runs, as reading an unset
     * lateinit field throws.
     */
    @Inject lateinit var foodBarcodeRepository: FoodBarcodeRepository
    @Inject lateinit var foodBarcodeRequester: FoodBarcodeRequester
    @Inject lateinit var foodBarcodeDataMapper: FoodBarcodeDataMapper
    @Inject lateinit var foodDefinitionRepository: FoodDefinitionRepository

    @Inject
    constructor()

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val resultSubscriber = OnSuccessLogTime<Any>(singleSubscriber, "unsynced food barcodes synced")
        val errorSubscriber = OnSyncError(singleSubscriber)
        val builder = SqlQueryBuilder()
        builder.addClause("SELECT", "*")
        builder.addClause("FROM", "food_barcode")
        // Unlike the portion query, this one has no join that filters out definitions without a
        // remote id, so that check happens per barcode in PutFoodBarcodeAction.
        builder.addCondition("WHERE", "dirty")
        builder.whereEquals(1)
        val query = builder.build()
        SelectDatabaseOperation(query).run()
            .map(MapCursorToEntitiesFunction(foodBarcodeRepository.mapper))
            .flatMap(SendFoodBarcodesAsPutRequests())
            .subscribe(resultSubscriber, errorSubscriber)
    }

    inner class SendFoodBarcodesAsPutRequests : Func1<List<FoodBarcode>, Single<Number>> {

        override fun call(foodBarcodes: List<FoodBarcode>): Single<Number> {
            val unsyncedBarcodesSingleList = ArrayList<Single<Int>>()

            for (i in foodBarcodes.indices) {
                val foodBarcode = foodBarcodes[i]
                unsyncedBarcodesSingleList.add(
                    foodDefinitionRepository.getFoodDefinitionById(foodBarcode.localFoodId)
                        .flatMap(PutFoodBarcodeAction(foodBarcode)))
            }

            return foodBarcodeRequester.executeMultipleRequests(unsyncedBarcodesSingleList)
        }

        inner class PutFoodBarcodeAction(val barcode: FoodBarcode) : Func1<FoodDefinition, Single<Int>> {

            override fun call(foodDefinition: FoodDefinition): Single<Int> {
                // A barcode whose definition has no urlId yields 0 without any request and stays
                // dirty, so it is retried once the definition gets a remote id.
                if (foodDefinition.urlId == null) {
                    // We can only sync barcodes for food definitions with remote id
                    return Single.just(0)
                } else {
                    return foodBarcodeRequester.put(
                        barcode,
                        foodDefinition)
                        .flatMap(CleanFoodBarcode(barcode))
                        .onErrorResumeNext(SetBarcodeCleanIfFatal(barcode))
                }
            }
        }

        inner class CleanFoodBarcode(val barcode: FoodBarcode) : Func1<ApiResponse, Single<Int>> {

            override fun call(response: ApiResponse): Single<Int> {
                return cleanBarcode()
            }

            fun cleanBarcode(): Single<Int> {
                return SetFoodBarcodeClean(barcode).run()
            }
        }

        inner class SetBarcodeCleanIfFatal(val barcode: FoodBarcode) : Func1<Throwable, Single<Int>> {

            override fun call(throwable: Throwable): Single<Int> {
                // Throwables that are not an HttpError are treated as not fatal.
                if ((throwable as? HttpError)?.isNotFoundOrTooManyRequests == true) {
                    // Fatal error: mark the barcode as not dirty so it is not sent again
                    return SetFoodBarcodeClean(barcode).run()
                } else {
                    // Returning 0 instead of the error keeps the error from reaching the combined
                    // Single, and the dirty flag stays set.
                    return Single.just(0)
                }
            }
        }

    }


}
