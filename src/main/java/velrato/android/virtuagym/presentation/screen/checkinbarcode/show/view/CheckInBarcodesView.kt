/*
 * Lets a caller hand barcodes to a screen and read which page position it currently shows.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view

import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode

interface CheckInBarcodesView {

    fun setBarcodes(barcodes: List<CheckInBarcode>)

    val currentPosition: Int
}
