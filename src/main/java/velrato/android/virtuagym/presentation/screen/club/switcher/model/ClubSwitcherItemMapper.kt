/*
 * Builds one ClubSwitcherItem from the cursor's current row, reading the columns ClubTable names.
 * Columns read through getColumnIndexOrThrow make mapping fail with an exception when the query
 * did not select them.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model

import android.database.Cursor
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.club.ClubOpeningPeriodHandler
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.db.club.ClubTable
import javax.inject.Inject

/**
 * Maps a club row, as selected by [ClubSwitcherRetrieveInteractor], to a club switcher item.
 */
class ClubSwitcherItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<ClubSwitcherItem> {
    /**
     * Reads only the current row and never moves the cursor. A null or empty logo falls back to
     * the print logo: logo "" with print logo "p.png" gives "p.png".
     */
    override fun mapCursor(cursor: Cursor): ClubSwitcherItem {
        val logo = CursorHelper.getString(cursor, ClubTable.logoColumn)
        return ClubSwitcherItem(
            cursor.getLong(cursor.getColumnIndexOrThrow(ClubTable.idColumn)),
            if (logo.isNullOrEmpty()) CursorHelper.getString(cursor, ClubTable.printLogoColumn) else logo,
            cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.gradientStartColumn)),
            CursorHelper.getString(cursor, ClubTable.nameColumn),
            CursorHelper.getString(cursor, ClubTable.formattedAddressColumn),
            // The column holds the club's opening periods as JSON; the item shows today's hours.
            CursorHelper.getString(cursor, ClubTable.hoursColumn)?.takeIf { it.isNotEmpty() }?.let {
                // A null or empty column skips parsing and leaves the hours null; otherwise
                // LoganSquare parses the list and ClubOpeningPeriodHandler picks today's entry.
                ClubOpeningPeriodHandler(LoganSquare.parseList(it, ClubOpeningPeriodJsonModel::class.java)).getOpeningHoursToday()
            },
        )
    }
}
