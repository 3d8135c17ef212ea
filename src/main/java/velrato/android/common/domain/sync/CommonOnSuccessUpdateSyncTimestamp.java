/*
 * Saves a sync timestamp through CommonSyncTimestampTracker, then hands off to OnSuccessLogTime,
 * which logs the elapsed time and passes it to the subscriber. The class can be used as an Action0
 * or Action1, or as an Rx FuncN or Func2 combiner. The Func forms ignore their arguments, run
 * call() and return 0, so the combined value carries no data.
 */
package velrato.android.common.domain.sync;

import velrato.android.common.data.unit.Timestamp;

import rx.SingleSubscriber;
import rx.functions.Func2;
import rx.functions.FuncN;

public class CommonOnSuccessUpdateSyncTimestamp extends OnSuccessLogTime implements FuncN, Func2{
    public CommonSyncTimestampTracker.Options syncOptions;

    /**
     * Set when the object is built, not when call runs, so the saved timestamp marks the time of
     * construction.
     */
    public Timestamp timestamp = Timestamp.FACTORY.now();

    public Long syncCount = null;

    public CommonOnSuccessUpdateSyncTimestamp(SingleSubscriber<?> subscriber, String label, CommonSyncTimestampTracker.Options syncOptions) {
        super(subscriber, label);
        this.syncOptions = syncOptions;
    }

    public CommonOnSuccessUpdateSyncTimestamp(SingleSubscriber<?> subscriber, String label, CommonSyncTimestampTracker.Options syncOptions, Long syncCount) {
        super(subscriber, label);
        this.syncOptions = syncOptions;
        this.syncCount = syncCount;
    }

    @Override
    public Object call(Object first, Object second) {
        call();
        return 0;
    }

    @Override
    public Object call(Object... args) {
        call();
        return 0;
    }

    @Override
    public void call() {
        // A positive count takes the counted update path. A null, zero or negative count falls
        // back to the plain timestamp update.
        if (syncCount != null && syncCount > 0) {
            CommonSyncTimestampTracker.updateWithCount(syncOptions, syncCount, timestamp);
        } else {
            CommonSyncTimestampTracker.updateTimestamp(syncOptions, timestamp);
        }
        // Runs after the tracker update, so the logged time also covers that update.
        super.call();
    }
}
