/*
 * A RepoCleanTask whose clean() runs the DeleteAllPlannedActivities operation and then clears the
 * last sync timestamp for the ACTIVITY option, in that order; if the delete throws, the timestamp
 * is left as it was.
 */
package velrato.android.activity_core.domain.cleaner

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.DeleteAllPlannedActivities
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class UserActivitiesCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    override suspend fun clean() {
        DeleteAllPlannedActivities().execute()

        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY)
    }
}
