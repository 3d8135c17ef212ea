package velrato.android.virtuagym.presentation.screen.coach.client.account.model

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.operation.DeleteCoachClientsByLocalId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.api.clubmember.request.ClubMemberUnsubscribeApiRequestPut
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester

import javax.inject.Inject

import rx.Single

class CoachClientUnsubscribeInteractor @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var clubMemberRequester: ClubMemberRequester

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    /**
     * Call API to unsubscribe the member unless there is no member ID. In that case
     * just emit the [coachClient].
     */
    fun unsubscribeOnRemote(coachClient: CoachClient): Single<CoachClient> {
        // We can only unsubscribe members because we always need a member ID for this.
        if (coachClient.hasMemberId()) {
            // The !! holds because hasMemberId was checked just above.
            val request = ClubMemberUnsubscribeApiRequestPut(
                    clubId = coachClient.clubId,
                    memberId = coachClient.memberId!!)
            // The API response is discarded and the same client is emitted, so callers can chain
            // the local delete on it.
            return clubMemberRequester.executeApiRequest(request).map {
                coachClient
            }
        }
        // Without a member ID there is nothing to unsubscribe remotely, so the client passes
        // straight through.
        return Single.just(coachClient)
    }

    companion object {

        /**
         * Delete a CoachClient from the database.
         */
        @JvmStatic
        fun deleteCoachClient(interactor: CoachClientUnsubscribeInteractor, coachClient: CoachClient): Single<Int> {
            // The interactor argument is not used; the delete acts only on the given client's
            // local ID.
            return DeleteCoachClientsByLocalId(listOf(coachClient)).executeAsSingle()
        }

    }

}
