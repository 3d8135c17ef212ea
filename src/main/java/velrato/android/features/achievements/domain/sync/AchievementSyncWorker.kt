/*
 * Runs the achievement sync as background work: inject fills the sync task from the sync
 * component, getSyncTasks hands back that task's Single, and getSyncWorkerType names this worker
 * through the enum.
 */
package velrato.android.features.achievements.domain.sync

import android.content.Context

import androidx.work.WorkerParameters

import rx.Single

import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerSyncComponent

import javax.inject.Inject

/**
 * Background work that syncs the achievements (queued by the achievements screen).
 */
class AchievementSyncWorker(
    context: Context,
    params: WorkerParameters,
) : SyncWorker(context, params) {

    @Inject
    lateinit var achievementSyncTask: AchievementSyncTask

    /**
     * achievementSyncTask is lateinit, so this needs inject to have run first.
     */
    override fun getSyncTasks(): Single<Number> = achievementSyncTask.sync()

    override fun inject() {
        DaggerSyncComponent.builder()
            .applicationComponent(CommonInjector.getComponent())
            .build()
            .inject(this)
    }

    /**
     * The enum's type refers back to this class.
     */
    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType = AchievementSyncWorkerType.ACHIEVEMENT_SYNC.type
}
