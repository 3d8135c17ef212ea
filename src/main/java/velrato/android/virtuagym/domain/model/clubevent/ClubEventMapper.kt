/*
 * Converts club events between three forms: the API JSON model, database cursor rows, and
 * ContentValues used to write a row. JSON gives start and end in seconds but the edit time in
 * milliseconds. Each timestamp goes through Timestamp.FACTORY on the way in and through
 * putTimestampMillis on the way out. The deleted flag is stored in the table as 1 or 0.
 */
package velrato.android.virtuagym.domain.model.clubevent

import android.content.ContentValues
import android.database.Cursor

import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.api.clubevent.jsonmodel.ClubEventJsonModel
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable

import app.db.sql.CommonUtils

import javax.inject.Inject

class ClubEventMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubEventJsonModel, ClubEvent>, Mapper.ContentValuesMapper<ClubEvent>, Mapper.CursorMapper<Any> {

    /**
     * Returns Any to fit CursorMapper<Any>, but the object is always a ClubEvent, so callers must
     * cast it. The three Long columns are looked up with getColumnIndexOrThrow, so a cursor that
     * lacks one of them throws IllegalArgumentException.
     */
    override fun mapCursor(cursor: Cursor): Any {
        return ClubEvent(
            CommonUtils.getColumnString(cursor, ClubEventTable.COLUMN_EVENT_ID, "getString(cursor, ClubEventTable.COLUMN_EVENT_ID)"),
            cursor.getLong(cursor.getColumnIndexOrThrow(ClubEventTable.COLUMN_CLUB_ID)),
            cursor.getLong(cursor.getColumnIndexOrThrow(ClubEventTable.COLUMN_USER_ID)),
            cursor.getLong(cursor.getColumnIndexOrThrow(ClubEventTable.COLUMN_ACTIVITY_DEFINITION_ID)),
            CommonUtils.getTimestampColumn(cursor, ClubEventTable.COLUMN_START, Timestamp.FACTORY),
            CommonUtils.getTimestampColumn(cursor, ClubEventTable.COLUMN_END, Timestamp.FACTORY),
            CursorHelper.getBoolean(cursor, ClubEventTable.COLUMN_DELETED),
            CommonUtils.getTimestampColumn(cursor, ClubEventTable.COLUMN_MODIFIED, Timestamp.FACTORY)
        )
    }

    /**
     * Start and end are read as seconds, while timestamp_edit is read as milliseconds. Deleted is
     * true only for exactly 1, so 0, 2 or -1 all map to not deleted.
     */
    override fun mapJsonModel(jsonModel: ClubEventJsonModel): ClubEvent {
        return ClubEvent(
            jsonModel.event_id,
            jsonModel.club_id,
            jsonModel.user_id,
            jsonModel.activity_id,
            Timestamp.FACTORY.fromSeconds(jsonModel.start),
            Timestamp.FACTORY.fromSeconds(jsonModel.end),
            jsonModel.deleted == 1,
            Timestamp.FACTORY.fromMillis(jsonModel.timestamp_edit)
        )
    }

    override fun mapJsonModels(jsonModels: List<ClubEventJsonModel>): List<ClubEvent>  {
        // Maps each model in order, one ClubEvent per entry, so an empty list gives an empty list.
        return jsonModels.map { mapJsonModel(it) }.toList()
    }

    override fun toContentValues(clubEvent: ClubEvent): ContentValues {
        return ContentValues().apply {
            put(ClubEventTable.COLUMN_EVENT_ID, clubEvent.eventId)
            put(ClubEventTable.COLUMN_CLUB_ID, clubEvent.clubId)
            put(ClubEventTable.COLUMN_USER_ID, clubEvent.userId)
            put(ClubEventTable.COLUMN_ACTIVITY_DEFINITION_ID, clubEvent.activityDefinitionId)
            CommonUtils.putTimestampMillis(clubEvent.start, this, ClubEventTable.COLUMN_START)
            CommonUtils.putTimestampMillis(clubEvent.end, this, ClubEventTable.COLUMN_END)
            // Stores deleted as 1 or 0, the same encoding mapJsonModel treats as true when reading
            // JSON.
            put(ClubEventTable.COLUMN_DELETED, if (clubEvent.deleted) 1 else 0)
            CommonUtils.putTimestampMillis(clubEvent.modified, this, ClubEventTable.COLUMN_MODIFIED)
        }
    }
}
