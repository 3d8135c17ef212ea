/*
 * Turns the current cursor row, which carries both activity and activity-definition columns, into
 * a WorkoutDetailActivityItem. ActivityMapper first builds the Activity from that same row. The
 * Activity is then combined with the definition's type and MET value to compute calories, while
 * the remaining fields come from inherited readers and direct column reads.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import android.database.Cursor

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemMapper

import javax.inject.Inject

class WorkoutDetailActivityItemMapper @Inject constructor(): ActivityItemMapper(), Mapper.CursorMapper<WorkoutDetailActivityItem> {
    @Inject lateinit var activityMapper: ActivityMapper
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    override fun mapCursor(cursor: Cursor): WorkoutDetailActivityItem {
        // This runs before the try, so failures inside ActivityMapper are not converted to
        // InvalidCursorException.
        val activity: Activity = activityMapper.mapCursor(cursor)
        try {
            val activityType = Type.fromId(getActivityDefinitionTypeId(cursor))
            // getColumnIndexOrThrow throws IllegalArgumentException when the row lacks the column,
            // and that exception is not caught below.
            val met = cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.MET))

            return WorkoutDetailActivityItem(
                getActivityLocalId(cursor),
                getActivityDefinitionRemoteId(cursor),
                getThumbnailUrl(cursor),
                R.drawable.ic_activity_default,
                getActivityName(cursor),
                getSubtitle(cursor),
                getInfoText(cursor),
                isCompleted(cursor),
                cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.DAY_ID)),
                CursorHelper.getStringList(cursor, ActivityDefinitionTable.PRIMARY_MUSCLEGROUPS_KEYS),
                CursorHelper.getStringList(cursor, ActivityDefinitionTable.SECONDARY_MUSCLEGROUPS_KEYS),
                activityType,
                activityCalorieCalculator.calculateForActivity(activity, activityType, met),
                activity
            )

        } catch (exception: Type.UnknownActivityDefinitionType) {
            // Only an unknown definition type id is rewrapped, so callers see the cursor's own
            // error type for it.
            throw InvalidCursorException(exception)
        }
    }
}
