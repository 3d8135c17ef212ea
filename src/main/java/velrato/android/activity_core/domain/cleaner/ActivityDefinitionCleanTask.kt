/*
 * Resets the activity definition data as a RepoCleanTask: the suspending clean() runs the
 * DeleteAllActivityDefinitions operation and, only after it returns, clears the last sync
 * timestamp of three tracker options.
 */
package velrato.android.activity_core.domain.cleaner

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.operation.DeleteAllActivityDefinitions
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class ActivityDefinitionCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var activityDefinitionDataMapper: ActivityDefinitionDataMapper

    override suspend fun clean() {
        DeleteAllActivityDefinitions().execute()

        // Each ACTIVITY_DEFINITION option has its own timestamp, so all three are cleared one by
        // one, and only once the delete above has finished without throwing.
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE)
    }
}
