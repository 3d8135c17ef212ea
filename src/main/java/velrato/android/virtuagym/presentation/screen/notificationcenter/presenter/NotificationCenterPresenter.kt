/*
 * Loads up to 50 stored notifications from the local database for the notification center screen,
 * and starts a background sync that refreshes them. loadNotifications builds a SQL query and runs
 * it as an Rx Single. It maps the cursor rows to Notification objects and passes the list, and
 * whether it is empty, to the View. syncNotifications shows the loader, appends a notification
 * sync work request and observes its WorkInfo LiveData; SyncNotificationsSuccess and
 * SyncNotificationsFailure then call back into this presenter. The view field must be assigned
 * before either method runs.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.presenter

import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.common.data.LifecycleWorkStateObserver
import androidx.work.WorkInfo
import androidx.lifecycle.LiveData
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.domain.model.notification.Notification
import rx.subscriptions.CompositeSubscription
import rx.functions.Action1
import javax.inject.Inject

class NotificationCenterPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Upper bound on rows read per load, so the screen shows at most the 50 newest notifications.
     */
    companion object { const val QUERY_LIMIT = 50 }

    interface View {
        fun showLoading()
        fun showNotifications(notifications: List<Notification>)
        fun setEmpty(empty: Boolean)
        fun hideLoading()
        fun isLoading() : Boolean
    }

    /**
     * Set by the screen before use; syncNotifications reads it at once, while loadNotifications
     * reads it only inside its result callback.
     */
    lateinit var view: View

    @Inject lateinit var notificationRepository: NotificationRepository
    @Inject lateinit var notificationDataMapper: NotificationDataMapper
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    val subscriptions = CompositeSubscription()

    fun loadNotifications() {
        val repository = notificationRepository

        // Latest non-deleted notifications, newest first
        val query = SqlQueryBuilder()
                .addClause("SELECT", "*")
                .addClause("FROM", "notification")
                .addClause("WHERE", "deleted = 0")
                .addClause("ORDER BY", "timestamp DESC")
                .limit(QUERY_LIMIT)
                .build()

        // Each cursor row goes through the repository's mapper, then is cast to Notification; a
        // mapped entity of any other type fails the cast and the load.
        val notificationsSingle = SelectDatabaseOperation(query).toSingle()
                .map(MapCursorToEntitiesFunction(repository.notificationMapper))
                .map { rows -> rows.map { it as Notification } }
        // An empty result still reaches the view: the list is shown empty and setEmpty(true) lets
        // the screen show its empty state.
        val subscription = subscribeSafely(applySchedulers(notificationsSingle), Action1<List<Notification>> { notifications ->
                    view.showNotifications(notifications)
                    view.setEmpty(notifications.isEmpty())
                })
        // Kept in the shared CompositeSubscription so every load can be cleared together with the
        // screen's other subscriptions.
        subscriptions.add(subscription)
    }

    /** Downloads new notifications, then shows the stored ones again (a failure only stops the loader). */
    fun syncNotifications() {
        // Shown before the work is queued; only the success or failure callback hides it again.
        view.showLoading()
        @Suppress("UNCHECKED_CAST")
        val workInfo = syncWorkerManager.appendSync(FitnessSyncWorkerType.NOTIFICATION_SYNC.type) as LiveData<List<WorkInfo>>
        // observeForever is not tied to a lifecycle owner, so the callbacks run even when no
        // screen lifecycle is active.
        workInfo.observeForever(
            LifecycleWorkStateObserver(workInfo, SyncNotificationsSuccess(this), SyncNotificationsFailure(this))
        )
    }
}
