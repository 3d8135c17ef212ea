package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Mark the activities of the given event ids as done.
 */
class MarkActivitiesDoneByEventId(private val eventIds: List<String>) : AsyncDatabaseTransaction() {

    /**
     * Returns the number of rows updated; deleted activities are never touched, so the count can
     * be lower than the number of event ids.
     */
    public override fun performWork(): Int {
        val contentValues = ContentValues()
        contentValues.put(ActivityTable.DONE, 1)
        // Setting DIRTY flags the rows as changed locally, alongside the new MODIFIED time in
        // epoch milliseconds.
        contentValues.put(ActivityTable.DIRTY, 1)
        contentValues.put(ActivityTable.MODIFIED, System.currentTimeMillis())

        // Ids are written into the SQL text, so no selection arguments are passed.
        val whereClause = StringBuilder()
        // The ids sit inside double quotes, so quotes within an id are doubled
        whereClause.append(ActivityTable.EVENT_ID).append(" IN (\"").append(eventIds.joinToString("\",\"") { it.replace("\"", "\"\"") }).append("\") ").append("AND ")
                .append(ActivityTable.DELETED).append(" = 0")
        return database.update(ActivityTable.TABLE_NAME, contentValues, whereClause.toString(), arrayOf())
    }
}
