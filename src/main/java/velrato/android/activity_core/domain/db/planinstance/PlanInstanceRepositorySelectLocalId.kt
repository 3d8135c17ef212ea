/*
 * Turns the one-row cursor from PlanInstanceRepository.selectLocalId into its _id value. It logs
 * the cursor contents first and closes the cursor in the finally block, whether or not the read
 * succeeds.
 */
package velrato.android.activity_core.domain.db.planinstance

import android.database.Cursor
import android.database.DatabaseUtils

import velrato.android.logging.Logger

import rx.functions.Func1

object PlanInstanceRepositorySelectLocalId : Func1<Cursor, Long> {
    override fun call(cursor: Cursor): Long {
        Logger.d(DatabaseUtils.dumpCursorToString(cursor))
        try {
            cursor.moveToFirst()
            return cursor.getLong(cursor.getColumnIndexOrThrow(PlanInstanceTable.Column.ID))
        } finally {
            cursor.close()
        }
    }
}
