/*
 * Converts subscribed-content entries between SQLite ContentValues, Cursor rows and API JSON,
 * using the column names from ClubSubscribedContentTable for both writing and reading. Reading
 * JSON flattens each subscribed club's list of content types: for club 3, JSON for club 7 listing
 * workouts and groups yields (3, 7, workouts) and (3, 7, groups). A JSON entry with no content
 * types yields nothing.
 */
package velrato.android.common.domain.model.clubsubscribedcontent

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.club.jsonmodel.ClubSubscribedContentJsonModel
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import javax.inject.Inject

class ClubSubscribedContentMapper @Inject constructor() : Mapper(),
    Mapper.ContentValuesMapper<SubscribedContent>,
    Mapper.CursorMapper<SubscribedContent> {

    override fun toContentValues(subscribedContent: SubscribedContent): ContentValues {
        val values = ContentValues()
        values.put(ClubSubscribedContentTable.clubIdColumn, subscribedContent.clubId)
        values.put(ClubSubscribedContentTable.contentClubIdColumn, subscribedContent.contentClubClubId)
        values.put(ClubSubscribedContentTable.contentTypeColumn, subscribedContent.contentType)
        return values
    }

    /**
     * Both id columns are looked up with getColumnIndexOrThrow, so a cursor missing either one
     * throws IllegalArgumentException.
     */
    override fun mapCursor(cursor: Cursor): SubscribedContent {

        val clubId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubSubscribedContentTable.clubIdColumn))

        val contentClubId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubSubscribedContentTable.contentClubIdColumn))

        val contentType = CursorHelper.getString(cursor, ClubSubscribedContentTable.contentTypeColumn)

        return SubscribedContent(clubId, contentClubId, contentType)
    }

    /** One entry per content type each subscribed club shares with the club clubId. */
    fun fromJsonModels(clubId: Long, jsonModels: List<ClubSubscribedContentJsonModel>): List<SubscribedContent> =
        jsonModels.flatMap { json -> json.content_types.map { type -> SubscribedContent(clubId, json.club_id, type) } }
}
