/*
 * Converts social updates between three forms: server JSON models, database cursor rows and
 * ContentValues for writing rows. JSON models become SocialUpdate objects through mapJsonModel,
 * which mapJsonModels applies to each element, and the results can go to the database through
 * toContentValues and come back through mapCursor. The mutable streamType field is shared state
 * read only on the JSON path, so callers must set it before mapping a batch. Database rows carry
 * their own stream type id, so mapCursor ignores the field. Activity previews are stored as one
 * serialized JSON string in a single column and parsed again when read.
 */
package velrato.android.common.domain.model.socialupdate

import android.content.ContentValues
import android.database.Cursor

import com.bluelinelabs.logansquare.LoganSquare

import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.socialupdate.jsonmodel.ActivityPreview
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable
import velrato.android.logging.Logger

import java.io.IOException

import javax.inject.Inject

/**
 * Injectable with no dependencies; one instance keeps whatever streamType was last assigned, so
 * later JSON mappings reuse it until it is changed.
 */
class SocialUpdateMapper @Inject constructor(): Mapper(), Mapper.CursorMapper<SocialUpdate>, Mapper.JsonModelMapper<SocialUpdateJsonModel, SocialUpdate>, Mapper.ContentValuesMapper<SocialUpdate> {

    /**
     * Stream type given to the social updates mapped from json models; set it before mapping.
     */
    var streamType: SocialUpdate.StreamType = SocialUpdate.StreamType.UNKNOWN

    /**
     * Keeps input order and size; an empty list gives an empty list, and every element gets the
     * same current streamType.
     */
    override fun mapJsonModels(jsonModels: List<SocialUpdateJsonModel>): List<SocialUpdate> {
        return jsonModels.map { mapJsonModel(it) }
    }

