package velrato.android.activity_core.domain.sync.plandefinition

import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubSubscribedContentPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadPlatformPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserMinePlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserUsedPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.send.SendDeletedPlanDefinitions
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * Syncs the workout plans: plans deleted here are deleted on the server, then the platform's,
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

    override fun sync(): Single<Number> = Single.create(SyncPlanDefinitions())

    inner class SyncPlanDefinitions : Single.OnSubscribe<Number> {
        override fun call(subscriber: SingleSubscriber<in Number>) {
            try {
                Single.create(sendDeletedPlanDefinitions).toBlocking().value()
                Single.create(downloadPlatformPlanDefinitions).toBlocking().value()
                Single.create(downloadClubPlanDefinitions).toBlocking().value()
                Single.create(downloadClubSubscribedContentPlanDefinitions).toBlocking().value()
                Single.create(downloadUserMinePlanDefinitions).toBlocking().value()
                Single.create(downloadUserUsedPlanDefinitions).toBlocking().value()
                syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                OnSuccessLogTime<Any>(subscriber, "plan definition sync task finished").call()
            } catch (e: Throwable) {
                OnSyncError(subscriber).call(e)
            }
        }
    }
}
