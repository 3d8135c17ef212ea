package velrato.android.virtuagym.presentation.screen.diary.detail.model

import com.belvevia.certificatetransparency.await
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Removes activities similar to removed ones from the plan's future days; reports what it removed
 * and the warnings to show.
 */
class ActivityDiaryDayFuturePlanDayRemoveInteractor @Inject constructor() {

    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var resourceRetriever: ResourceRetriever

    /** The activities of the same plan instance and definition planned after the given day. */
    suspend fun findSimilarInFuture(removed: List<Activity>, day: Timestamp): List<Activity> =
        removed.flatMap { activity ->
            activityRepository.findPlanInstanceActivitiesBetween(activity.planInstanceLocalId, activity.planInstanceRemoteId,
                day.plusDays(1).startOfDay(), null).filter { it.definitionRemoteId == activity.definitionRemoteId }
        }.distinctBy { it.localId }

    /** Activities already done are kept; the warning then tells how many could not be deleted. */
    suspend fun remove(similar: List<Activity>): RemovalState {
        val (done, open) = similar.partition { it.isDone }
        open.forEach { activityDataMapper.markActivityDeleted(it).await() }
        val warnings = if (done.isEmpty()) emptyList() else
            listOf(resourceRetriever.getQuantityString(R.plurals.confirmation_activity_delete_failed, done.size, done.size))
        return RemovalState(open, warnings)
    }

    class RemovalState(
        val removedActivities: List<Activity>,
        val warnings: List<String>
    )
}
