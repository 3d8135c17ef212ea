/*
 * Runs a select query on the local database and turns each result row into a month calendar item.
 * queryDayItems executes the given query through a SelectDatabaseOperation, then hands the cursor
 * and the inner row mapper to mapToEntities and returns what that produces. The mapper reads the
 * event id, timestamp and done columns, so any query passed in must select all three.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.model

import android.database.Cursor
import com.belvevia.certificatetransparency.mapToEntities
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

class ActivityCalendarDayItemRepository @Inject constructor() : Repository<MonthCalendarItem>() {

    /**
     * Not read in this class; the day-items query takes the active user id from it.
     */
    @Inject
    lateinit var userDetails: UserDetails

    suspend fun queryDayItems(query: SqlQueryBuilder.SqlQuery): List<MonthCalendarItem> {
        val createQuery: AsyncDatabaseOperation<Cursor> = SelectDatabaseOperation(query)
        val cursor = createQuery.execute()

        return mapToEntities(cursor, MapCursorToDayItems())
    }

    inner class MapCursorToDayItems : Mapper.CursorMapper<MonthCalendarItem> {
        override fun mapCursor(cursor: Cursor): MonthCalendarItem {
            // Event ID
            val eventIdRowIndex: Int = cursor.getColumnIndexOrThrow(ActivityTable.EVENT_ID)
            // getColumnIndexOrThrow throws if the column is missing from the query's select list.
            val eventId = cursor.getString(eventIdRowIndex)

            // Timestamp
            val timestampIndex: Int = cursor.getColumnIndexOrThrow(ActivityTable.TIMESTAMP)
            val timestamp = cursor.getLong(timestampIndex)

            // Done
            val isDone = CursorHelper.getBoolean(cursor, ActivityTable.DONE)

            // Resolve type (class reservation, exercise)
            val type = if (!eventId.isNullOrEmpty()) {
                // A non-empty event id marks a class reservation; a null or empty one means an
                // exercise.
                MonthCalendarItemType.CLASSES
            } else {
                MonthCalendarItemType.EXERCISE
            }

            // The raw milliseconds are wrapped as a Timestamp for the item's day.
            return MonthCalendarItem(type, isDone, Timestamp.fromMillis(timestamp))
        }
    }
}
