/*
 * Stores a new check-in barcode and closes the screen once the insert completes. The insert goes
 * through the interactor's data mapper on the IO scheduler and is observed on the main thread,
 * where the navigator's activity is given RESULT_OK before it finishes; errors go to
 * OnErrorLogException instead. The activity fills the injected fields and view before any click
 * can reach saveBarcode.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter

import android.app.Activity
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInBarcodeCreateView
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class CheckInBarcodeCreatePresenter @Inject constructor() : ScreenPresenter() {
    @Inject lateinit var checkInBarcodeCreateInteractor: CheckInBarcodeCreateInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: CheckInBarcodeCreateView
    /**
     * Cleared by the activity in onPause, which unsubscribes any insert still in flight, so that
     * insert will no longer set the result or finish the screen.
     */
    val subscriptions = CompositeSubscription()

    fun saveBarcode(barcode: CheckInBarcode) {
        val subscription = checkInBarcodeCreateInteractor.mCheckInBarcodeDataMapper.insertCheckInBarcodes(listOf(barcode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            navigator.activity.setResult(Activity.RESULT_OK)
                            navigator.finish()
                        },
                        OnErrorLogException()
                )
        subscriptions.add(subscription)
    }
}
