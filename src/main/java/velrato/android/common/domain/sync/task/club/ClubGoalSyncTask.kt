/*
 * Runs the club goal sync synchronously on the subscribing thread. It fetches the active club's
 * goals, stores them through ReplaceClubGoalsForClub inside the data mapper's scope, and records
 * the time under CLUB_GOALS keyed by the club id.
 */
package velrato.android.common.domain.sync.task.club

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

/**
 * Replaces the stored goals of the active club with the server's, then remembers when that club's
 * goals were synced.
 */
class ClubGoalSyncTask @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var clubGoalDataMapper: ClubGoalDataMapper
    @Inject lateinit var clubGoalRequester: ClubGoalRequester
    @Inject lateinit var userDetails: UserDetails

    override fun call(subscriber: SingleSubscriber<in Any>) {
        try {
            val clubId = userDetails.activeClubId
            // The time is taken before the request, so server changes made during the download
            // fall inside the next sync's window.
            val now = Timestamp.now()
            // toBlocking().value() waits for the request and rethrows its error into the catch
            // below.
            val goals = clubGoalRequester.getClubGoals(clubId).toBlocking().value()
            val count = runBlocking { clubGoalDataMapper.run { ReplaceClubGoalsForClub(goals).execute() } }
            // Reached only after storing succeeds; on failure the old sync time stays in place.
            CommonSyncTimestampTracker.updateSyncTimestamp(CommonSyncTimestampTracker.Options.CLUB_GOALS, clubId, now)
            subscriber.onSuccess(count)
        } catch (e: Throwable) {
            // Any failure of the request, the store or the time save ends here, and onSuccess is
            // not called.
            subscriber.onError(e)
        }
    }
}
