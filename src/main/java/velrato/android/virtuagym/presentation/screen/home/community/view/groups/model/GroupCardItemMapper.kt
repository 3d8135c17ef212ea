/*
 * Reads the cursor's current row of a group query into a GroupCardGroupItem. Columns are found by
 * name, not by position.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import android.database.Cursor

import velrato.android.common.data.Mapper

import javax.inject.Inject

/**
 * Mapper for converting group cursors into GroupCardGroupItems
 */
class GroupCardItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<GroupCardGroupItem> {

    override fun mapCursor(cursor: Cursor): GroupCardGroupItem {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. The
        // query's select must therefore include group_id, name and avatar.
        val groupId = cursor.getInt(cursor.getColumnIndexOrThrow("group_id"))
        val name: String = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        // avatar may come back null. GroupCardGroupItem then stores an empty string.
        val imageId = cursor.getString(cursor.getColumnIndexOrThrow("avatar"))

        return GroupCardGroupItem(groupId, name, imageId)
    }
}
