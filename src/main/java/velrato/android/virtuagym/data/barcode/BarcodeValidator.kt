/*
 * Checks that an ID can be drawn as a barcode of the given type by encoding it into a throwaway
 * 100x100 bitmap; any failure is logged and rethrown as IllegalArgumentException.
 */
package velrato.android.virtuagym.data.barcode

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import com.journeyapps.barcodescanner.BarcodeEncoder
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.logging.Logger
import javax.inject.Inject

class BarcodeValidator @Inject constructor() {
    fun validateBarcode(id: String, barcodeType: BarcodeType) {
        try {
            val barcodeEncoder = BarcodeEncoder()
            barcodeEncoder.encodeBitmap(id, ViewRxDataHelpers.toBarcodeFormat(barcodeType), 100, 100)
        } catch (e: Exception) {
            Logger.recordException(e)
            // Uses the cause's message, not the caught exception's own; with no cause or no
            // message the fixed text is used.
            throw IllegalArgumentException(
                e.cause?.message ?: "Invalid ID"
            )
        }
    }
}
