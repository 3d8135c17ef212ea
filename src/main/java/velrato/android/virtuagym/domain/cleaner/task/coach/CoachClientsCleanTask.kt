/*
 * Removes all locally stored coach-client data, then resets the coach-client sync timestamps.
 * clean() first deletes every coach client, plan instance, body metric, food plan and club event,
 * each through its own data mapper, one after another in the written order. Only after those
 * deletions does it clear the stored last-sync timestamp for five tracker options.
 */
package velrato.android.virtuagym.domain.cleaner.task.coach

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.operation.DeleteAllPlanInstances
import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.operation.DeleteAllCoachClients
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.db.bodymetric.operation.DeleteAllBodyMetrics
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper
import velrato.android.common.domain.db.foodplan.operation.DeleteAllFoodPlans
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper
import velrato.android.virtuagym.domain.db.clubevent.operation.DeleteAllClubEvents
import javax.inject.Inject

/**
 * The mappers are set by field injection rather than through the constructor, so a hand-built
 * instance must have each one assigned before clean() runs, because reading an unset lateinit
 * field throws.
 */
class CoachClientsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    @Inject
    lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    @Inject
    lateinit var foodPlanDataMapper: FoodPlanDataMapper

    @Inject
    lateinit var clubEventDataMapper: ClubEventDataMapper

    override suspend fun clean() {
        // run makes the mapper the receiver, so the delete operation is executed within that
        // mapper's scope; each table below follows the same pattern.
        coachClientDataMapper.run { DeleteAllCoachClients().execute() }

        planInstanceDataMapper.run { DeleteAllPlanInstances().execute() }

        bodyMetricDataMapper.run { DeleteAllBodyMetrics().execute() }

        foodPlanDataMapper.run { DeleteAllFoodPlans().execute() }

        clubEventDataMapper.run { DeleteAllClubEvents().execute() }

        // clear last sync timestamps
        CoachClientSyncTimestampTracker.clearLastSyncTimestamp(CoachClientSyncTimestampTracker.Options.ACTIVITY)
        // The ACTIVITY timestamp above is reset even though this method deletes no activity table.
        CoachClientSyncTimestampTracker.clearLastSyncTimestamp(CoachClientSyncTimestampTracker.Options.BODY_METRIC)
        CoachClientSyncTimestampTracker.clearLastSyncTimestamp(CoachClientSyncTimestampTracker.Options.PLAN_INSTANCE)
        CoachClientSyncTimestampTracker.clearLastSyncTimestamp(CoachClientSyncTimestampTracker.Options.FOOD_PLAN)
        CoachClientSyncTimestampTracker.clearLastSyncTimestamp(CoachClientSyncTimestampTracker.Options.CLUB_EVENT)
    }
}
