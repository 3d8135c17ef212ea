package velrato.android.common.domain.db.foodbarcode

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the FoodBarcode database operations, which callers run inside it.
 */
class FoodBarcodeDataMapper @Inject constructor() : DataMapper()
