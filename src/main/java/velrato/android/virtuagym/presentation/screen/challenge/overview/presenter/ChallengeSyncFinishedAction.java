/*
 * Sync callback that runs onSyncFinished only once both the activity sync and the body-metric sync
 * have reported, in either order; any other sync option changes no flag.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.presenter;

import velrato.android.common.domain.sync.CommonSyncTimestampTracker;
import velrato.android.common.domain.sync.OnSyncFinishedAction;
import velrato.android.common.domain.sync.SyncOptions;

public abstract class ChallengeSyncFinishedAction extends OnSyncFinishedAction {

    /**
     * These flags are never cleared here, so after both are set every later call, of any option,
     * runs onSyncFinished again.
     */
    public boolean bodyMetricsSynced = false;
    public boolean activitySynced = false;

    @Override
    public void call(SyncOptions syncOptions) {
        // Wait until both the activity and body metric syncs are done
        if (syncOptions == CommonSyncTimestampTracker.Options.ACTIVITY) {
            activitySynced = true;
        } else if (syncOptions == CommonSyncTimestampTracker.Options.BODYMETRIC) {
            bodyMetricsSynced = true;
        }

        // Example: BODYMETRIC and then ACTIVITY fires on the second call, while two ACTIVITY calls
        // alone never fire.
        if (activitySynced && bodyMetricsSynced) {
            onSyncFinished();
        }
    }
}
