/*
 * Runs the coach home screen's bottom navigation. attachView loads the tab items from the tabs
 * interactor, passes them to the view, hides the progress indicator and binds the first item. A
 * picked contact is routed to the presenter of the clients-list tab. onViewResumed starts the Play
 * membership check through coachIabInteractor.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view

import android.net.Uri
import kotlinx.coroutines.launch
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachIabInteractor
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import javax.inject.Inject

class CoachHomeNavigationPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showProgress()
        fun hideProgress()
        fun showError()
        fun showEmptyState()
        fun hideNavigation()
        fun showNavigation()
        fun isCoachAppActive(): Boolean
        fun setNavigationItems(items: List<BottomNavigationItem>)
        fun isTabSelected(): Boolean
        fun selectTab(position: Int)
    }

    @Inject lateinit var tabsInteractor: CoachHomeScreenTabsInteractor
    @Inject lateinit var coachIabInteractor: CoachIabInteractor

    /**
     * Assigned only in attachView, and reading this lateinit property before that throws.
     */
    lateinit var view: View

    var navigationItems: List<BottomNavigationItem> = emptyList()

    var selectedTabId = -1L

    /** Builds the tabs (clients, library, account) and opens the first one. */
    fun attachView(view: View) {
        this.view = view
        navigationItems = tabsInteractor.getNavigationItems()
        view.setNavigationItems(navigationItems)
        view.hideProgress()
        navigationItems.firstOrNull()?.bindView()
    }

    /** A contact picked to add as client goes to the clients tab, which opens the add-client screen with it. */
    fun pickContact(contactUri: Uri) {
        // If no tab holds a CoachHomeClientListFragment, or that fragment has no presenter, the
        // contact is dropped without notice. Before attachView the list is empty, so every contact
        // is dropped.
        navigationItems.map { it.fragment }.filterIsInstance<CoachHomeClientListFragment>().firstOrNull()
            ?.presenter?.onContactPicked(contactUri)
    }

    fun onViewResumed() {
        // The check runs as a coroutine in presenterScope, so this method returns before the check
        // finishes.
        presenterScope.launch { CoachHomeNavigationPresenterOnViewResumed(this@CoachHomeNavigationPresenter)() }
    }
}
