/*
 * Lists the achievement sync workers, each pairing a work name with its worker class.
 */
package velrato.android.features.achievements.domain.sync

import velrato.android.common.domain.sync.worker.SyncWorkerManager

/**
 * The kinds of achievement sync work.
 */
enum class AchievementSyncWorkerType(val type: SyncWorkerManager.SyncWorkerType) {
    ACHIEVEMENT_SYNC(SyncWorkerManager.SyncWorkerType("achievement_sync", AchievementSyncWorker::class.java))
}
