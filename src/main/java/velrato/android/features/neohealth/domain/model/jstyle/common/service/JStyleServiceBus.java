/*
 * Abstract RxBus-based event channel for the device service. The post methods publish day
 * activity, detailed day records, sync start, completion, error and progress values. The subscribe
 * methods return Subscription handles for those streams, and clearSubscriptions is the hook for
 * dropping them.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import velrato.android.common.data.RxBus;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.DetailedActivityForDay;

import rx.Subscription;
import rx.functions.Action1;

public abstract class JStyleServiceBus extends RxBus {

    public abstract void clearSubscriptions();

    public abstract void postActivityForDay(ActivityForDay activityForDay);

    public abstract void postDetailedActivityForDay(DetailedActivityForDay detailedActivityForDay);

    public abstract void postSyncStart();

    public abstract void postSyncComplete();

    public abstract void postSyncError();

    public abstract void postProgress(Integer progress);

    public abstract Subscription subscribeToActivityForDay(Action1<ActivityForDay> actionOnNext);

    public abstract Subscription subscribeToDetailedActivityForDay(Action1<DetailedActivityForDay> actionOnNext);

    /**
     * The receiver is an untyped Action1 because sync start, completion, error and progress events
     * share one stream.
     */
    public abstract Subscription subscribeToSyncEvents(Action1 receiver);
}
