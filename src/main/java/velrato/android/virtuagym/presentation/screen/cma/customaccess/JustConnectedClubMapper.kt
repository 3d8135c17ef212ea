/*
 * Chooses the club id to switch to after login. A found club member loads switch data for its club
 * and emits that club's remote id, and otherwise the given fallback id is emitted.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import velrato.android.common.domain.model.club.member.ClubMember
import rx.Single
import rx.functions.Func1

class JustConnectedClubMapper(private val presenter: CmaCustomAccessPresenter, private val clubId: Long) : Func1<ClubMember?, Single<Long>> {
    override fun call(clubMember: ClubMember?): Single<Long> {
        if (clubMember != null) {
            return presenter.switchClub.loadSwitchData(clubMember.clubId).map(ClubIdMapper)
        } else {
            return Single.just(clubId)
        }
    }
}
