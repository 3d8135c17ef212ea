/*
 * Adapts the presenter to the sync bus, reloading the unread-notification badge each time a sync
 * finishes.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

class HomeNavigationPresenterSyncFinishedAction(private val presenter: HomeNavigationPresenter) : OnSyncFinishedAction() {
    override fun onSyncFinished() {
        presenter.setAmountOfUnreadNotifications()
    }
}
