/*
 * Loads all check-in barcodes from the repository on the IO scheduler and delivers them on the
 * Android main thread. On the way, it stores the list in barcodes through StoreBarcodesFunc.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter

import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class CheckInBarcodeGetInteractor @Inject constructor() {

    @Inject
    lateinit var mCheckInBarcodeRepository: CheckInBarcodeRepository

    /**
     * This holds the list from the last successful load and stays empty until one completes; the
     * delete dialog indexes into it by pager position.
     */
    var barcodes: List<CheckInBarcode> = ArrayList()

    fun get(): Single<List<CheckInBarcode>> {
        return mCheckInBarcodeRepository.findAll()
                .map(StoreBarcodesFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
