/*
 * Drives the home screen's bottom navigation. selectTab moves the highlight and content to a tab
 * and swaps the selected item's view state, while the unread-notification count is loaded from the
 * repository and shown as a badge. The view and bottomNavigationItems must be set before selectTab
 * runs, and the view must also be set before any notification load emits. Notification and
 * sync-finished subscriptions are collected in one CompositeSubscription so they can be released
 * together.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.presenter

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely

import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.presentation.screen.home.overview.model.HomeScreenTabsInteractor
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem

import javax.inject.Inject

import kotlin.math.min

import rx.subscriptions.CompositeSubscription

class HomeNavigationPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var homeScreenTabsInteractor: HomeScreenTabsInteractor
    @Inject
    lateinit var notificationRepository: NotificationRepository
    @Inject
    lateinit var syncBus: SyncBus

    lateinit var view: View

    var bottomNavigationItems: MutableList<BottomNavigationItem> = mutableListOf()

    /**
     * Index into bottomNavigationItems of the current tab; selectTab keeps it within the list
     * bounds.
     */
    var selectedPosition: Int = 0

    var lastRefreshTimestamp: Long = -1

    val subscriptions = CompositeSubscription()

    /**
     * The view receives the raw position, but list indexes are clamped to the last index: with 3
     * items, a stored 5 and a requested 7 both become 2. An animated selection only hides the
     * previous bar. Otherwise the previous item is deselected with its out animation and the new
     * item is bound directly. Always returns true.
     */
    fun selectTab(position: Int, animate: Boolean): Boolean {
        view.highlightTab(position)
        view.showTab(position)

        if (bottomNavigationItems.isNotEmpty()) {
            val lastItemIndex = bottomNavigationItems.size - 1
            val previousPosition = min(selectedPosition, lastItemIndex)
            val currentSelectedPosition = min(position, lastItemIndex)
            val previousSelectedItem = bottomNavigationItems[previousPosition]
            val currentSelectedItem = bottomNavigationItems[currentSelectedPosition]

            selectedPosition = currentSelectedPosition

            if (animate) {
                previousSelectedItem.navItemView?.hideBar()
            } else {
                previousSelectedItem.navItemView?.setOutAnimation(previousSelectedItem.outAnimation)
                previousSelectedItem.navItemView?.onDeselected()
                currentSelectedItem.bindView()
            }
        }

        return true
    }

    fun setAmountOfUnreadNotifications() {
        // The badge goes on the last tab, so with five tabs it is set at position 4. Each call
        // adds a new subscription, so repeated refreshes and sync events accumulate in
        // subscriptions.
        val subscription = notificationRepository.findUnViewedAmount()
                .applySchedulers()
                .subscribeSafely { unreadNotifications ->
                    view.setUnreadNotifications(homeScreenTabsInteractor.tabs.size - 1, unreadNotifications)
                }
        subscriptions.add(subscription)
    }

    fun refresh() = setAmountOfUnreadNotifications()

    /** Keeps the unread badge up to date after every sync while the screen is resumed. */
    fun subscribeToSyncFinished() {
        subscriptions.add(syncBus.subscribeSyncFinished(HomeNavigationPresenterSyncFinishedAction(this)))
    }

    interface View {
        fun setBottomNavigationItems(items: List<BottomNavigationItem>)
        fun showLoadingState()
        fun hideLoadingState()
        fun showTab(position: Int)
        fun highlightTab(position: Int)
        fun setUnreadNotifications(position: Int, unreadAmount: Int)
    }
}
