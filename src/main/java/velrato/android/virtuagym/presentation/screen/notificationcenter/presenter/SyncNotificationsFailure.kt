/*
 * Failure callback for the notification sync: it only hides the presenter's loader and ignores the
 * failure's details.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.presenter

import velrato.android.common.domain.sync.worker.SyncWorker

class SyncNotificationsFailure(private val presenter: NotificationCenterPresenter) : (SyncWorker.SyncFailure) -> Unit {

    override fun invoke(failure: SyncWorker.SyncFailure) {
        presenter.view.hideLoading()
    }
}
