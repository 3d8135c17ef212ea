/*
 * Converts habits between three shapes: server JSON models, Android ContentValues for writes, and
 * database cursor rows for reads. fromJsonModels and mapCursor both build Habit instances and
 * share parsePreferredDays to turn the comma-separated day string into a set. toContentValues
 * writes the reverse form back out. Column names live in the companion object and must agree with
 * the habit table's schema, because mapCursor looks each one up by name on every row.
 */
package velrato.android.features.habits.domain.db.habit

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.habit.jsonmodel.HabitJsonModel
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.sync.SyncableObjectMapper
import javax.inject.Inject

/**
 * Maps habit data between JSON representations, ContentValues and DB cursors, and in-memory representations.
 */
class HabitMapper @Inject constructor() : Mapper(), Mapper.ContentValuesMapper<Habit>, Mapper.CursorMapper<Habit>, SyncableObjectMapper<Habit> {

    /**
     * Habits built here have no localId and start with both completion timestamps at 0 millis.
     * dirty is false, so the repository's DIRTY = 1 queries for unsynced or updated habits skip
     * them until something marks them dirty again.
     */
    fun fromJsonModels(jsonModels: List<HabitJsonModel>): List<Habit> {
        val habits = ArrayList<Habit>()
        for (jsonModel in jsonModels) {
            habits.add(Habit(
                    localId = null,
                    remoteId = jsonModel.guid,
                    userId = jsonModel.user_id,
                    timestampLatestDayCompleted = Timestamp.fromMillis(0L),
                    timestampLatestWeekCompleted = Timestamp.fromMillis(0L),
                    typeTechnicalValue = jsonModel.habit_type,
                    enabled = jsonModel.enabled,
                    dailyGoal = jsonModel.daily_goal,
                    preferredDays = parsePreferredDays(jsonModel.preferred_days),
                    created = Timestamp.fromMillis(jsonModel.timestamp_start),
                    modified = Timestamp.fromMillis(jsonModel.timestamp_edit),
                    dirty = false
            ))
        }
        return habits
    }

    /**
     * Reads the row at the cursor's current position. Every column is looked up by name with
     * getColumnIndexOrThrow, so a missing column throws IllegalArgumentException instead of
     * reading a wrong index.
     */
    override fun mapCursor(cursor: Cursor): Habit {
        val preferredDaysName = cursor.getString(cursor.getColumnIndexOrThrow(PREFERRED_DAYS))
        val preferredDays = parsePreferredDays(preferredDaysName)
        val type = cursor.getString(cursor.getColumnIndexOrThrow(TYPE))
        // A type string that HabitType cannot resolve aborts the mapping with
        // InvalidCursorException, so no Habit with an unknown type is produced. The preferred days
        // have already been parsed by this point.
        if (HabitType.fromTechnicalValue(type) == null) {
            throw InvalidCursorException(Exception("Unsupported habit type : $type"))
        }
        return Habit(
                localId = cursor.getLong(cursor.getColumnIndexOrThrow(_ID)),
                remoteId = cursor.getString(cursor.getColumnIndexOrThrow(REMOTE_ID)),
                userId = cursor.getLong(cursor.getColumnIndexOrThrow(USER_ID)),
                timestampLatestDayCompleted = Timestamp.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(LAST_DAY_COMPLETED))),
                timestampLatestWeekCompleted = Timestamp.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(LAST_WEEK_COMPLETED))),
                typeTechnicalValue = type,
                enabled = CursorHelper.getBoolean(cursor, ENABLED),
                dailyGoal = cursor.getFloat(cursor.getColumnIndexOrThrow(DAILY_GOAL)),
                preferredDays = preferredDays,
                created = Timestamp.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED))),
                modified = Timestamp.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(MODIFIED))),
                dirty = CursorHelper.getBoolean(cursor, DIRTY)
        )
    }

    /**
     * Splits on commas and keeps each token that exactly equals some Habit.Day value. Tokens with
     * spaces, unknown names or differing case are dropped silently, and repeated tokens collapse
     * into one set entry.
     */
    fun parsePreferredDays(dayList: String): Set<Habit.Day> {
        return dayList.split(",")
                .mapNotNull { value -> Habit.Day.values().firstOrNull { day -> day.value == value } }
                .toSet()
    }

    /**
     * Booleans are stored as the integers 1 or 0, so a dirty habit gets DIRTY = 1, the value
     * HabitRepository filters on. Timestamps are stored as epoch millis, the same form mapCursor
     * reads back with Timestamp.fromMillis.
     */
    override fun toContentValues(habit: Habit): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(_ID, habit.localId)
        contentValues.put(REMOTE_ID, habit.remoteId)
        contentValues.put(USER_ID, habit.userId)
        contentValues.put(TYPE, habit.typeTechnicalValue)
        contentValues.put(ENABLED, if (habit.enabled) 1 else 0)
        contentValues.put(DAILY_GOAL, habit.dailyGoal)
        contentValues.put(PREFERRED_DAYS, habit.preferredDaysTechnicalString)
        contentValues.put(LAST_DAY_COMPLETED, habit.timestampLatestDayCompleted.toMillis())
        contentValues.put(LAST_WEEK_COMPLETED, habit.timestampLatestWeekCompleted.toMillis())
        contentValues.put(CREATED, habit.created.toMillis())
        contentValues.put(MODIFIED, habit.modified.toMillis())
        contentValues.put(DIRTY, if (habit.dirty) 1 else 0)
        return contentValues
    }

    /**
     * These names repeat the ones in HabitTable's companion and must stay identical to them, or
     * mapCursor and toContentValues address columns that the created table lacks.
     */
    companion object {

        // Column name definitions for the habit table.
        private const val _ID = "_id"
        private const val REMOTE_ID = "remote_id"
        private const val USER_ID = "user_id"
        private const val LAST_DAY_COMPLETED = "last_day_completed"
        private const val LAST_WEEK_COMPLETED = "last_week_completed"
        private const val TYPE = "type"
        private const val ENABLED = "enabled"
        private const val DAILY_GOAL = "daily_goal"
        private const val PREFERRED_DAYS = "preferred_days"
        private const val CREATED = "created"
        private const val MODIFIED = "modified"
        private const val DIRTY = "dirty"
    }
}