    /**
     * Reads the row at the cursor's current position; the caller must have moved the cursor to a
     * valid row. getColumnIndexOrThrow throws if a projection lacks any of these columns.
     */
    override fun mapCursor(cursor: Cursor): SocialUpdate {

        val streamTypeId = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.streamType))
        // Maps the stored integer id back to the enum by linear search; an id that matches no
        // constant, for example one written by a newer enum, falls back to UNKNOWN instead of
        // failing.
        val streamType = SocialUpdate.StreamType.values().firstOrNull { it.id == streamTypeId } ?: SocialUpdate.StreamType.UNKNOWN

        val localId: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.idColumn))
        val remoteId: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.updateId))
        // Boolean columns are read through CursorHelper, which pairs with toContentValues writing
        // derivedFromMessage and postedByEmployee as 1 or 0.
        val derivedFromMessage = CursorHelper.getBoolean(cursor, SocialUpdateTable.derivedFromMessage)
        val userAvatar: String = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.userAvatar))
        val userId: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.userId))
        val userDisplayname: String = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.userDisplayname))
        val nrComments: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.nrComments))
        val nrLikes: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.nrLikes))
        val userLiked: Boolean = CursorHelper.getBoolean(cursor, SocialUpdateTable.userLiked)
        val timestamp: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.timestamp))
        val message: String = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.message))
        val messageId = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.messageId))
        val order: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.updateOrder))
        val commentSectionAllowed: Boolean = CursorHelper.getBoolean(cursor, SocialUpdateTable.commentsAllowed)
        val imageUrl: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.image))
        val detailTitle: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.detailTitle))
        val detailSubtitle: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.detailSubtitle))
        val detailText: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.detailText))
        val detailImage: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.detailImage))
        val appLink: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.appLink))
        val highlightedMsgText: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.highlightedMsgText))
        val highlightedMsgAppLink: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.highlightedMsgAppLink))
        val commentText: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.comment))
        val commentUserId = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.commentUserId))
        val commentUserAvatar: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.commentUserAvatar))
        val commentUserDisplayName: String? = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.commentUserDisplayname))
        val commentTimestamp: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.commentTimestamp))
        val imageWidth: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.imageWidth))
        val imageHeight: Int = cursor.getInt(cursor.getColumnIndexOrThrow(SocialUpdateTable.imageHeight))
        val postedByEmployee: Boolean = CursorHelper.getBoolean(cursor, SocialUpdateTable.postedByEmployee)
        // This column is only written when the list was non-empty, so a null here means no
        // previews.
        val activityPreviewString = cursor.getString(cursor.getColumnIndexOrThrow(SocialUpdateTable.activityPreviews))
        // Default kept when the column is null or parsing fails, so the result always has a
        // non-null list.
        var activityPreviews: List<ActivityPreview> = ArrayList()
        if (activityPreviewString != null) {
            try {
                // Parses the JSON array that toContentValues produced with LoganSquare.serialize
                // for the same ActivityPreview class.
                activityPreviews = LoganSquare.parseList(activityPreviewString, ActivityPreview::class.java)
            } catch (e: IOException) {
                // A malformed stored string is logged and yields an empty list rather than
                // aborting the whole row.
                Logger.recordException(e)
            }
        }

        // Arguments are positional and must follow the SocialUpdate constructor order; the two
        // empty strings sit at the same positions as in mapJsonModel.
        return SocialUpdate(
            localId,
            remoteId,
            streamType,
            derivedFromMessage,
            userAvatar,
            userId,
            userDisplayname,
            nrComments,
            nrLikes,
            userLiked,
            timestamp,
            message,
            messageId,
            order,
            commentSectionAllowed,
            imageUrl,
            "",
            "",
            detailTitle,
            detailSubtitle,
            detailText,
            detailImage,
            appLink,
            highlightedMsgText,
            highlightedMsgAppLink,
            activityPreviews,
            commentText,
            commentUserId,
            commentUserAvatar,
            commentUserDisplayName,
            commentTimestamp,
            imageWidth,
            imageHeight,
            postedByEmployee
        )
    }

    /**
     * Builds a not-yet-stored update from one server model, taking its stream type from the
     * streamType field.
     */
    override fun mapJsonModel(jsonModel: SocialUpdateJsonModel): SocialUpdate {
        return SocialUpdate(
            0,
            jsonModel.updateId,
            streamType,
            false,
            jsonModel.userAvatar,
            jsonModel.userId,
            jsonModel.userDisplayname,
            jsonModel.nrComments,
            jsonModel.nrLikes,
            jsonModel.userLiked == 1,
            jsonModel.timestamp,
            jsonModel.message,
            jsonModel.messageId,
            jsonModel.order,
            jsonModel.commentsAllowed,
            jsonModel.image,
            "",
            "",
            jsonModel.detailTitle,
            jsonModel.detailSubtitle,
            jsonModel.detailText,
            jsonModel.detailImage,
            jsonModel.appLink,
            jsonModel.highlightedMsgText,
            jsonModel.highlightedMsgAppLink,
            jsonModel.activityPreviews,
            jsonModel.comment,
            jsonModel.commentUserId,
            jsonModel.commentUserAvatar,
            jsonModel.commentUserDisplayname,
            jsonModel.commentTimestamp,
            jsonModel.imageWidth,
            jsonModel.imageHeight,
            jsonModel.postedByEmployee
        )
    }

    /**
     * Produces the column values for one row; optional fields that are null or non-positive are
     * left out, so an insert leaves those columns to the table's defaults and an update leaves
     * them unchanged.
     */
    override fun toContentValues(socialUpdate: SocialUpdate): ContentValues {

        val values = ContentValues()

        // Example: localId 0 from mapJsonModel puts a null id, while a localId of 42 read from a
        // cursor is written back as 42.
        values.put(SocialUpdateTable.idColumn, if (socialUpdate.localId > 0) socialUpdate.localId else null)
        values.put(SocialUpdateTable.updateId, socialUpdate.remoteId)
        values.put(SocialUpdateTable.streamType, socialUpdate.streamType.id)
        values.put(SocialUpdateTable.userAvatar, socialUpdate.userAvatar)
        values.put(SocialUpdateTable.userId, socialUpdate.userId)
        values.put(SocialUpdateTable.userDisplayname, socialUpdate.userDisplayname)
        values.put(SocialUpdateTable.nrComments, socialUpdate.nrComments)
        values.put(SocialUpdateTable.nrLikes, socialUpdate.nrLikes)
        // Stored as a Boolean here, whereas the flags below are converted to 1 or 0 explicitly;
        // mapCursor reads both kinds through CursorHelper.getBoolean.
        values.put(SocialUpdateTable.userLiked, socialUpdate.userLiked)
        values.put(SocialUpdateTable.timestamp, socialUpdate.timestamp)
        values.put(SocialUpdateTable.message, socialUpdate.message)
        values.put(SocialUpdateTable.commentsAllowed, socialUpdate.isCommentSectionAllowed)
        values.put(SocialUpdateTable.updateOrder, socialUpdate.order)
        values.put(SocialUpdateTable.derivedFromMessage, if (socialUpdate.isDerivedFromMessage) 1 else 0)
        values.put(SocialUpdateTable.postedByEmployee, if (socialUpdate.isPostedByEmployee) 1 else 0)
        values.put(SocialUpdateTable.imageWidth, socialUpdate.imageWidth)
        values.put(SocialUpdateTable.imageHeight, socialUpdate.imageHeight)

        // Each nullable text field is added only when present, so a null never overwrites an
        // existing value in an update.
        socialUpdate.image?.let { values.put(SocialUpdateTable.image, it) }

        socialUpdate.detailTitle?.let { values.put(SocialUpdateTable.detailTitle, it) }
        socialUpdate.detailSubtitle?.let { values.put(SocialUpdateTable.detailSubtitle, it) }
        socialUpdate.detailText?.let { values.put(SocialUpdateTable.detailText, it) }
        socialUpdate.detailImage?.let { values.put(SocialUpdateTable.detailImage, it) }

        socialUpdate.appLink?.let { values.put(SocialUpdateTable.appLink, it) }

        socialUpdate.highlightedMsgText?.let { values.put(SocialUpdateTable.highlightedMsgText, it) }
        socialUpdate.highlightedMsgAppLink?.let { values.put(SocialUpdateTable.highlightedMsgAppLink, it) }

        socialUpdate.commentText?.let { values.put(SocialUpdateTable.comment, it) }

        // Only positive message ids are written; null, 0 or a negative id leaves the column out.
        if (socialUpdate.messageId != null && socialUpdate.messageId!! > 0) {
            values.put(SocialUpdateTable.messageId, socialUpdate.messageId)
        }

        // Zero or negative means there is no comment author, so the column is omitted.
        if (socialUpdate.commentUserId  > 0) {
            values.put(SocialUpdateTable.commentUserId, socialUpdate.commentUserId)
        }

        socialUpdate.commentUserAvatar?.let { values.put(SocialUpdateTable.commentUserAvatar, it) }
        socialUpdate.commentUserDisplayname?.let { values.put(SocialUpdateTable.commentUserDisplayname, it) }

        // Same rule as the comment author: a timestamp of 0 means no comment and is not stored.
        if (socialUpdate.commentTimestamp > 0) {
            values.put(SocialUpdateTable.commentTimestamp, socialUpdate.commentTimestamp)
        }

        // An empty list is not serialized, which leaves the column absent and makes mapCursor
        // return an empty list again.
        if (socialUpdate.activityPreviews.isNotEmpty()) {
            try {
                val activityPreviewString = LoganSquare.serialize(socialUpdate.activityPreviews, ActivityPreview::class.java)
                values.put(SocialUpdateTable.activityPreviews, activityPreviewString)
            } catch (e: IOException) {
                // On serialization failure the previews column is simply left out and the rest of
                // the values are still returned.
                Logger.recordException(e)
            }

        }

        // Caller owns the new ContentValues instance; nothing from it is kept in the mapper.
        return values
    }
}
