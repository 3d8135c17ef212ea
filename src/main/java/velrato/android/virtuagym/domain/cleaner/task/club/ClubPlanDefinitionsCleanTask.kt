package velrato.android.virtuagym.domain.cleaner.task.club

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

/**
 * Removes club plan definitions and their sync state, so the next club sync fetches them again
 * from scratch rather than only changes since the old timestamp.
 */
class ClubPlanDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    override suspend fun clean() {
        // delete the club plan definitions held in the database
        val planDefinitions = planDefinitionRepository.findAllFromClub()
        planDefinitionDataMapper.deletePlanDefinitions(planDefinitions)

        // clear last sync timestamps
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)

        // the subscribed club sync timestamps are stored as preferences whose keys start with this key
        val clubIdSubscribedSyncTag = CommonSyncTimestampTracker.Options.PLAN_DEFINITION_SUBSCRIBED_CLUB.key
        // Each subscribed club has its own timestamp key built from this prefix, so all of them
        // are cleared by prefix match rather than by a single key.
        VelratoPrefs.clearKeysWithPrefix(
            VelratoAppBase.prefs.preferences,
            clubIdSubscribedSyncTag
        )
    }

    /**
     * Deletes all plan definitions associated with a club.
     */
    suspend fun deleteAllForClub(clubId: Long) {
        // Unlike clean(), this keeps sync timestamps, so the deleted rows of this club are not
        // fetched again by an incremental sync.
        val allPlanDefinitions = planDefinitionRepository.findforClub(clubId)
        planDefinitionDataMapper.deletePlanDefinitions(allPlanDefinitions)

    }
}
