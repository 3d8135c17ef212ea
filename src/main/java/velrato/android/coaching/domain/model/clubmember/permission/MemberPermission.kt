package velrato.android.coaching.domain.model.clubmember.permission

/**
 * One permission a member has in a club, e.g. key "add_or_subtract_credits".
 */
data class MemberPermission(val clubId: Long, val memberId: Long, val key: String)
