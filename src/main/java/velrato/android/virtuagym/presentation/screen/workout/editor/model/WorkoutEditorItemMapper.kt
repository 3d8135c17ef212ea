/*
 * Maps one activity cursor row to a WorkoutEditorActivityItem, reading the day index directly and
 * the other fields through inherited ActivityItemMapper helpers, and passing along what the
 * injected activityMapper builds from the same row.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.Mapper
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemMapper
import javax.inject.Inject

class WorkoutEditorItemMapper @Inject constructor() : ActivityItemMapper(), Mapper.CursorMapper<Any> {

    /**
     * Field-injected, so it must be set before mapCursor runs.
     */
    @Inject
    lateinit var activityMapper: ActivityMapper

    override fun mapCursor(cursor: Cursor): Any {
        // getColumnIndexOrThrow throws if the cursor lacks the day id column.
        val dayIndex = cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.DAY_ID))

        return WorkoutEditorActivityItem(getLocalId(cursor), getActivityDefinitionId(cursor), getTitle(cursor),
            R.drawable.ic_activity_default, getThumbnail(cursor),
            getSubtitle(cursor), getEquipment(cursor), isPro(cursor), dayIndex, getActivityType(cursor),
            activityMapper.mapCursor(cursor)
        )
    }
}
