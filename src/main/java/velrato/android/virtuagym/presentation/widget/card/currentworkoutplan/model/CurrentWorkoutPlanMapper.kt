/*
 * Turns one database cursor row into a WorkoutHistoryItem for the current workout plan card. It
 * reads the row id, the plan instance column, the start and end timestamps, the plan name and the
 * thumbnail. A missing plan name falls back to a localized string from the injected
 * ResourceRetriever, so that field must be set before mapCursor runs. The activity counts do not
 * come from the row and are fixed at zero.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model

import android.database.Cursor
import app.db.sql.getTimestampColumn
import android.provider.BaseColumns
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class CurrentWorkoutPlanMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<WorkoutHistoryItem> {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun mapCursor(cursor: Cursor) = WorkoutHistoryItem(
            planInstanceId = cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)),
            planDefinitionId = cursor.getLong(cursor.getColumnIndexOrThrow("plan_inst_id")),
            startDate = cursor.getTimestampColumn("start_date", Timestamp.FACTORY),
            endDate = cursor.getTimestampColumn("end_date", Timestamp.FACTORY),
            planName = cursor.getString(
                    cursor.getColumnIndexOrThrow(PlanDefinitionTable.NAME)).let {
                // A null or empty name both take the fallback, so planName is never null or empty
                // after this step.
                if (it.isNullOrEmpty()) {
                    resourceRetriever.getString(R.string.workout)
                } else it
            },
            planImageUrl = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.THUMBNAIL)),
            totalActivities = 0,
            doneActivities = 0
    )
}
