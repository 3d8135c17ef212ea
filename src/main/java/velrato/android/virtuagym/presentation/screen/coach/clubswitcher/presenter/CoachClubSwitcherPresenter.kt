/*
 * Shows the coach's clubs and switches to the chosen one. Choosing the already selected club
 * finishes at once, and a switch is refused while offline. Otherwise a loading indicator stays up
 * until the switch completes or fails. The view is nullable, so view calls made before setView do
 * nothing.
 */
package velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter

import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.domain.coach.SwitchClubCoach
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Lists the coach's clubs and switches the coach to the chosen one, syncing its clients first.
 */
class CoachClubSwitcherPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var retrieveInteractor: ClubSwitcherRetrieveInteractor
    @Inject lateinit var switchClubCoach: SwitchClubCoach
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
        // Kept in subscriptions, so onPause drops a club list that arrives afterwards.
        subscriptions.add(retrieveInteractor.retrieveItems().subscribeSafely { view?.showClubs(it) })
    }

    fun switchToClub(item: ClubSwitcherItem) {
        // The current club needs no switch, so the screen closes as if the switch had succeeded.
        if (item.selected) {
            view?.finishWithSuccess()
            return
        }
        if (!networkDetector.isConnected()) {
            view?.showNetworkError()
            return
        }
        view?.showLoading()
        // This subscription is not added to subscriptions, so onPause does not cancel a switch
        // that is running; its callbacks still reach whatever view is set.
        switchClubCoach.switchTo(item.clubId).subscribe({
            view?.dismissLoading()
            view?.finishWithSuccess()
        }, {
            view?.dismissLoading()
            view?.showSwitchError()
        })
    }

    fun onPause() = subscriptions.clear()
}
