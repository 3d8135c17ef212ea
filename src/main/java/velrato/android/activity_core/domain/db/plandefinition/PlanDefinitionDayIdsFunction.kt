/*
 * Reads the DAY_ID column of every remaining cursor row into a list, in cursor order, and closes
 * the cursor before returning the list.
 */
package velrato.android.activity_core.domain.db.plandefinition

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import rx.functions.Func1

object PlanDefinitionDayIdsFunction : Func1<Cursor, List<Int>> {
    override fun call(cursor: Cursor): List<Int> {
        val dayIDs = ArrayList<Int>()

        while (cursor.moveToNext()) {
            dayIDs.add(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.DAY_ID)))
        }

        cursor.close()

        return dayIDs
    }
}
