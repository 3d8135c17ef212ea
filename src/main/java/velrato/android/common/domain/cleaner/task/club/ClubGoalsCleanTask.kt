/*
 * Deletes all club goals and resets their sync timestamp, so the next sync treats the goals as
 * never fetched.
 */
package velrato.android.common.domain.cleaner.task.club

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.db.clubgoal.operation.DeleteAllClubGoals
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class ClubGoalsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var dataMapper: ClubGoalDataMapper

    override suspend fun clean() {
        DeleteAllClubGoals().execute()
        // The inherited helper both resets the CLUB_GOALS timestamp and logs its key.
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.CLUB_GOALS)
    }
}
