/*
 * Deletes a check-in barcode through CheckInBarcodeDataMapper on the io scheduler and delivers the
 * result on the main thread. A null barcode yields 0 at once without touching storage.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import javax.inject.Inject

/** Removes a stored check-in barcode; a missing barcode deletes nothing. */
class CheckInBarcodeDeleteInteractor @Inject constructor() {
    @Inject lateinit var mCheckInBarcodeDataMapper: CheckInBarcodeDataMapper

    fun delete(barcode: CheckInBarcode?): Single<Int> {
        // Returns the same Single type as a real delete, so callers handle both cases alike.
        if (barcode == null) return Single.just(0)
        return mCheckInBarcodeDataMapper.deleteCheckInBarcode(barcode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
