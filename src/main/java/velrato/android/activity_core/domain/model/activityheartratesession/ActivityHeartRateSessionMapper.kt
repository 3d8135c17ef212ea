/*
 * Converts heart rate sessions between database rows and in-memory objects, and turns readings
 * into graph points. The readings sit in a single column as serialized JSON, so both directions go
 * through the injected HeartRateJsonParser, which must be set by injection before either mapping
 * method runs. Reading a row pulls every column by name, while writing a row fills every column
 * except the local id.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

import android.content.ContentValues
import android.database.Cursor

import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.presentation.progress.detail.model.graph.GraphEntry

import javax.inject.Inject

class ActivityHeartRateSessionMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<ActivityHeartRateSession>,
    Mapper.ContentValuesMapper<ActivityHeartRateSession> {

    @Inject
    lateinit var heartRateJsonParser: HeartRateJsonParser

    override fun mapCursor(cursor: Cursor): ActivityHeartRateSession {
        return try {
            // A column missing from the cursor makes getColumnIndexOrThrow throw
            // IllegalArgumentException, which the catch below rewraps as InvalidCursorException;
            // an IOException inside the parser is handled by the parser itself.
            val serializedHeartRatesJson =
                cursor.getString(cursor.getColumnIndexOrThrow(ActivityHeartRateSessionTable.HEART_RATE_VALUES))
            val heartRateValues = heartRateJsonParser.parseHeartRates(serializedHeartRatesJson)

            ActivityHeartRateSession(
                cursor.getLong(cursor.getColumnIndexOrThrow(ActivityHeartRateSessionTable.LOCAL_ID)),
                cursor.getLong(cursor.getColumnIndexOrThrow(ActivityHeartRateSessionTable.ACTIVITY_LOCAL_ID)),
                cursor.getLong(cursor.getColumnIndexOrThrow(ActivityHeartRateSessionTable.ACTIVITY_REMOTE_ID)),
                heartRateValues,
                CursorHelper.getBoolean(cursor, ActivityHeartRateSessionTable.DIRTY)
            )
        } catch (e: IllegalArgumentException) {
            throw InvalidCursorException(e)
        }
    }

    /**
     * The local id is not put into the values, and the readings list is turned into one JSON
     * string before the columns are filled.
     */
    override fun toContentValues(session: ActivityHeartRateSession): ContentValues {
        val contentValues = ContentValues()
        val serializedHeartRatesJson = heartRateJsonParser.serializeHeartRates(session.heartRateValues)
        contentValues.put(ActivityHeartRateSessionTable.ACTIVITY_LOCAL_ID, session.activityLocalId)
        contentValues.put(ActivityHeartRateSessionTable.ACTIVITY_REMOTE_ID, session.activityRemoteId)
        contentValues.put(ActivityHeartRateSessionTable.HEART_RATE_VALUES, serializedHeartRatesJson)
        contentValues.put(ActivityHeartRateSessionTable.DIRTY, session.dirty)
        return contentValues
    }

    /**
     * Keeps the order and count of the list; for example, HeartRate(72, t) becomes GraphEntry(72f,
     * t).
     */
    fun toGraphEntries(heartRates: List<HeartRate>) =
        heartRates.map { GraphEntry(it.value.toFloat(), it.timestamp) }
}
