package velrato.android.common.domain.db.checkinbarcode

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the CheckInBarcode database operations, which callers run inside it.
 */
class CheckInBarcodeDataMapper @Inject constructor() : DataMapper()
