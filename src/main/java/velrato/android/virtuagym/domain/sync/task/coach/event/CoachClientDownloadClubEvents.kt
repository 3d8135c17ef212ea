/*
 * Adapts the shared club event download to one coach client held in a lateinit field. The field
 * has no setter method here, so the caller must assign it before the base class calls either
 * override. fetchClubEvents requests events through the coach client requester for that client.
 * createOnSuccess wraps the given subscriber in a timestamp updater for the client's member id
 * under the CLUB_EVENT option.
 */
package velrato.android.virtuagym.domain.sync.task.coach.event

import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.virtuagym.domain.api.clubevent.requester.CoachClientClubEventRequester
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import velrato.android.virtuagym.domain.sync.task.clubevent.DownloadClubEvents
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import rx.SingleSubscriber
import javax.inject.Inject

class CoachClientDownloadClubEvents @Inject constructor() : DownloadClubEvents() {
    lateinit var coachClient: CoachClient

    @Inject
    lateinit var coachClientRequester: CoachClientClubEventRequester

    override suspend fun fetchClubEvents(lastSyncTime: Long): List<ClubEvent> {
        return coachClientRequester.getClubEvents(coachClient)
    }

    override fun createOnSuccess(singleSubscriber: SingleSubscriber<in Number>): OnSuccessLogTime<in Number> {
        val successLogMessage: String = "club events downloaded for user ${coachClient.userId}"
        // The caller's subscriber is passed on, so success is reported to it through this object,
        // and a null memberId makes the !! throw.
        return CoachClientOnSuccessUpdateSyncTimestamp(singleSubscriber, successLogMessage, coachClient.memberId!!, CoachClientSyncTimestampTracker.Options.CLUB_EVENT)
    }
}
