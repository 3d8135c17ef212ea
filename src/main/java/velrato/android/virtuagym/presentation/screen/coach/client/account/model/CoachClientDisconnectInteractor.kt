/*
 * Disconnects the selected coach client by looking it up in the repository, asking the API to
 * unassign that member from the coach, and then deleting the local record. The steps run in that
 * order, so if the remote call throws, the local row is kept.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.model

import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.operation.DeleteCoachClientsByLocalId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase

import javax.inject.Inject

class CoachClientDisconnectInteractor @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var clubMemberCoachesRequester: ClubMemberCoachesRequester

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    /**
     * Disconnects authenticated coach from selected CoachClient (via API).
     */
    public suspend fun disconnect() {
        // When no client is selected, the method returns without making any call.
        val coachClient = coachClientRepository.findSelectedAsync() ?: return
        disconnectOnRemote(coachClient)
        DeleteCoachClientsByLocalId(listOf(coachClient)).execute()
    }

    suspend fun disconnectOnRemote(coachClient: CoachClient) {
        // Clients without a member ID skip the API call, but disconnect still deletes them
        // locally.
        if (coachClient.hasMemberId()) {
            val prefs = VelratoAppBase.prefs
            val ownMemberId = prefs.getLong(/*key*/ "member.member_id", /*default value*/ 0)
            clubMemberCoachesRequester.unassignMemberFromCoach(coachClient.clubId, coachClient.memberId!!, ownMemberId)
        }
    }

}
