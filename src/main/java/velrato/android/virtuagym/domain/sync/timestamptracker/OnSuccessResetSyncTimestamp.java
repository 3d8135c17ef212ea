/*
 * Success callback that resets SyncTimestampTracker and then runs the inherited OnSuccessLogTime
 * step, so the reset happens before the parent's work.
 */
package velrato.android.virtuagym.domain.sync.timestamptracker;

import velrato.android.common.domain.sync.OnSuccessLogTime;

public class OnSuccessResetSyncTimestamp extends OnSuccessLogTime {

    @Override
    public void call() {
        // The reset comes before super.call(), so the parent's step runs only after the tracker
        // has been reset.
        SyncTimestampTracker.reset(null);
        super.call();
    }

    /**
     * Being protected, it can be created only from this package or a subclass; it passes null to
     * the OnSuccessLogTime constructor.
     */
    protected OnSuccessResetSyncTimestamp() {
        super(null);
    }
}
