package velrato.android.virtuagym.domain.sync.task.coach

import velrato.android.coaching.domain.api.client.requester.CoachClientRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.operation.DeleteCoachClientsByLocalId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * Download coach clients from the API, and store those results in the db
 */
class DownloadCoachClients @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: CoachClientRequester

    @Inject
    lateinit var dataMapper: CoachClientDataMapper

    @Inject
    lateinit var repository: CoachClientRepository

    @Inject
    lateinit var userDetails: UserDetails

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // runBlocking keeps this call synchronous, so the Single completes only after the
        // download, replace and delete have all finished or failed.
        runBlocking {
            try {
                val coachClients = requester.getAllByPagination(userDetails.activeClubId, userDetails.loggedInUserId)
                replaceOrDeleteCoachClients(coachClients)
                OnSuccessLogTime<Any>(singleSubscriber, "coach clients downloaded").call()
            } catch (throwable: Throwable) {
                OnSyncError(singleSubscriber).call(throwable)
            }
        }
    }

    /**
     * Make sure we retain super-important information from the old client objects
     */
    suspend fun replaceOrDeleteCoachClients(coachClients: List<CoachClient>): Int {
        val clubId = userDetails.activeClubId
        val clientsForClub = repository.findAllForClub(clubId)

        val clientsToBeDeleted = mutableListOf<CoachClient>()
        // Despite the name, this collects the member ids of local clients for the club, not ids
        // from the server.
        val serverReportedMemberIds = mutableListOf<Long?>()

        val businessDataMemberIds = coachClients.map { coachClient ->
            coachClient.memberId
        }

        clientsForClub.forEach {
            if (it.hasMemberId()) {
                val memberId = it.memberId
                serverReportedMemberIds.add(memberId)
                // A local client whose member id is absent from the response is deleted; an empty
                // response deletes every local client with a member id.
                if (!businessDataMemberIds.contains(memberId)) {
                    clientsToBeDeleted.add(it)
                }
            }
        }

        // Match up any existing local coach clients that match the ones in the network response
        coachClients.forEach { coachClient ->
            val memberId = coachClient.memberId
            // Only server clients already stored locally are matched; new ones keep whatever
            // localMemberId they arrived with.
            if (serverReportedMemberIds.contains(memberId)) {
                // Local coachClient.memberId is the same as one the network response
                // So, make sure that they have the same localMemberId
                val existingClub = clientsForClub.first { it.memberId == memberId }
                // first picks the earliest local match, so duplicate member ids locally all map to
                // that one's localMemberId.
                coachClient.localMemberId = existingClub.localMemberId
            }
        }

        // Remove local clients that are no longer in the network response
        DeleteCoachClientsByLocalId(clientsToBeDeleted).execute()

        // Deletion runs before replace, so removed clients are gone before the fresh list is
        // written.
        // The data mapper replaces one client at a time; the row counts are added up.
        return coachClients.map { dataMapper.replace(it).toBlocking().value() }.sum()
    }
}
