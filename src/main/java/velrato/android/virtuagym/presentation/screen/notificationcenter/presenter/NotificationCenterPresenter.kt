package velrato.android.virtuagym.presentation.screen.notificationcenter.presenter

import com.belvevia.certificatetransparency.I4
import com.belvevia.certificatetransparency.k5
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
     * Upper bound on rows read per load; older notifications past the newest 50 are never shown.
     */
    companion object { const val QUERY_LIMIT = 50 }

    interface View {
        fun showLoading()
        fun showNotifications(notifications: List<Notification>)
        fun setEmpty(empty: Boolean)
        fun hideLoading()
        fun isLoading() : Boolean
    }

    lateinit var view: View

    @Inject lateinit var notificationRepository: NotificationRepository
    @Inject lateinit var notificationDataMapper: NotificationDataMapper
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    val subscriptions = CompositeSubscription()

    /**
     * Reads stored notifications only and does not trigger a sync; the results replace the list on
     * the view and drive its empty state.
     */
    fun loadNotifications() {
        val repository = notificationRepository

        // Latest non-deleted notifications, newest first
        val builder = SqlQueryBuilder()
        builder.append("SELECT", "*")
        builder.append("FROM", "notification")
        builder.append("WHERE", "deleted = 0")
        builder.append("ORDER BY", "timestamp DESC")
        // Applied after the ORDER BY, so the cap keeps the 50 most recent rows rather than an
        // arbitrary 50.
        builder.limit(QUERY_LIMIT)
        val query = builder.build()

        val notificationsSingle = SelectDatabaseOperation(query).execute()
                .map(MapCursorToEntitiesFunction(repository.mapper))
        val subscription = k5(I4(notificationsSingle), Action1<List<Notification>> { notifications ->
                    view.showNotifications(notifications)
                    // Called after showNotifications so an empty query result still switches the
                    // view to its empty state.
                    view.setEmpty(notifications.isEmpty())
                })
        // Held in the shared composite so clearing it drops a pending query result instead of
        // delivering it to a gone view.
        subscriptions.add(subscription)
    }
}
