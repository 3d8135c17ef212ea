/*
 * Builds ActivityInfo values by chaining three lookups: the activity (by local id or plan
 * instance), its definition, then the definition's instructions. Each step starts only after the
 * previous one emits, and a null at any step ends the chain with null.
 */
package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import rx.Single
import javax.inject.Inject

/**
 * Loads an activity together with its definition (and the definition's instructions). The
 * Singles emit null when the activity or its definition is not stored.
 */
class ActivityInfoRepository @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var activityInstructionRepository: ActivityInstructionRepository

    /**
     * Looks the activity up by local id alone, so a row marked deleted still becomes an
     * ActivityInfo.
     */
    fun findById(activityLocalId: Long): Single<ActivityInfo> = toInfo(activityRepository.findById(activityLocalId))

    /**
     * Alias of findById, like the two methods below.
     */
    fun findByLocalId(activityLocalId: Long): Single<ActivityInfo> = findById(activityLocalId)

    fun findActivityInfo(activityLocalId: Long): Single<ActivityInfo> = findById(activityLocalId)

    fun getActivityInfo(activityLocalId: Long): Single<ActivityInfo> = findById(activityLocalId)

    /** The activity of this definition inside the given plan instance. */
    fun getActivityInfo(planInstanceId: Long, activityDefinitionLocalId: Long): Single<ActivityInfo> =
        toInfo(activityRepository.findInPlanInstance(planInstanceId, activityDefinitionLocalId))

    /**
     * The cast hides that the chain can emit null, so callers receive null through a non-null
     * Single type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun toInfo(activity: Single<Activity?>): Single<ActivityInfo> = activity.flatMap { found ->
        if (found == null) Single.just<ActivityInfo?>(null)
        else activityDefinitionRepository.selectOne(found.definitionRemoteId).flatMap { definition ->
            if (definition == null) Single.just<ActivityInfo?>(null)
            else activityInstructionRepository.findByActivity(definition.remoteId).map { instructions ->
                definition.instructions = instructions
                // The instructions are stored on the definition object itself before it is
                // wrapped, so the returned definition carries them.
                ActivityInfo(found, definition)
            }
        }
    } as Single<ActivityInfo>
}
