/*
 * Turns a raw SQL query against the injected database into a list by mapping each cursor row in
 * turn; subclasses fix the item type.
 */
package velrato.android.common.data.db

import velrato.android.common.data.Mapper
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger

abstract class Repository<DatabaseItem> {

    fun queryToList(query: String, mapper: Mapper.CursorMapper<DatabaseItem>): List<DatabaseItem> {
        val cursor = CommonInjector.getComponent().database().rawQuery(query, null)

        val list = ArrayList<DatabaseItem>()
        // The cursor starts before the first row, so a query with no rows yields an empty list.
        while (cursor.moveToNext()) {
            try {
                list.add(mapper.mapCursor(cursor))
            } catch (e: InvalidCursorException) {
                // Rows that cannot be mapped are logged and skipped
                Logger.recordException(e)
            }
        }
        cursor.close()
        return list
    }
}
