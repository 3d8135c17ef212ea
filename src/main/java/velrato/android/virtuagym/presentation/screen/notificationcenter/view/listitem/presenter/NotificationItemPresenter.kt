/*
 * Holds the state for one notification row: the bound notification, the row's view callback, a
 * deeplink handler and a CompositeSubscription for the row's database writes. The adapter sets
 * view and notification on each bind, before any click can read them.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view.listitem.presenter

import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class NotificationItemPresenter @Inject constructor() {

    interface View {
        fun showRead()
    }

    @Inject lateinit var notificationDataMapper: NotificationDataMapper
    @Inject lateinit var deeplinkHandler: DeeplinkHandler

    val subscriptions = CompositeSubscription()
    lateinit var view : View
    lateinit var notification : Notification

}
