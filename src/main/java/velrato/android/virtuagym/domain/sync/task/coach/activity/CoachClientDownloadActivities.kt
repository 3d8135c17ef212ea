/*
 * Downloads a coach client's activities on later syncs. It fetches them through
 * CoachClientActivityRequester and builds the success action that records the client's ACTIVITY
 * sync timestamp and notifies the subscriber.
 */
package velrato.android.virtuagym.domain.sync.task.coach.activity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.sync.activity.DownloadActivities
import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.api.client.requester.CoachClientActivityRequester
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import javax.inject.Inject
import rx.SingleSubscriber
import rx.functions.Action1

class CoachClientDownloadActivities @Inject constructor() : DownloadActivities() {
    /**
     * Must be assigned before the download runs. Both overrides read it, and an unset lateinit
     * throws.
     */
    lateinit var coachClient: CoachClient
    @Inject
    lateinit var coachClientActivityRequester: CoachClientActivityRequester


    override suspend fun requestActivities(): List<Activity>? {
        return coachClientActivityRequester.loadActivities(coachClient)
    }

    /**
     * The timestamp is stored under memberId, while the log message names the userId.
     */
    override fun createSyncTimestampAction(singleSubscriber: SingleSubscriber<in Long>): Action1<Int> {
        return CoachClientOnSuccessUpdateSyncTimestamp(
                singleSubscriber,
                "Activities downloaded for user " + coachClient.userId,
                coachClient.memberId!!,
                CoachClientSyncTimestampTracker.Options.ACTIVITY
        )
    }
}
