/*
 * Changes a coach client's pro status on the server and in the local store, through RxJava 1 Func1
 * steps built to be chained with flatMap. Some steps end pro status, one starts a new pro period
 * and others persist the client locally; each ignores its input and works on the client given at
 * construction, which it mutates in place. Remote changes go through updateOnRemote, and fields
 * are adjusted again once the server call succeeds, before the client is passed on.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.model

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class CoachClientUpdateProInteractor
@Inject
constructor() {

    @Inject lateinit var clubMemberRequester: ClubMemberRequester
    @Inject lateinit var coachClientMapper: CoachClientMapper
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper

    // proEnd is set to now only for the request; after a successful response it is reset to null,
    // so the client passed on, for example to a local save, carries no end date.
    private fun deactivatePro(client: CoachClient): Single<CoachClient> {
        client.isPro = false
        client.proStart = null
        client.proEnd = Timestamp.FACTORY.now()

        client.modified = Timestamp.FACTORY.now()

        return updateOnRemote(client).map {
            client.proEnd = null
            client
        }
    }

    // The mapper's own result is discarded, and success is always reported as true.
    private fun updateLocally(client: CoachClient): Single<Boolean> {
        return coachClientDataMapper.updateCoachClient(client).map { true }
    }

    // Pro fields go into the body only when the client has a member id; otherwise all three are
    // sent as null.
    fun updateOnRemote(client: CoachClient): Single<ApiResponse> {
        var isPro: Boolean? = null
        var proStart: Timestamp? = null
        var proEnd: Timestamp? = null

        if (client.hasMemberId()) {
            isPro = client.isPro
            proStart = client.proStart
            proEnd = client.proEnd
        }

        val body = ClubMemberJsonRequestBody(
                isPro = isPro,
                proStart = proStart,
                proEnd = proEnd
        )
        return clubMemberRequester.updateClubMember(client.clubId, client.memberId!!, body)
    }

    // These are inner classes so they can reach the interactor's private helpers; the incoming
    // value is ignored.
    inner class UpdatePro1(private val client: CoachClient) : Func1<Boolean, Single<CoachClient>> {

        override fun call(t: Boolean): Single<CoachClient> {
            return  deactivatePro(client)
        }
    }

    inner class UpdatePro2(
            private val client: CoachClient,
            private val startDate: Timestamp,
            private val endDate: Timestamp
    ) : Func1<CoachClient, Single<CoachClient>> {

        override fun call(t: CoachClient): Single<CoachClient> {
            client.isPro = true
            client.proStart = startDate
            client.proEnd = endDate

            client.modified = Timestamp.FACTORY.now()

            // After the server accepts the period, isPro becomes whether it starts today, so a
            // period starting tomorrow keeps its dates but is marked not pro yet.
            return updateOnRemote(client).map {
                client.isPro = startDate.isToday
                client
            }
        }
    }

    inner class UpdatePro3(private val client: CoachClient) : Func1<CoachClient, Single<Boolean>> {

        /**
         * Unlike the other steps, the input is declared nullable here, and it is ignored in any
         * case.
         */
        override fun call(t: CoachClient?): Single<Boolean> {
            return updateLocally(client)
        }
    }

    inner class UpdatePro4(private val client: CoachClient) : Func1<Boolean, Single<CoachClient>> {

        override fun call(t: Boolean): Single<CoachClient> {
            return deactivatePro(client)
        }
    }

    inner class UpdatePro5(private val client: CoachClient) : Func1<CoachClient, Single<Boolean>> {

        override fun call(t: CoachClient): Single<Boolean> {
            return updateLocally(client)
        }
    }
}
