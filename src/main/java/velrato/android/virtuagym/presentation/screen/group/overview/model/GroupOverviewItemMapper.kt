/*
 * Turns the current cursor row from the group query into a GroupOverviewItem, reading columns by
 * name.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import javax.inject.Inject

class GroupOverviewItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<GroupOverviewItem> {
    override fun mapCursor(cursor: Cursor): GroupOverviewItem {
        // Column lookups by getColumnIndexOrThrow throw if the query leaves out group_id or
        // avatar, and avatar is read raw so a null cell stays null.
        return GroupOverviewItem(
                cursor.getInt(cursor.getColumnIndexOrThrow("group_id")),
                CursorHelper.getString(cursor, "name"),
                cursor.getString(cursor.getColumnIndexOrThrow("avatar")),
                CursorHelper.getBoolean(cursor, "joined")
        )
    }
}
