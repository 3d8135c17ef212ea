package velrato.android.virtuagym.presentation.screen.club.switcher.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.club.ClubTable
import javax.inject.Inject

/**
 * Maps a club row, as selected by [ClubSwitcherRetrieveInteractor], to a club switcher item.
 */
class ClubSwitcherItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<ClubSwitcherItem> {
    override fun mapCursor(cursor: Cursor): ClubSwitcherItem {
        val logo = CursorHelper.getString(cursor, ClubTable.logoColumn)
        return ClubSwitcherItem(
            cursor.getLong(cursor.getColumnIndexOrThrow(ClubTable.idColumn)),
            if (logo.isNullOrEmpty()) CursorHelper.getString(cursor, ClubTable.printLogoColumn) else logo,
            cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.gradientStartColumn)),
            CursorHelper.getString(cursor, ClubTable.nameColumn),
            CursorHelper.getString(cursor, ClubTable.formattedAddressColumn),
            CursorHelper.getString(cursor, ClubTable.hoursColumn),
        )
    }
}
