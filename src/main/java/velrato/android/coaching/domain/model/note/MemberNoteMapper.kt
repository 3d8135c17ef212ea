/*
 * Converts member notes to and from three places: server JSON models, SQLite rows through
 * ContentValues and Cursor, and request bodies sent to the server. A note read from JSON has no
 * local ids. Its club comes from the primary-club preference, its modified time is zero millis and
 * its dirty flag is false. toContentValues and mapCursor share the same column names, so a change
 * to one must be matched in the other.
 */
package velrato.android.coaching.domain.model.note

import android.content.ContentValues
import android.database.Cursor

import velrato.android.coaching.domain.api.note.jsonmodel.MemberNoteJsonModel
import velrato.android.coaching.domain.api.note.requestbody.ClubMemberNoteRequestBody
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp

import app.db.sql.CommonUtils

import javax.inject.Inject

class MemberNoteMapper @Inject
internal constructor() : Mapper(), Mapper.JsonModelMapper<MemberNoteJsonModel, MemberNote>, Mapper.ContentValuesMapper<MemberNote>, Mapper.CursorMapper<MemberNote>, Mapper.JsonRequestBodyMapper<ClubMemberNoteRequestBody, MemberNote> {

    override fun toContentValues(o: MemberNote): ContentValues {
        val memberNote = o
        val contentValues = ContentValues()

        // _id and note_id are put only when they are set. The member ids below are put even when
        // null. An update built from these values therefore leaves a stored _id or note_id alone
        // when the note has none.
        memberNote.localId?.let {
            contentValues.put("_id", it)
        }
        memberNote.remoteId?.let {
            contentValues.put("note_id", it)
        }

        contentValues.put("local_member_id", memberNote.localMemberId)
        contentValues.put("member_id", memberNote.remoteMemberId)
        contentValues.put("club_id", memberNote.clubId)
        memberNote.timestamp?.let {
            CommonUtils.putTimestampMillis(it, contentValues, "timestamp")
        }
        contentValues.put("note_text", memberNote.noteText)
        contentValues.put("note_type", memberNote.memberNoteType)
        contentValues.put("from_user_avatar", memberNote.fromUserAvatar)
        contentValues.put("from_user_name", memberNote.fromUserName)
        contentValues.put("from_user_id", memberNote.fromUserId)
        CommonUtils.putTimestampMillis(memberNote.timestampModified, contentValues, "modified")
        // ContentValues stores these booleans as 1 or 0 in SQLite, and mapCursor reads them back
        // with CursorHelper.getBoolean.
        contentValues.put("deleted", memberNote.isDeleted)
        contentValues.put("dirty", memberNote.isDirty)

        return contentValues
    }

    override fun mapJsonModels(jsonModels: List<MemberNoteJsonModel>): List<MemberNote> {
        val list = CommonUtils.newArrayListChecked<MemberNote>(jsonModels, "jsonModels")

        // Builds one note per model, in input order.
        for (i in jsonModels.indices) {
            val jsonModel = jsonModels[i]
            list.add(fromJsonModel(jsonModel))
        }

        return list
    }

    override fun mapCursor(cursor: Cursor): MemberNote {
        val timestamp = CommonUtils.getTimestampColumn(cursor, "timestamp", Timestamp.FACTORY)
        val timestampModified = CommonUtils.getTimestampColumn(cursor, "modified", Timestamp.FACTORY)

        // Every id read here passes through MemberNote's validId, so a stored id of 0 or below
        // comes back as null. club_id is read with cursor.getLong directly.
        return MemberNote(
                CommonUtils.getLongColumn(cursor, "_id"),
                CommonUtils.getLongColumn(cursor, "note_id"),
                CommonUtils.getLongColumn(cursor, "local_member_id"),
                CommonUtils.getLongColumn(cursor, "member_id"),
                cursor.getLong(cursor.getColumnIndexOrThrow("club_id")),
                timestamp,
                CommonUtils.getColumnString(cursor, "note_text", "getString(cursor, MemberNoteTable.NOTE_TEXT)"),
                CommonUtils.getColumnString(cursor, "note_type", "getString(cursor, MemberNoteTable.NOTE_TYPE)"),
                cursor.getString(cursor.getColumnIndexOrThrow("from_user_avatar")),
                CommonUtils.getColumnString(cursor, "from_user_name", "getString(cursor, MemberNoteTable.FROM_USER_NAME)"),
                CommonUtils.getLongColumn(cursor, "from_user_id"),
                timestampModified,
                CursorHelper.getBoolean(cursor, "deleted"),
                CursorHelper.getBoolean(cursor, "dirty")
        )
    }

    // The JSON carries no local ids and no club. localId and localMemberId are therefore null, and
    // clubId is the app's current primary club. This needs VelratoAppBase.onCreate to have set
    // prefs first.
    override fun fromJsonModel(jsonModel: MemberNoteJsonModel): MemberNote {
        val timestamp = Timestamp.FACTORY.create(jsonModel.timestamp)
        val clubId = VelratoAppBase.prefs.primaryClub
        // The modified time is zero millis, and isDirty is false below.
        val timeStampModified = Timestamp.FACTORY.create(0)

        return MemberNote(
                null,
                jsonModel.note_id,
                null,
                jsonModel.member_id,
                clubId,
                timestamp,
                jsonModel.note_text,
                jsonModel.note_type,
                jsonModel.from_user_avatar,
                jsonModel.from_user_name,
                jsonModel.from_user_id,
                timeStampModified,
                jsonModel.deleted,
                false
        )
    }

    // Only the remote ids are sent, so a note with no remote id sends null. The timestamp is sent
    // as millis, and isDeleted is sent as an int: true gives 1 and false gives 0.
    fun toJsonRequestBody(memberNote: MemberNote): ClubMemberNoteRequestBody {
        return ClubMemberNoteRequestBody(
                memberNote.remoteId,
                memberNote.remoteMemberId,
                memberNote.noteText,
                memberNote.memberNoteType,
                memberNote.timestamp!!.toMillis(),
                if (memberNote.isDeleted) 1 else 0
        )
    }
}
