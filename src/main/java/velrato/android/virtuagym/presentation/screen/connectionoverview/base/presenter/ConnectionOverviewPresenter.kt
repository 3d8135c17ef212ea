/*
 * Presenter for the connection overview screen: it pulls the merged row list from the injected
 * model and pushes it to its View. Every refresh in these files goes through updateItems, whether
 * it comes from a runnable, a sync or disconnect event, or a scanner-dialog event. The view is a
 * lateinit field, so it must be assigned before onResume or any refresh runs.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceBus
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneServiceBus
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.NeoHealthBus
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter.NeoHealthConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ConnectionOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var neoHealthBus : NeoHealthBus
    @Inject
    lateinit var firebaseAnalyticsInteractor : FirebaseAnalyticsInteractor

    lateinit var view: View

    @Inject
    lateinit var model : ConnectionOverviewModel

    @Inject
    lateinit var googleFitConnectionOverviewPresenter : GoogleFitConnectionOverviewPresenter
    @Inject
    lateinit var neoHealthConnectionOverviewPresenter : NeoHealthConnectionOverviewPresenter

    @Inject
    lateinit var neoHealthOneServiceBus : NeoHealthOneServiceBus
    @Inject
    lateinit var neoHealthGoServiceBus : NeoHealthGoServiceBus

    /**
     * Collects the Rx subscriptions made in onResume so they can be unsubscribed together.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Rebuilds the whole list on each call instead of patching single rows. It hands the view a
     * new list made by toList, so the view does not hold the model's mutable list.
     */
    fun updateItems() {
        val items = model.getListItems()
        view.showItems(items.toList())
    }

    /** Refreshes the list whenever a NeoHealth device finishes syncing or the scanner dialog closes. */
    fun onResume() {
        // The Go and One subscriptions observe on the Android main thread, so their updateItems
        // calls and the view updates run there.
        subscriptions.add(NeoHealthGoServiceBus.syncCompletedSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubscribeToNeoHealthGoOnSyncFinishedAction<Void?>(this)))
        subscriptions.add(NeoHealthOneServiceBus.disconnectSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubscribeToNeoHealthOneOnSyncFinishedAction<Void?>(this)))
        subscriptions.add(NeoHealthBus.eventSubject.subscribe(SubscribeToNeoHealthScannerDialogCancelledAction<Void?>(this)))
    }

    /**
     * Contract the screen implements; within this presenter only showItems is called.
     */
    interface View {
        fun showItems(items : List<ConnectionListItem>)
        fun showBleScanner(dialog : BLEDeviceScannerDialog)
        fun hideProgress()
        fun showConnectionState(previousState : Int, currentState : Int)
        fun showProgress(previousPercentage : Int, totalMinutes : Int)
        fun showMessage(message: String)
    }
}
