/*
 * Runs the send jobs one after another on the subscribing thread, waiting on each with
 * toBlocking().value(): deleted plans, plan instance changes, deleted, unsynced and updated
 * activities, then heart rate sessions. toBlocking().value() rethrows a job's error, so the first
 * failure skips the rest and goes to OnSyncError; success is reported once at the end.
 */
package velrato.android.activity_core.domain.sync.plan

import velrato.android.activity_core.domain.sync.activity.SendDeletedActivities
import velrato.android.activity_core.domain.sync.activity.SendUnSyncedActivities
import velrato.android.activity_core.domain.sync.activity.SendUpdatedActivities
import velrato.android.activity_core.domain.sync.activityheartratesession.SendUnSyncedActivityHeartRateSession
import velrato.android.activity_core.domain.sync.plandefinition.send.SendDeletedPlanDefinitions
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import javax.inject.Inject

/**
 * Sends the local changes of the training data (plans deleted, plan instances, activities and
 * their heart rates) without downloading anything.
 */
class SendPlanAndActivitiesSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var sendDeletedPlanDefinitions: SendDeletedPlanDefinitions
    @Inject lateinit var planInstanceSyncTask: PlanInstanceSyncTask
    @Inject lateinit var sendDeletedActivities: SendDeletedActivities
    @Inject lateinit var sendUnSyncedActivities: SendUnSyncedActivities
    @Inject lateinit var sendUpdatedActivities: SendUpdatedActivities
    @Inject lateinit var sendUnSyncedActivityHeartRateSession: SendUnSyncedActivityHeartRateSession

    /**
     * Nothing is sent until the Single is subscribed, and each subscription runs the whole
     * sequence again.
     */
    override fun sync(): Single<Number> = Single.create { subscriber ->
        try {
            Single.create(sendDeletedPlanDefinitions).toBlocking().value()
            // Uses the plan instance task's send-only path, so no plan instances are downloaded
            // here.
            planInstanceSyncTask.send()
            Single.create(sendDeletedActivities).toBlocking().value()
            Single.create(sendUnSyncedActivities).toBlocking().value()
            Single.create(sendUpdatedActivities).toBlocking().value()
            Single.create(sendUnSyncedActivityHeartRateSession).toBlocking().value()
            OnSuccessLogTime<Any>(subscriber, "plans and activities sent").call()
        } catch (e: Throwable) {
            OnSyncError(subscriber).call(e)
        }
    }

    /**
     * Same Single as sync(); subscribing to it starts the sends.
     */
    fun performSync(): Single<Number> = sync()
}
