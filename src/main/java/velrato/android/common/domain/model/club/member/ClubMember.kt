package velrato.android.common.domain.model.club.member

/**
 * The user's membership of one club, as the user API lists it; stored in the club_member table.
 */
data class ClubMember(
    val userId: Long,
    val memberId: Long,
    val clubId: Long,
    val superClubId: Long?,
    val externalMemberId: String?,
    val ownMemberId: String?,
    val memberPro: Boolean?
)
