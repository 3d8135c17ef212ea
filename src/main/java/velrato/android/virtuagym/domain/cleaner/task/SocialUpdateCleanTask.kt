/*
 * Deletes all stored social updates and clears the social-update sync timestamp during repository
 * cleaning.
 */
package velrato.android.virtuagym.domain.cleaner.task

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.virtuagym.domain.db.socialupdate.SocialUpdateDataMapper
import velrato.android.virtuagym.domain.db.socialupdate.operation.DeleteAllSocialUpdates
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker

import javax.inject.Inject

class SocialUpdateCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var socialUpdateDataMapper: SocialUpdateDataMapper

    override suspend fun clean() {
        with(socialUpdateDataMapper) { DeleteAllSocialUpdates().execute() }
        // The timestamp is cleared through SyncTimestampTracker directly, not through the
        // inherited clearLastSyncTimestamp helper that the other tasks use.
        SyncTimestampTracker.clearLastSyncTimestamp(SyncTimestampTracker.Options.SOCIAL_UPDATES)
    }
}
