/*
 * Counts notifications not yet viewed by selecting the rows of the notification table whose viewed
 * column equals 0.
 */
package velrato.android.virtuagym.domain.db.notification

import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import rx.Single
import javax.inject.Inject

class NotificationRepository @Inject constructor() : Repository<Any>() {

    @Inject lateinit var notificationMapper: NotificationMapper

    fun findUnViewedAmount(): Single<Int> {
        val queryBuilder = SqlQueryBuilder()
        queryBuilder.addClause("FROM", "notification")
        queryBuilder.addCondition("WHERE", "viewed")
        queryBuilder.whereEquals(0)

        val query = queryBuilder.build()

        val selectDatabaseOperation = SelectDatabaseOperation(query)

        // The cursor's row count is the result, and use closes the cursor. A null cursor and zero
        // rows both yield 0.
        return selectDatabaseOperation.toSingle().map { cursor ->
            cursor?.use { it.count.takeIf { count -> count > 0 } } ?: 0
        }
    }
}
