package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter

class UnreadNotificationCountAction(private val presenter: HomeMeHeaderPresenter) : Function1<Int, Unit> {
    /**
     * Shows the unread indicator only for counts above zero; zero or negative hides it, yet the
     * amount is always set.
     */
    override fun invoke(unreadCount: Int) {
        if (unreadCount > 0)
            presenter.view.showUnreadNotifications()
        else
            presenter.view.hideUnreadNotifications()
        presenter.view.setAmountOfUnreadNotifications(unreadCount)
    }
}
