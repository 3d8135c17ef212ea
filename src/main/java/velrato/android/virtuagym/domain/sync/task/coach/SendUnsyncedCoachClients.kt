/*
 * Uploads the active club's coach clients that have no member_id yet. call selects those rows from
 * the local coach_client table and builds one add request per client through the remote
 * interactor. It then runs the whole batch through the requester and reports the outcome to the
 * subscriber through OnSuccessLogTime or OnSyncError.
 */
package velrato.android.virtuagym.domain.sync.task.coach

import velrato.android.coaching.domain.api.client.requester.CoachClientRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendUnsyncedCoachClients @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var repository: CoachClientRepository

    @Inject
    lateinit var requester: CoachClientRequester

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var addCoachClientRemoteInteractor: AddCoachClientRemoteInteractor

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccessLogTime = OnSuccessLogTime<Any>(subscriber, "unsynced coach clients synced")
        val onSyncError = OnSyncError(subscriber)
        val clubId = userDetails.activeClubId

        // Only rows with a null member_id are picked, limited to the active club, so clients that
        // already have a member_id are not sent again here.
        val query = SqlQueryBuilder()
                .addClause("FROM", "coach_client")
                .addCondition("WHERE", "member_id").whereNull()
                .addCondition("AND", "club_id").whereEquals(clubId)
                .build()

        // Subscribing here starts the chain; call returns nothing, and results reach the
        // subscriber only through the two callbacks.
        repository.selectCoachClients(query)
                .flatMap { unsyncedCoachClients ->
                    val singles = unsyncedCoachClients.map { unsyncedClient ->
                        val memberId = VelratoAppBase.prefs.sharedPreferences.getLong("member.member_id", 0L)
                        // The memberId passed along is read from shared preferences for each
                        // client and falls back to 0 when the key is absent.
                        addCoachClientRemoteInteractor.addCoachClient(unsyncedClient, memberId)
                    }
                    requester.executeMultipleRequests(singles)
                }
                .subscribe(onSuccessLogTime, onSyncError)
    }
}
