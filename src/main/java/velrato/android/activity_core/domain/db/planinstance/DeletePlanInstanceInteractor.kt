package velrato.android.activity_core.domain.db.planinstance

import android.content.ContentValues
import kotlinx.coroutines.rx1.await
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * Removes a scheduled workout plan (plan instance) from the diary, fully or from a given day.
 *
 * A plan instance is identified by its local and remote id; its activities are matched by either.
 * Activities are marked deleted (and dirty), so the deletion is synced; the plan instance is either
 * marked deleted or has its end date moved. Activities already done are kept unless a whole day is
 * removed, so the user's history stays.
 */
class DeletePlanInstanceInteractor @Inject constructor() {

    @Inject
    lateinit var mapper: PlanInstanceDataMapper

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityRepository: ActivityRepository

    /** Same as [mapper]; Kotlin callers set it under this name. */
    var planInstanceDataMapper: PlanInstanceDataMapper
        get() = mapper
        set(value) {
            mapper = value
        }

    /**
     * Removes the whole plan: every activity not done yet is deleted and the plan instance is
     * marked deleted.
     */
    suspend fun deletePlanInstance(planInstanceLocalId: Long?, planInstanceRemoteId: Long?) {
        val activities = activityRepository.findPlanInstanceActivitiesBetween(planInstanceLocalId, planInstanceRemoteId, null, null)
        markDeleted(activities.filterNot { it.isDone })
        markPlanInstanceDeleted(planInstanceLocalId)
    }

    /**
     * Removes the plan from the day of [timestamp] on: activities of that day and later that are
     * not done are deleted, and the plan instance now ends at the end of the previous day. When the
     * day is the plan's first, nothing remains and the plan instance is marked deleted.
     *
     * [planDefinition] and [planCurrentDay] are accepted for the callers' signature and not needed:
     * the activities carry their own dates.
     */
    suspend fun deletePlanFromDay(
        planInstanceLocalId: Long?,
        planInstanceRemoteId: Long?,
        @Suppress("UNUSED_PARAMETER") planDefinition: Any?,
        @Suppress("UNUSED_PARAMETER") planCurrentDay: Int,
        timestamp: Timestamp
    ) {
        val fromDay = timestamp.startOfDay()
        val later = activityRepository.findPlanInstanceActivitiesBetween(planInstanceLocalId, planInstanceRemoteId, fromDay, null)
        markDeleted(later.filterNot { it.isDone })

        val earlier = activityRepository.findPlanInstanceActivitiesBetween(
            planInstanceLocalId, planInstanceRemoteId, null, Timestamp.fromMillis(fromDay.toMillis() - 1))
        if (earlier.isEmpty()) {
            markPlanInstanceDeleted(planInstanceLocalId)
        } else {
            endPlanInstanceAt(planInstanceLocalId, Timestamp.fromMillis(fromDay.toMillis() - 1))
        }
    }

    /**
     * Removes one day of the plan: every activity of the plan on the day of [timestamp] is
     * deleted, done or not. The plan instance itself stays; [planTotalDays] is not needed.
     */
    suspend fun deletePlanDay(
        planInstanceLocalId: Long?,
        planInstanceRemoteId: Long?,
        @Suppress("UNUSED_PARAMETER") planTotalDays: Int,
        timestamp: Timestamp
    ) {
        val activities = activityRepository.findPlanInstanceActivitiesBetween(
            planInstanceLocalId, planInstanceRemoteId, timestamp.startOfDay(), timestamp.endOfDay())
        markDeleted(activities)
    }

    /**
     * Workout history: removes the plan's activities planned between [startDate] and [endDate]
     * (null: open on that side), then the plan instance. [totalActivities] is not needed.
     */
    suspend fun delete(
        planInstanceLocalId: Long,
        planInstanceRemoteId: Long,
        @Suppress("UNUSED_PARAMETER") totalActivities: Int,
        startDate: Timestamp?,
        endDate: Timestamp?
    ) {
        val activities = activityRepository.findPlanInstanceActivitiesBetween(planInstanceLocalId, planInstanceRemoteId, startDate, endDate)
        markDeleted(activities)
        markPlanInstanceDeleted(planInstanceLocalId)
    }

    /**
     * Workout history: removes the plan instance and all of its pending (not done) activities.
     */
    suspend fun deleteProtocolDefinitionWithAllPendingPlanInstances(planInstanceLocalId: Long, planInstanceRemoteId: Long) =
        deletePlanInstance(planInstanceLocalId, planInstanceRemoteId)

    private suspend fun markDeleted(activities: List<Activity>) {
        activities.forEach { activityDataMapper.markActivityDeleted(it).await() }
    }

    private suspend fun markPlanInstanceDeleted(planInstanceLocalId: Long?) {
        if (planInstanceLocalId != null) {
            mapper.markDeleted(planInstanceLocalId).await()
        }
    }

    private suspend fun endPlanInstanceAt(planInstanceLocalId: Long?, endDate: Timestamp) {
        if (planInstanceLocalId == null) return
        val values = ContentValues()
        values.put(PlanInstanceTable.Column.END_DATE, endDate.toMillis())
        values.put(PlanInstanceTable.Column.DIRTY, 1)
        mapper.updateRows(
            values,
            mapper.toWhereClause(PlanInstanceTable.Column.ID, planInstanceLocalId),
            mapper.toSelectionArgs(planInstanceLocalId)
        ).await()
    }
}
