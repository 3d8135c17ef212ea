package velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.domain.googlefit.GoogleFitActivityInteractor
import velrato.android.virtuagym.domain.googlefit.GoogleFitInteractor
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import velrato.virtuagym.client.android.R
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/** Connects and disconnects Google Fit from its row on the connection overview. */
class GoogleFitConnectionOverviewPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var googleFitInteractor: GoogleFitInteractor
    @Inject lateinit var googleFitActivityInteractor: GoogleFitActivityInteractor

    lateinit var view: ConnectionOverviewPresenter.View

    val subscriptions = CompositeSubscription()

    /** Switching on asks for the permissions and the Google account, then reads the data once; off signs out. */
    fun onBondStateChangedRequested(isBonded: Boolean) {
        if (!isBonded) {
            googleFitInteractor.disconnect()
            return
        }
        googleFitInteractor.checkPermissionsAndConnect(object : GoogleFitInteractor.Listener {
            override fun onConnected() {
                subscriptions.add(googleFitActivityInteractor.storeGoogleFitDataAsActivities()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.hideProgress() }, { view.hideProgress() }))
            }

            override fun onConnectionCancelled() {
                view.hideProgress()
            }
        })
    }

    fun displayInfoDialog() {
        dialogFactory.createMessageDialogWithIcon(R.drawable.ic_google_fit, R.string.google_fit_subtitle).show()
    }

    /** The tip stays hidden from now on (the adapter reads the same preference). */
    fun hideTip() {
        VelratoAppBase.prefs.setBoolean("google_fit.tip_enabled", false)
        view.hideProgress()
    }
}
