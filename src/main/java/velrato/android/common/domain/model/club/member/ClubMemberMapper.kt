/*
 * Writes a ClubMember into ContentValues and reads it back from the cursor's current row, column
 * for column. The two methods use the same columns, so a column added to one must be added to the
 * other.
 */
package velrato.android.common.domain.model.club.member

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import javax.inject.Inject

/**
 * Converts club members to and from club_member rows; ownMemberId is stored as club_member_id.
 */
class ClubMemberMapper @Inject constructor() : Mapper(), Mapper.ContentValuesMapper<ClubMember>, Mapper.CursorMapper<ClubMember> {

    override fun toContentValues(member: ClubMember): ContentValues = ContentValues().apply {
        put(ClubMemberTable.USER_ID, member.userId)
        put(ClubMemberTable.MEMBER_ID, member.memberId)
        put(ClubMemberTable.CLUB_ID, member.clubId)
        // Nullable fields are put even when null, so the row holds NULL there rather than leaving
        // the column out.
        put(ClubMemberTable.SUPER_CLUB_ID, member.superClubId)
        put(ClubMemberTable.EXTERNAL_MEMBER_ID, member.externalMemberId)
        put(ClubMemberTable.CLUB_MEMBER_ID, member.ownMemberId)
        put(ClubMemberTable.MEMBER_PRO, member.memberPro)
    }

    /**
     * User, member and club ids use getColumnIndexOrThrow, so a query lacking one of them throws
     * IllegalArgumentException. The optional fields go through CursorHelper into the nullable
     * properties.
     */
    override fun mapCursor(cursor: Cursor): ClubMember = ClubMember(
        cursor.getLong(cursor.getColumnIndexOrThrow(ClubMemberTable.USER_ID)),
        cursor.getLong(cursor.getColumnIndexOrThrow(ClubMemberTable.MEMBER_ID)),
        cursor.getLong(cursor.getColumnIndexOrThrow(ClubMemberTable.CLUB_ID)),
        CursorHelper.getLong(cursor, ClubMemberTable.SUPER_CLUB_ID),
        CursorHelper.getString(cursor, ClubMemberTable.EXTERNAL_MEMBER_ID),
        CursorHelper.getString(cursor, ClubMemberTable.CLUB_MEMBER_ID),
        CursorHelper.getBoolean(cursor, ClubMemberTable.MEMBER_PRO)
    )
}
