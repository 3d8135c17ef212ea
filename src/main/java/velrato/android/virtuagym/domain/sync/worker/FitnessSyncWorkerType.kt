/*
 * Lists the sync jobs the fitness app can schedule. Each entry wraps a SyncWorkerType that pairs a
 * string key with the SyncWorker subclass that runs it, and workers such as FitnessLoginSyncWorker
 * read their own entry back through getSyncWorkerType.
 */
package velrato.android.virtuagym.domain.sync.worker

import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.common.domain.sync.worker.SyncWorkerManager.SyncWorkerType

/**
 * The types of syncs we want to run
 */
enum class FitnessSyncWorkerType(val type: SyncWorkerType) {
    LOGIN_SYNC(SyncWorkerType("login_sync", FitnessLoginSyncWorker::class.java)),
    FULL_SYNC(SyncWorkerType("full_sync", FitnessFullSyncWorker::class.java)),
    TO_BACKGROUND_SYNC(SyncWorkerType("to_background_sync", FitnessToBackgroundSyncWorker::class.java)),
    FROM_BACKGROUND_SYNC(SyncWorkerType("from_background_sync", FitnessFromBackgroundSyncWorker::class.java)),
    NOTIFICATION_SYNC(SyncWorkerType("notification_sync", FitnessNotificationSyncWorker::class.java)),
    /**
     * This is the only entry that passes a third argument, SyncType.RETRIEVE_NON_EDITABLE; the
     * others use the two-argument form.
     */
    JOINED_GROUPS_SYNC(
        SyncWorkerType("joined_groups_sync", FitnessJoinedGroupsSyncWorker::class.java, SyncType.RETRIEVE_NON_EDITABLE)
    ),
    ACTIVITY_SYNC(SyncWorkerType("activity_sync", FitnessActivitySyncWorker::class.java)),
    ACTIVITY_DIRTY_SYNC(SyncWorkerType("activity_dirty_sync", FitnessActivityDirtySyncWorker::class.java)),
    /**
     * ClubSyncWorker and the two coach workers lack the Fitness prefix but are registered the same
     * way.
     */
    CLUB_SYNC(SyncWorkerType("club_sync", ClubSyncWorker::class.java)),
    COACH_CLIENTS_SYNC(SyncWorkerType("coach_clients_sync", CoachClientsSyncWorker::class.java)),
    COACH_SELECTED_CLIENT_SYNC(
        SyncWorkerType(
            "coach_selected_client_sync",
            CoachSelectedClientSyncWorker::class.java
        )
    ),
}
