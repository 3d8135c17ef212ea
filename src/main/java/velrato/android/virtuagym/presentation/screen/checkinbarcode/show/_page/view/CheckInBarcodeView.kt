/*
 * The fragment implements this to supply the barcode and screen width and to receive the generated
 * image.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view

import android.graphics.Bitmap
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode

interface CheckInBarcodeView {

    fun getCheckInBarcode(): CheckInBarcode
    fun getScreenWidth(): Int
    fun showBarcodeImage(bitmap: Bitmap?)

}
