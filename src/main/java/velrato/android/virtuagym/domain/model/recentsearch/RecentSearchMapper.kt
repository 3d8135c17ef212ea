/*
 * Converts recent searches between cursor rows, chosen search results and ContentValues for
 * storage. Items built from a search and rows written back both take their club id from the
 * injected userDetails, so injection must happen before either runs. Reading a row needs no
 * injected state. The type enum is stored as its technicalValue string and matched on the same
 * string when read.
 */
package velrato.android.virtuagym.domain.model.recentsearch

import android.content.ContentValues
import android.database.Cursor
import android.provider.BaseColumns
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import javax.inject.Inject

class RecentSearchMapper @Inject constructor() : Mapper(), Mapper.ContentValuesMapper<RecentSearchItem>, Mapper.CursorMapper<Any> {

    /**
     * Because this is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userDetails: UserDetails

    /**
     * Returns Any, so callers must cast the result. The _id column fills rowId. The stored type
     * string is compared with each ResultType's technicalValue, and a value with no match makes
     * the whole row fail with InvalidCursorException instead of producing an item.
     */
    override fun mapCursor(cursor: Cursor): Any = RecentSearchItem(
            cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)),
            cursor.getLong(cursor.getColumnIndexOrThrow("club_id")),
            cursor.getColumnIndexOrThrow("type").let { typeColumnIndex ->
                val typeValue = cursor.getString(typeColumnIndex)
                ExploreSearchListResultItem.ResultType.values().find {
                    typeValue == it.technicalValue
                } ?: throw InvalidCursorException(
                        Exception("No type found for : ${cursor.getString(typeColumnIndex)}")
                )
            },
            CursorHelper.getLong(cursor, "local_id"),
            CursorHelper.getLong(cursor, "remote_id"),
            CursorHelper.getString(cursor, "image_id"),
            CursorHelper.getString(cursor, "title"),
            CursorHelper.getBoolean(cursor, "is_pro"),
            CursorHelper.getTimestamp(cursor, "timestamp", Timestamp.FACTORY)
    )

    /**
     * A new recent search (no row yet) for the search result the user picked, stamped now.
     */
    fun fromSearch(item: ExploreSearchListResultItem): RecentSearchItem = RecentSearchItem(
            null, userDetails.activeClubId, item.itemType, item.localId, item.remoteId, item.imageUrl,
            item.title, item.isPro, Timestamp.now()
    )

    /**
     * The club id is taken from userDetails at write time, not from the item, and rowId is not
     * written. Booleans become 1 or 0, and the timestamp is stored in milliseconds.
     */
    override fun toContentValues(item: RecentSearchItem): ContentValues = ContentValues().apply {
        put("club_id", userDetails.activeClubId)
        put("type", item.type.technicalValue)
        put("local_id", item.localId)
        put("remote_id", item.remoteId)
        put("image_id", item.imageId)
        put("title", item.title)
        put("is_pro", if(item.isPro) 1 else 0)
        put("timestamp", item.timestamp.toMillis())
    }
}
