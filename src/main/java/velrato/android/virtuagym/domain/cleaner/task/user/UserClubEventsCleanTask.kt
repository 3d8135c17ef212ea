/*
 * Deletes the locally stored club events and clears the booked-club-event sync timestamp, so no
 * timestamp remains for the removed data.
 */
package velrato.android.virtuagym.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker
import javax.inject.Inject

class UserClubEventsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var clubEventDataMapper: ClubEventDataMapper

    override suspend fun clean() {
        clubEventDataMapper.deleteAllClubEvents()
        // Runs only after the delete returns, so a failed delete leaves the timestamp in place.
        SyncTimestampTracker.clearLastSyncTimestamp(SyncTimestampTracker.Options.BOOKED_CLUB_EVENT)
    }
}
