/*
 * Success callback for the notification sync: reloads the stored notifications into the screen,
 * then hides the loader.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.presenter

class SyncNotificationsSuccess(
        private val presenter: NotificationCenterPresenter): () -> Unit {

    override fun invoke() {
        presenter.loadNotifications()
        presenter.view.hideLoading()
    }
}
