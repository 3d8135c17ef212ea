package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleteInteractor
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesView
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Subscriptions are collected in one CompositeSubscription so they can be released together.
 */
class CheckInBarcodesPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var checkInBarcodeGetInteractor: CheckInBarcodeGetInteractor
    @Inject
    lateinit var checkInBarcodeDeleteInteractor: CheckInBarcodeDeleteInteractor
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: CheckInBarcodesView

    val subscriptions = CompositeSubscription()

    /**
     * An empty list closes the screen instead of showing an empty pager, and opens the create screen
     * in its place, so a first barcode can be added; this also runs after the last barcode is
     * deleted.
     */
    fun loadBarcodes() {
        subscriptions.add(checkInBarcodeGetInteractor.get()
                .subscribe({ barcodes ->
                    if (barcodes.isEmpty()) {
                        navigator.openCheckInBarcode()
                        navigator.finish()
                    } else {
                        view.setBarcodes(barcodes)
                    }
                },
                   OnErrorLogException())
        )
    }

}
