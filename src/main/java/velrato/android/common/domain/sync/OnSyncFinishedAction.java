/*
 * Calls onSyncFinished only when the emitted SyncOptions is the same instance this action holds,
 * which defaults to CommonSyncTimestampTracker.Options.SYNC.
 */
package velrato.android.common.domain.sync;

import rx.functions.Action1;

public abstract class OnSyncFinishedAction implements Action1<SyncOptions> {

    public abstract void onSyncFinished();

    public SyncOptions syncOptions = CommonSyncTimestampTracker.Options.SYNC;

    public OnSyncFinishedAction() { }

    public OnSyncFinishedAction(SyncOptions syncOptions) {
        this.syncOptions = syncOptions;
    }

    @Override
    public void call(SyncOptions syncOptions) {
        // Reference comparison, not equals, so an equal but distinct instance does not match.
        if (syncOptions == this.syncOptions) {
            onSyncFinished();
        }
    }
}
