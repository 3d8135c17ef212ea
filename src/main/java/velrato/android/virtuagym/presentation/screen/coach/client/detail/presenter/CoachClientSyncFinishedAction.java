/*
 * Sync-finished callback that forwards to the inherited onSyncFinished() only when the finished
 * sync matches the coach client sync options.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.domain.sync.CommonSyncTimestampTracker;
import velrato.android.common.domain.sync.OnSyncFinishedAction;
import velrato.android.common.domain.sync.SyncOptions;

public abstract class CoachClientSyncFinishedAction extends OnSyncFinishedAction {

    /**
     * Public and non-final, so it can be pointed at other options; call() compares by identity
     * (==), so only this exact object triggers onSyncFinished().
     */
    public SyncOptions syncOptions = CommonSyncTimestampTracker.Options.COACH_CLIENT;

    @Override
    public void call(SyncOptions options) {
        // Only react when the finished sync is the coach client sync
        if (options == syncOptions) {
            onSyncFinished();
        }
    }
}
