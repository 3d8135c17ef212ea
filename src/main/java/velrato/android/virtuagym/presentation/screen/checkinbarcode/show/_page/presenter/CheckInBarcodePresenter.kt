/*
 * Keeps the injected barcode image generator and dimension converter, plus the view reference, as
 * public fields; the fragment sets mView and reads these fields directly to build its barcode
 * image.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter

import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.data.barcode.BarcodeImageGenerator
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeView
import javax.inject.Inject

class CheckInBarcodePresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var mBarcodeImageGenerator: BarcodeImageGenerator
    @Inject
    lateinit var mDimensionConverter: DimensionConverter
    lateinit var mView: CheckInBarcodeView

}
