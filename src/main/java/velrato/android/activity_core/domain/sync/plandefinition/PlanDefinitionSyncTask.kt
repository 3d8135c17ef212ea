/*
 * Builds the sync as a Single whose OnSubscribe runs every step in a fixed order, blocking on
 * each: send local deletions, send dirty plans, then five downloads. toBlocking().value() rethrows
 * the first failure, which skips the remaining steps and the finished notice and goes to
 * OnSyncError. Dirty plans are split by remote id into new and edited ones before being sent.
 */
package velrato.android.activity_core.domain.sync.plandefinition

import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubSubscribedContentPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadPlatformPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserMinePlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserUsedPlanDefinitions
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAsNewPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAsNewPlanDefinitionsAndDelete
import velrato.android.activity_core.domain.sync.plandefinition.send.SendDeletedPlanDefinitions
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * Syncs the workout plans: plans deleted here are deleted on the server, plans made or edited
 * here are sent as new plans (an edited one replaces its old remote plan), then the platform's,
 * the clubs', the subscribed content's, the user's own and the used plans come down. Steps run
 * one after the other on the subscribing thread.
 */
class PlanDefinitionSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var sendDeletedPlanDefinitions: SendDeletedPlanDefinitions
    @Inject lateinit var downloadPlatformPlanDefinitions: DownloadPlatformPlanDefinitions
    @Inject lateinit var downloadClubPlanDefinitions: DownloadClubPlanDefinitions
    @Inject lateinit var downloadClubSubscribedContentPlanDefinitions: DownloadClubSubscribedContentPlanDefinitions
    @Inject lateinit var downloadUserMinePlanDefinitions: DownloadUserMinePlanDefinitions
    @Inject lateinit var downloadUserUsedPlanDefinitions: DownloadUserUsedPlanDefinitions
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository

    /**
     * A new SyncPlanDefinitions per call; the steps run only when the returned Single is
     * subscribed.
     */
    override fun sync(): Single<Number> = Single.create(SyncPlanDefinitions())

    /**
     * Inner so it can reach the injected jobs and sendDirtyPlanDefinitions of the enclosing task.
     */
    inner class SyncPlanDefinitions : Single.OnSubscribe<Number> {
        override fun call(subscriber: SingleSubscriber<in Number>) {
            try {
                Single.create(sendDeletedPlanDefinitions).toBlocking().value()
                // Local changes go up before any download in this pass.
                sendDirtyPlanDefinitions()
                Single.create(downloadPlatformPlanDefinitions).toBlocking().value()
                Single.create(downloadClubPlanDefinitions).toBlocking().value()
                Single.create(downloadClubSubscribedContentPlanDefinitions).toBlocking().value()
                Single.create(downloadUserMinePlanDefinitions).toBlocking().value()
                Single.create(downloadUserUsedPlanDefinitions).toBlocking().value()
                // Sent only after all five downloads succeeded.
                syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                OnSuccessLogTime<Any>(subscriber, "plan definition sync task finished").call()
            } catch (e: Throwable) {
                OnSyncError(subscriber).call(e)
            }
        }
    }

    private fun sendDirtyPlanDefinitions() {
        // Rows marked deleted are left out even when they are dirty.
        val query = SqlQueryBuilder().selectAll().from(PlanDefinitionTable.TABLE_NAME)
            .where(PlanDefinitionTable.DIRTY).equalTo(1)
            .and(PlanDefinitionTable.DELETED).equalTo(0)
            .build()
        // A remote id above 0 marks a plan the server already has: remoteId 42 goes to edited,
        // while null (read as 0) or 0 goes to created.
        val (edited, created) = planDefinitionRepository.selectWithActivities(query).toBlocking().value()
            .partition { (it.remoteId ?: 0L) > 0L }
        // New plans go up before edited ones; each call blocks until its Single yields, and an
        // error leaves through the catch in SyncPlanDefinitions.
        SendAsNewPlanDefinitions().call(created).toBlocking().value()
        // Edited plans go through SendAsNewPlanDefinitionsAndDelete rather than an update call.
        SendAsNewPlanDefinitionsAndDelete().call(edited).toBlocking().value()
    }
}
