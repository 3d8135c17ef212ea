/*
 * Maps the rows of a caller-built query to FoodBarcode objects through SelectDatabaseOperation and
 * the injected mapper, adding no filter of its own.
 */
package velrato.android.common.domain.db.foodbarcode

import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.foodbarcode.FoodBarcode
import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper
import rx.Single
import javax.inject.Inject

/**
 * Reads food barcodes (table food_barcode: barcode, local_food_id, dirty).
 */
class FoodBarcodeRepository @Inject constructor() {

    @Inject
    lateinit var mapper: FoodBarcodeMapper

    /**
     * mapper is read when select builds the mapping function, so it must be injected before the
     * first call.
     */
    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<FoodBarcode>> {
        return SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(mapper))
    }
}
