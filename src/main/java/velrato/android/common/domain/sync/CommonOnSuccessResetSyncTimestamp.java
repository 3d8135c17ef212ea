/*
 * Completion action whose call is empty, so it neither logs elapsed time nor notifies any
 * subscriber.
 */
package velrato.android.common.domain.sync;

public class CommonOnSuccessResetSyncTimestamp extends OnSuccessLogTime{

    protected CommonOnSuccessResetSyncTimestamp() {
        super(null);
    }

    @Override
    public void call() {
    }
}
