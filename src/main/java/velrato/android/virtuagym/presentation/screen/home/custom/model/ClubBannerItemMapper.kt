/*
 * Turns one banner cursor row into a ClubBannerItem, reading the id by column name and the text
 * columns through CursorHelper.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.banner.BannerTable
import javax.inject.Inject

/** Maps a banner row, as selected by [ClubBannerWidgetRetrieveInteractor], to a club banner item. */
class ClubBannerItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<ClubBannerItem> {
    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the id column is absent. Null
     * text values become empty strings, so the item holds no nulls.
     */
    override fun mapCursor(cursor: Cursor): ClubBannerItem =
        ClubBannerItem(
            cursor.getLong(cursor.getColumnIndexOrThrow(BannerTable.idColumn)),
            CursorHelper.getString(cursor, BannerTable.titleColumn) ?: "",
            CursorHelper.getString(cursor, BannerTable.imageColumn) ?: "",
            CursorHelper.getString(cursor, BannerTable.linkColumn) ?: "",
            CursorHelper.getString(cursor, BannerTable.appLinkColumn) ?: "",
            CursorHelper.getString(cursor, BannerTable.appLinkDataColumn) ?: "",
        )
}
