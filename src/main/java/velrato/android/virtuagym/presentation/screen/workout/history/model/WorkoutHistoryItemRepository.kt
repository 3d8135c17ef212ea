/*
 * Builds the workout history list from the local database. queryWorkoutHistoryItemsForUser
 * composes a plan_instance query joined to plan_definition. queryWorkoutHistoryItems runs that
 * query and maps the rows to WorkoutHistoryItem. addActivityDataToItem then sets each item's done
 * and total activity counts with one aggregate query per item. These per-item queries run
 * concurrently, and all of them finish before the list is returned, so callers receive items whose
 * counts are already set.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.model

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanMapper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import javax.inject.Inject

class WorkoutHistoryItemRepository @Inject constructor() : Repository<WorkoutHistoryItem>() {

    /**
     * Converts each cursor row of the history query into a WorkoutHistoryItem. It is
     * field-injected, so it must be set before queryWorkoutHistoryItems runs.
     */
    @Inject
    lateinit var mapper: CurrentWorkoutPlanMapper

    /**
     * @param item    Already existing WorkoutHistoryItem; nothing is done when it is null.
     */
    suspend fun addActivityDataToItem(item: WorkoutHistoryItem?) {
        if (item == null) return

        // Counts the activity rows whose PLAN_INSTANCE_ID or PLAN_INSTANCE_LOCAL_ID matches the
        // item's ids, and sums their DONE column. For example, four matching rows with DONE values
        // 1, 0, 1 and 1 give total_activities 4 and done_activities 3. With no matching rows,
        // COUNT is 0 and SUM is NULL.
        val activityDataQuery = SqlQueryBuilder()
            .add(
                StringBuilder()
                    .append("SELECT ")
                    .append("COUNT(*)")
                    .append(" AS total_activities, ")
                    .append("SUM(")
                    .append(ActivityTable.DONE)
                    .append(") AS done_activities ")
                    .append("FROM ")
                    .append(ActivityTable.TABLE_NAME)
                    .append(' ')
                    .append("WHERE (")
                    .append(ActivityTable.PLAN_INSTANCE_ID)
                    .append(" = ")
                    .append(item.planDefinitionId)
                    .append(' ')
                    .append("OR ")
                    .append(ActivityTable.PLAN_INSTANCE_LOCAL_ID)
                    .append(" = ")
                    .append(item.planInstanceId)
                    .append(")").toString()
            )
            .build()

        val activityDataCursor = runQuery(activityDataQuery)
        // An aggregate query without GROUP BY returns exactly one row, so this branch is taken
        // even when no activities match.
        if (activityDataCursor.moveToFirst()) {
            item.doneActivities =
                activityDataCursor.getInt(activityDataCursor.getColumnIndexOrThrow(DONE_ACTIVITIES))
            item.totalActivities =
                activityDataCursor.getInt(activityDataCursor.getColumnIndexOrThrow(TOTAL_ACTIVITIES))
        }
        activityDataCursor.close()
    }

    /**
     * The range is inclusive of whole days: startDate is widened to its start of day and endDate
     * to its end of day.
     */
    suspend fun queryWorkoutHistoryItemsForUser(
        id: Int,
        startDate: Timestamp,
        endDate: Timestamp
    ): MutableList<WorkoutHistoryItem> {
        // Keeps the user's undeleted instances whose span overlaps the range, meaning they start
        // before the range ends and end after it begins. For example, an instance from day 1 to
        // day 3 is kept for a range of day 2 to day 5. The LEFT JOIN keeps instances that match no
        // plan definition by either remote or local id. Rows are sorted by start_date ascending,
        // and rows with the same start_date are sorted by _id descending.
        val allHistoryItems = queryWorkoutHistoryItems(
            StringBuilder()
                .append("SELECT  plan_instance.plan_inst_id")
                .append(", plan_definition.").append(PlanDefinitionTable.THUMBNAIL)
                .append(",").append(" plan_definition.").append(PlanDefinitionTable.NAME)
                .append(", ").append(" plan_instance.").append("_id")
                .append(", ").append(" plan_instance.").append("plan_inst_id")
                .append(", ").append(" plan_instance.").append("start_date")
                .append(", ").append(" plan_instance.").append("remote_plan_definition_id")
                .append(", ").append(" plan_instance.").append("end_date")
                .append(" FROM ").append("plan_instance").append(" AS plan_instance")
                .append(" LEFT JOIN ").append(PlanDefinitionTable.TABLE_NAME).append(" AS plan_definition")
                .append(" ON (plan_instance.")
                .append("remote_plan_definition_id")
                .append(" = plan_definition.")
                .append(PlanDefinitionTable.REMOTE_ID)
                .append(" OR")
                .append(" plan_instance.")
                .append("local_plan_definition_id")
                .append(" = plan_definition.")
                .append(PlanDefinitionTable.LOCAL_ID)
                .append(")")
                .append(" WHERE plan_instance.")
                .append("user_id").append(" = ").append(id)
                .append(" AND plan_instance.")
                .append("start_date")
                .append(" <= ")
                .append(endDate.endOfDay().millis)
                .append(" ")
                .append(" AND plan_instance.")
                .append("deleted").append(" = 0")
                .append(" AND ")
                .append("end_date")
                .append(" >= ")
                .append(startDate.startOfDay().millis)
                .append(" ORDER BY plan_instance.").append("start_date")
                .append(" ASC,")
                .append(" plan_instance.").append("_id")
                .append(" DESC ").toString()
        )

        return allHistoryItems
    }

    /**
     * The query must return the columns that the mapper reads, as the query built above does.
     */
    suspend fun queryWorkoutHistoryItems(query: String): MutableList<WorkoutHistoryItem> {
        val workoutHistoryCursor = runQuery(
            SqlQueryBuilder()
                .add(query)
                .build()
        )
        val workoutHistoryItems: MutableList<WorkoutHistoryItem> = mapToEntities(workoutHistoryCursor, mapper)

        // Each async call updates only its own item in place, so the coroutines share no state.
        // awaitAll suspends until every count query has finished and rethrows the first failure.
        workoutHistoryItems.map { activityData ->
            GlobalScope.async { addActivityDataToItem(activityData) }
        }.awaitAll()

        return workoutHistoryItems
    }

    /**
     * These names must match the AS aliases in the activity query, because the cursor columns are
     * looked up by them.
     */
    companion object {
        private const val TOTAL_ACTIVITIES = "total_activities"
        private const val DONE_ACTIVITIES = "done_activities"
    }
}
