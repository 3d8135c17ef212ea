/*
 * Creates a plan instance for a user, then fills its date range with copies of the plan's
 * activities. The instance insert runs first. The plan's activities are then read and grouped into
 * ordered plan days. A day-by-day walk gives the next plan day to each selected weekday, and all
 * copies are inserted in one call.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.operation.InsertPlanInstances
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import rx.Single
import javax.inject.Inject

/**
 * Plans a workout for one user: a new plan instance from start to end, and a copy of the plan's
 * activities on every selected weekday (Calendar.DAY_OF_WEEK values) in that range, the plan's days
 * following each other in order and starting over after the last one.
 */
class ScheduleWorkout @Inject constructor() {
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var planInstanceDataMapper: PlanInstanceDataMapper
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository

    fun schedule(planDefinition: PlanDefinition, start: Timestamp, end: Timestamp, selectedDays: Set<Int>, userWeight: UserWeight): Single<List<Activity>> {
        // Both ends are moved to the start of their day, so the walk below includes the end day
        // itself.
        val planInstance = PlanInstance(null, null, planDefinition.localId, planDefinition.remoteId,
            start.startOfDay(), end.startOfDay(), userWeight.userId, deleted = false, dirty = true)
        // Requires planDefinition.localId to be non-null. Activities without planDayIndex join day
        // 0, and toSortedMap orders the days by index, so indexes 0, 2 and 5 become three
        // consecutive plan days with the gaps dropped.
        return InsertPlanInstances(listOf(planInstance)).toSingle()
            .flatMap { planDefinitionRepository.activityRepository.findByPlanDefinitionLocalId(planDefinition.localId!!) }
            .flatMap { planActivities ->
                val days = planActivities.groupBy { it.planDayIndex ?: 0 }.toSortedMap().values.toList()
                val activities = mutableListOf<Activity>()
                var day = start.startOfDay()
                var dayCount = 0
                // An empty plan, or an end before the start, skips the walk, so an empty list is
                // inserted after the plan instance has already been stored.
                while (days.isNotEmpty() && !day.isAfter(end.startOfDay())) {
                    if (day.dayOfWeek in selectedDays) {
                        // dayCount grows only on selected days. Example: with two plan days and
                        // Monday, Wednesday and Friday selected over one Monday-to-Sunday week,
                        // Monday gets day 0, Wednesday day 1 and Friday day 0 again.
                        days[dayCount++ % days.size].forEach {
                            activities += activityFactory.copyPlanActivity(it, planDefinition.localId!!).copy(userId = userWeight.userId).apply {
                                // This runs downstream of the instance insert, so it reads localId
                                // only after that insert has succeeded.
                                planInstanceLocalId = planInstance.localId
                                plannedFor = day
                            }
                        }
                    }
                    day = day.plusDays(1)
                }
                // The emitted list is a copy taken after the activity insert succeeds, separate
                // from the mutable list built above.
                activityDataMapper.insertActivities(activities).map { activities.toList() }
            }
    }
}
