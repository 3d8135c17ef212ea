/*
 * Declares no methods; it only carries three injected dependencies: the club member requester, the
 * coach client mapper and the user details.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import javax.inject.Inject

/**
 * Activates the selected coach client; its dependencies are set by CoachClientDetailActivity.
 */
class CoachClientActivationInteractor @Inject constructor() {

    @Inject lateinit var clubMemberRequester: ClubMemberRequester
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper
    @Inject lateinit var userDetails: UserDetails
}
