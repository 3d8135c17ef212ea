/*
 * Builds one DiaryEventItem from the current row of a cursor that holds both club event columns
 * and activity definition columns, so the query feeding it must join the two tables. The start
 * timestamp is read once and used twice: it is kept whole as the start time, and cut to the start
 * of its day as the item's timestamp, which places the event under that day.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import javax.inject.Inject

/**
 * Maps a row of club events joined with their activity definition (name, still) to a diary event
 * item on the day the event starts.
 */
class DiaryEventItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<DiaryEventItem> {

    /**
     * Reads only the row the cursor points at and never moves it, so the caller steps through the
     * rows. A missing activity name becomes an empty string, while the thumbnail is passed on as
     * read. The two numeric ids go through getColumnIndexOrThrow, so a query without those columns
     * fails with an exception.
     */
    override fun mapCursor(cursor: Cursor): DiaryEventItem {
        val start = CursorHelper.getTimestamp(cursor, ClubEventTable.COLUMN_START, Timestamp.FACTORY)
        return DiaryEventItem(
            timestamp = start.startOfDay(),
            eventId = CursorHelper.getString(cursor, ClubEventTable.COLUMN_EVENT_ID),
            activityId = cursor.getInt(cursor.getColumnIndexOrThrow(ClubEventTable.COLUMN_ACTIVITY_DEFINITION_ID)),
            clubId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubEventTable.COLUMN_CLUB_ID)),
            eventThumbnail = CursorHelper.getString(cursor, ActivityDefinitionTable.STILL),
            eventName = CursorHelper.getString(cursor, ActivityDefinitionTable.NAME) ?: "",
            startTime = start,
            endTime = CursorHelper.getTimestamp(cursor, ClubEventTable.COLUMN_END, Timestamp.FACTORY),
            isDeleted = CursorHelper.getBoolean(cursor, ClubEventTable.COLUMN_DELETED)
        )
    }
}
