/*
 * Runs the subclass's onSyncFinished hook only when a finished sync used the all-coach-clients
 * options.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncOptions

abstract class CoachClientsSyncFinishedAction : OnSyncFinishedAction() {

    val coachClientsOption = CommonSyncTimestampTracker.Options.ALL_COACH_CLIENTS

    override fun call(syncOptions: SyncOptions) {
        // This is a reference check, so only that same options instance matches.
        if (syncOptions === coachClientsOption) {
            onSyncFinished()
        }
    }
}
