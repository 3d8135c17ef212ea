package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter

import android.graphics.Bitmap

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

/**
 * Holds the header view and the injected collaborators; the view must be assigned before anything
 * calls into it.
 */
class HomeMeHeaderPresenter @Inject constructor() {

    /**
     * Not set by injection, so touching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Collects subscriptions made while binding so they can be released together later.
     */
    val subscriptions = CompositeSubscription()

    @Inject
    lateinit var profilePickerBus: ProfilePickerBus
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var notificationRepository: NotificationRepository

    /** Shows how many notifications are unread (UnreadNotificationCountAction). */
    fun loadUnreadNotifications() {
        subscriptions.add(notificationRepository.findUnViewedAmount().applySchedulers().subscribeSafely(UnreadNotificationCountAction(this)))
    }

    /** Reloads the count after every sync, as home's bottom badge does (HomeNavigationPresenter). */
    fun subscribeToSyncFinished() {
        subscriptions.add(SyncBus().subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() = loadUnreadNotifications()
        }))
    }

    fun onNotificationsClicked() = navigator.openNotificationCenter()

    interface View {

        fun showLoading()

        fun hideUnreadNotifications()

        fun hideLoading()

        fun showEditProfile()

        fun showNameWithCount(name: String, count: Int)

        fun showUnreadNotifications()

        fun setAmountOfUnreadNotifications(amount: Int)

        fun setImage(bitmap: Bitmap)

        fun setName(name: String)

        fun showProfilePicker()

        fun showNotifications()
    }
}
