/*
 * Builds the query for the active user's activities in the view's current month and shows the
 * result. The month range comes from view.currentDay and the user from the repository's
 * UserDetails. The loaded list is stored in items before it is passed to view.showItems.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.presenter

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp

suspend fun ActivityCalendarPagePresenter.getDayItems() {
    val currentDay: Timestamp = view.currentDay

    val firstDayOfActiveMonth: Timestamp = currentDay.startOfMonth()
    val lastDayOfActiveMonth: Timestamp = currentDay.endOfMonth()

    @Suppress("UNUSED_VARIABLE")
    val today = System.currentTimeMillis()

    // Both bounds are inclusive (>= firstMillis, <= lastMillis), so activities at the exact month
    // edges are kept.
    val firstMillis = firstDayOfActiveMonth.startOfDay().toMillis()
    val lastMillis = lastDayOfActiveMonth.endOfDay().toMillis()

    val activitiesActivityDefinitionsRelation = StringBuilder()
        .append(ActivityTable.TABLE_NAME).append(".")
        .append(ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID).append("=")
        .append(ActivityDefinitionTable.TABLE_NAME).append(".")
        .append(ActivityDefinitionTable.ACTDEF_ID)
        .toString()

    val query = SqlQueryBuilder().apply {
        select(ActivityTable.TIMESTAMP, ActivityTable.DONE, ActivityTable.EVENT_ID)
        // Listing both tables and joining them in the WHERE condition works as an inner join, so
        // activities without a matching definition row are left out.
        addClause("FROM", ActivityTable.TABLE_NAME, ActivityDefinitionTable.TABLE_NAME)
        addCondition("WHERE", activitiesActivityDefinitionsRelation)
        // Add Filter on User
        addCondition("AND", ActivityTable.USER_ID)
        whereEquals(activityCalendarDayItemRepository.userDetails.getActiveUserId())

        // Restrict to month
        addCondition("AND", ActivityTable.TIMESTAMP)
        whereGreaterOrEqual(firstMillis)

        addCondition("AND", ActivityTable.TIMESTAMP)
        whereLessOrEqual(lastMillis)

        // A row is kept if it has no steps, or if its definition id is neither 161 nor 517; rows
        // with steps under those two ids are dropped.
        addCondition(
            "AND",
            "((${ActivityTable.STEPS} IS NULL OR ${ActivityTable.STEPS} = 0) OR (${
                ActivityTable.TABLE_NAME
            }.${
                ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID
            } != 161 AND ${
                ActivityTable.TABLE_NAME
            }.${
                ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID
            } != 517))"
        )

        addCondition("AND", ActivityTable.DELETED)
        whereEquals(0)
        // The view receives the items in ascending time order.
        addClause(
            "ORDER BY",
            "${ActivityTable.TIMESTAMP} ASC"
        )
    }.build()

    items = activityCalendarDayItemRepository.queryDayItems(query)
    view.showItems(items)
}
