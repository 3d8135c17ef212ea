/*
 * Removes only the activity definitions loaded from clubs and clears the club activity-definition
 * sync timestamp; definitions from other sources stay.
 */
package velrato.android.virtuagym.domain.cleaner.task.club

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activitydefinition.operation.DeleteActivityDefinitions
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

import javax.inject.Inject

class ClubActivityDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    @Inject lateinit var activityDefinitionDataMapper: ActivityDefinitionDataMapper

    override suspend fun clean() {
        // The club definitions are fetched first so the delete gets an explicit list; an empty
        // result is passed on unchanged.
        val activityDefinitions = activityDefinitionRepository.findAllFromClubs()
        with(activityDefinitionDataMapper) { DeleteActivityDefinitions(activityDefinitions).execute() }
        // Cleared after the delete, so the stored timestamp no longer refers to definitions that
        // were just removed.
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
    }
}
