/*
 * Reads the club name from a cursor's first row and closes the cursor on both paths. It returns
 * "-" when there is no row or the name is empty.
 */
package velrato.android.common.domain.db.club

import android.database.Cursor
import rx.functions.Func1

class ClubNameGetter : Func1<Cursor, String> {

    override fun call(cursor: Cursor): String {
        if (!cursor.moveToFirst()) {
            cursor.close()
            return "-"
        }
        val clubName = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.nameColumn))
        cursor.close()
        return if (clubName.isEmpty()) "-" else clubName
    }
}
