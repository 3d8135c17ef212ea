/*
 * Pushes locally edited coach clients back to the server. call selects the active club's rows that
 * have a member_id and are flagged dirty. SendCoachClientsAsPutRequests turns each row into a PUT
 * and marks it clean once the PUT succeeds. All PUTs run as one batch, and the outcome goes to the
 * subscriber.
 */
package velrato.android.virtuagym.domain.sync.task.coach

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class SendUpdatedCoachClients @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var repository: CoachClientRepository

    @Inject
    lateinit var requester: ClubMemberRequester

    @Inject
    lateinit var mapper: CoachClientMapper

    @Inject
    lateinit var dataMapper: CoachClientDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccessLogTime = OnSuccessLogTime<Any>(subscriber, "updated coach clients sent")
        val onSyncError = OnSyncError(subscriber)
        val clubId = userDetails.activeClubId

        // Rows with a null member_id are left out because the PUT is addressed by that id; dirty =
        // 1 limits the upload to rows edited since they were last marked clean.
        val query = SqlQueryBuilder()
                .addClause("FROM", "coach_client")
                .addCondition("WHERE", "member_id").whereNotNull()
                .addCondition("AND", "club_id").whereEquals(clubId)
                .addCondition("AND", "dirty").whereEquals(1)
                .build()

        repository.selectCoachClients(query)
                .flatMap(SendCoachClientsAsPutRequests())
                .subscribe(onSuccessLogTime, onSyncError)
    }

    /**
     * It is declared inner so it can reach the outer class's injected requester, mapper and
     * dataMapper.
     */
    inner class SendCoachClientsAsPutRequests : Func1<List<CoachClient>, Single<out Number>> {
        override fun call(activities: List<CoachClient>): Single<out Number> {
            return activities.map { client ->
                val clientId = client.memberId!!
                // The !! above relies on the query's not-null member_id condition; a null would
                // throw before any request is built.
                requester.put(client.clubId, clientId, mapper.toJsonRequestBody(client))
                        .flatMap { dataMapper.updateAsClean(client) }
                        .onErrorResumeNext {
                            // Mark the client clean on these HTTP errors, otherwise ignore the failure
                            if (it is HttpError && it.isNotFoundOrTooManyRequests) {
                                // A not-found or too-many-requests error still clears the dirty
                                // flag, so that row is not resent. Any other error resolves to 0
                                // and leaves the row dirty for a later run without failing the
                                // batch.
                                dataMapper.updateAsClean(client)
                            } else Single.just(0)
                        }
            }.let { singles -> requester.executeMultipleRequests(singles) }
        }
    }
}
