/*
 * Sits between the switcher screen and the data. loadItems pushes the retrieved clubs to the
 * attached view. switchToClub finishes at once for the already selected club and reports a missing
 * connection. Otherwise it shows loading while SwitchClub loads the chosen club's data, then
 * finishes or shows an error. setView must come first, because every view call is skipped while
 * view is null. onPause clears the subscriptions collected in subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.presenter

import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Lists the user's clubs and makes the chosen one the active club.
 */
class ClubSwitcherPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var retrieveInteractor: ClubSwitcherRetrieveInteractor
    @Inject lateinit var switchClub: SwitchClub
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    private var view: View? = null
    private val subscriptions = CompositeSubscription()

    interface View {
        fun showClubs(items: List<ClubSwitcherItem>)
        fun showNetworkError()
        fun showSwitchError()
        fun showLoading()
        fun dismissLoading()
        fun finishWithSuccess()
    }

    fun setView(view: View) {
        this.view = view
    }

    fun loadItems() {
        // Each call adds another subscription; the activity calls this on every resume, and
        // onPause clears them again.
        subscriptions.add(retrieveInteractor.retrieveItems().subscribeSafely { view?.showClubs(it) })
    }

    fun switchToClub(item: ClubSwitcherItem) {
        // The active club needs no switch, so choosing it simply closes the screen as a success.
        if (item.selected) {
            view?.finishWithSuccess()
            return
        }
        // Checked before showing loading, so an offline tap shows only the network error and no
        // dialog flashes.
        if (!networkDetector.isConnected()) {
            view?.showNetworkError()
            return
        }
        view?.showLoading()
        // Both outcomes dismiss the loading dialog before reporting, so it does not stay open once
        // the switch has ended.
        switchClub.loadSwitchData(item.clubId).subscribe({
            view?.dismissLoading()
            view?.finishWithSuccess()
        }, {
            view?.dismissLoading()
            view?.showSwitchError()
        })
    }

    fun onPause() = subscriptions.clear()
}
