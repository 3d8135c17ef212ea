/*
 * Writes notifications into the notification table using SQLite replace, so a row whose key
 * already exists is overwritten.
 */
package velrato.android.virtuagym.domain.db.notification.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import javax.inject.Inject

/**
 * DB operation to add a list of notifications to SQLite database.
 */
class ReplaceNotifications(notifications: List<Notification>) : AsyncDatabaseListTransaction<Any>(notifications) {

    @Inject lateinit var mapper: NotificationMapper

    /**
     * The mapper comes from the application component and must be injected here, before
     * processItem reads the lateinit field.
     */
    init {
        val component = DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent)
                .build()
        component.inject(this)
    }

    override fun processItem(item: Any): Int {
        // Items are typed Any, so anything other than a Notification throws ClassCastException.
        val notification = item as Notification

        val id = database.replace("notification", null,
                mapper.toContentValues(notification))

        // Replace returns -1 on failure, so that item counts as 0 written.
        return if (id > 0) 1 else 0
    }
}
