/*
 * Handles the first sync of a coach client, chosen when the client's ACTIVITY timestamp is 0. It
 * fetches activities through the same requester as the incremental variant and records the
 * timestamp on success.
 */
package velrato.android.virtuagym.domain.sync.task.coach.activity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.sync.activity.DownloadForceInsertActivities
import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.api.client.requester.CoachClientActivityRequester
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import javax.inject.Inject
import rx.SingleSubscriber
import rx.functions.Action1

class CoachClientDownloadForceInsertActivities @Inject constructor() : DownloadForceInsertActivities() {
    @Inject
    lateinit var requester: CoachClientActivityRequester
    /**
     * Set by CoachClientActivitySyncTask before the Single is created. Both overrides depend on
     * it.
     */
    lateinit var coachClient: CoachClient

    override suspend fun requestActivities(): List<Activity> = requester.loadActivities(coachClient)

    /**
     * Builds the success action for the first sync. It is keyed by memberId and ACTIVITY, so later
     * syncs take the incremental path.
     */
    override fun createSyncTimestampAction(singleSubscriber: SingleSubscriber<in Long>): Action1<Int> =
            CoachClientOnSuccessUpdateSyncTimestamp(singleSubscriber, "Activities force inserted for user " + coachClient.userId, coachClient.memberId!!, CoachClientSyncTimestampTracker.Options.ACTIVITY)
}
