/*
 * Turns a user-typed id and name into a CODE_39 CheckInBarcode, running the id through the
 * validator first. Any exception raised while validating or constructing is rethrown as
 * IllegalArgumentException with the same message, so the activity's click handler can catch it and
 * show that message on the id field.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model

import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.virtuagym.data.barcode.BarcodeValidator
import javax.inject.Inject

class CheckInBarcodeCreateInteractor @Inject constructor() {
    @Inject lateinit var mCheckInBarcodeDataMapper: CheckInBarcodeDataMapper
    @Inject lateinit var mBarcodeValidator: BarcodeValidator

    fun createBarcode(id: String, name: String): CheckInBarcode {
        try {
            val type = BarcodeType.CODE_39 // always CODE_39
            mBarcodeValidator.validateBarcode(id, type)
            return CheckInBarcode(id, type, name)
        } catch (e: Exception) {
            // Rethrown with only the validation message
            throw IllegalArgumentException(e.message)
        }
    }
}
