package velrato.android.common.domain.db.clubmember

import velrato.android.common.domain.model.club.member.ClubMember
import rx.functions.Func1

/**
 * Returns the first member of the given list, or null when the list is empty.
 */
class ClubMemberRepositoryFindNewestMemberInChain : Func1<List<ClubMember>, ClubMember?> {

    /**
     * Picks the first entry only, so the caller's ordering decides which membership counts as
     * newest.
     */
    override fun call(memberships: List<ClubMember>): ClubMember? {
        return memberships.firstOrNull()
    }

}
