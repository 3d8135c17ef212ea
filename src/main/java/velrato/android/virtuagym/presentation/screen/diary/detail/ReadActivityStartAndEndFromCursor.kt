/*
 * Reads the "start" and "end" timestamp columns from a cursor and returns them as a pair. The
 * cursor is closed before the method returns, and the interactor it is given is never read.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail

import app.db.sql.getTimestampColumn
import android.database.Cursor

import androidx.core.util.Pair

import velrato.android.common.data.unit.Timestamp

import java.util.concurrent.TimeUnit

import rx.functions.Func1

class ReadActivityStartAndEndFromCursor(
    private val interactor: PlanInstanceDurationInteractor
) : Func1<Cursor, Pair<Timestamp, Timestamp>> {
    override fun call(cursor: Cursor): Pair<Timestamp, Timestamp> {
        // if cursor.getCount() == 0, we'll just return 0,0
        var startDate = Timestamp(0, TimeUnit.MILLISECONDS)
        var endDate = Timestamp(0, TimeUnit.MILLISECONDS)
        // When there are several rows, each row overwrites the one before, so the pair comes from
        // the last row.
        while (cursor.moveToNext()) {
            startDate = cursor.getTimestampColumn("start", Timestamp.FACTORY)
            endDate = cursor.getTimestampColumn("end", Timestamp.FACTORY)
        }
        // The cursor is closed here even after a full read, so callers must not use it after this
        // call.
        cursor.close()
        return Pair.create(startDate, endDate)
    }
}
