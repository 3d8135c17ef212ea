package velrato.android.activity_core.domain.sync.plan

import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask
import velrato.android.activity_core.domain.sync.activityheartratesession.SendUnSyncedActivityHeartRateSession
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import javax.inject.Inject

/**
 * Full sync of the training data, in the order the data depends on each other: plans, plan
 * instances, activities, then the heart rate sessions of the activities.
 */
class PlanAndActivitiesSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var planDefinitionSyncTask: PlanDefinitionSyncTask
    @Inject lateinit var planInstanceSyncTask: PlanInstanceSyncTask
    @Inject lateinit var activitySyncTask: ActivitySyncTask
    @Inject lateinit var sendUnSyncedActivityHeartRateSession: SendUnSyncedActivityHeartRateSession

    override fun sync(): Single<Number> = planDefinitionSyncTask.sync()
        .flatMap { planInstanceSyncTask.sync() }
        .flatMap { activitySyncTask.startSync() }
        .flatMap { count -> Single.create(sendUnSyncedActivityHeartRateSession).map { count } }
}
