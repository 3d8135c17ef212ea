/*
 * Relays sync events from the One's service to listeners through static RxJava PublishSubjects.
 * Because the subjects are static, every bus instance shares the same streams. A PublishSubject
 * does not replay, so a subscriber misses anything posted before it subscribed. Sync start goes to
 * connectSubject, completion to disconnectSubject, failures to errorSubject and progress indices
 * to progressSubject. Daily and detailed activity records have a stream each.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.DetailedActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleServiceBus;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class NeoHealthOneServiceBus extends JStyleServiceBus {

    /**
     * Void subjects can carry only null, which serves as a bare signal.
     */
    public static final PublishSubject<Void> connectSubject = PublishSubject.create();
    public static final PublishSubject<Void> disconnectSubject = PublishSubject.create();
    public static final PublishSubject<Integer> progressSubject = PublishSubject.create();
    public static final PublishSubject<ActivityForDay> activityForDaySubject = PublishSubject.create();
    public static final PublishSubject<DetailedActivityForDay> detailedActivityForDaySubject = PublishSubject.create();
    public static final PublishSubject<Void> errorSubject = PublishSubject.create();

    static {
        // created but never kept
        PublishSubject.create();
    }

    @Inject
    public NeoHealthOneServiceBus() {

    }

    @Override
    public void postSyncStart() {
        connectSubject.onNext(null);
    }

    @Override
    public void postActivityForDay(ActivityForDay activity) {
        activityForDaySubject.onNext(activity);
    }

    @Override
    public void postDetailedActivityForDay(DetailedActivityForDay activity) {
        detailedActivityForDaySubject.onNext(activity);
    }

    @Override
    public void postSyncComplete() {
        disconnectSubject.onNext(null);
    }

    @Override
    public void postSyncError() {
        errorSubject.onNext(null);
    }

    @Override
    public void postProgress(Integer index) {
        progressSubject.onNext(index);
    }

    @Override
    public void clearSubscriptions() {
        errorSubject.onNext(null);
    }

    @Override
    public Subscription subscribeToActivityForDay(Action1<ActivityForDay> onNext) {
        return subscribe(activityForDaySubject, onNext);
    }

    @Override
    public Subscription subscribeToDetailedActivityForDay(Action1<DetailedActivityForDay> onNext) {
        return subscribe(detailedActivityForDaySubject, onNext);
    }

    @Override
    public Subscription subscribeToSyncEvents(Action1 onNext) {
        // Attaches the callback to errorSubject, which both postSyncError and clearSubscriptions
        // emit on.
        return subscribe(errorSubject, onNext);
    }
}
