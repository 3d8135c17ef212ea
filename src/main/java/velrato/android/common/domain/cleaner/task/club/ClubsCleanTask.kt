/*
 * Deletes all stored clubs, resets the club sync timestamp and clears the primary-club
 * preferences.
 */
package velrato.android.common.domain.cleaner.task.club

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.club.operation.DeleteAllClubs
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class ClubsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var clubDataMapper: ClubDataMapper

    override suspend fun clean() {
        DeleteAllClubs().execute()
        // It calls the tracker directly instead of clearLastSyncTimestamp, so no log line is
        // written for this reset.
        CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.CLUB)

        // Keys starting with "primary_club." are cleared.
        VelratoPrefs.clearKeysWithPrefix(VelratoAppBase.prefs.preferences, "primary_club.")
    }
}
