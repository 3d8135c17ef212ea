/*
 * Turns one row of the joined activity query into a HabitActivity. The activity columns go through
 * the injected ActivityMapper. Type, MET and day are then read from the same cursor position.
 */
package velrato.android.features.habits.domain.model.habitactivity

import android.database.Cursor
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.Mapper
import javax.inject.Inject

class HabitActivityMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<HabitActivity> {

    @Inject
    lateinit var activityMapper: ActivityMapper

    override fun mapCursor(cursor: Cursor): HabitActivity {
        val activity = activityMapper.mapCursor(cursor)
        val type = Type.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ACTIVITY_TYPE)))
        val met = cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.MET))
        // The "day" column exists only as the alias added by HabitActivityRepository's query, so a
        // cursor without it makes getColumnIndexOrThrow throw.
        val day = cursor.getString(cursor.getColumnIndexOrThrow("day"))

        return HabitActivity(activity, type, met, day)
    }
}
