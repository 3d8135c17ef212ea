/*
 * Relays service events to subscribers through PublishSubjects. Because the subjects are static,
 * every instance of the bus shares the same streams. Subscribers see only events posted after they
 * subscribe. Several post methods feed subjects whose names differ from the event. Sync start goes
 * to connectedSubject and progress goes to heartRateSubject. Sync errors and clearSubscriptions
 * both go to disconnectedSubject. That subject is also the stream that subscribeToSyncEvents
 * listens to.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.DetailedActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleServiceBus;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Class that acts as a bus between the JStyleService and controller that connects with the NeoHealthGo.
 */
public class NeoHealthGoServiceBus extends JStyleServiceBus {

    /**
     * Static, so events posted through one bus instance reach subscribers of any other instance.
     */
    public static final PublishSubject<Void> connectedSubject = PublishSubject.create();
    public static final PublishSubject<Void> syncCompletedSubject = PublishSubject.create();
    public static final PublishSubject<ActivityForDay> activityForDaySubject = PublishSubject.create();
    public static final PublishSubject<DetailedActivityForDay> detailedActivityForDaySubject = PublishSubject.create();
    public static final PublishSubject<Integer> heartRateSubject = PublishSubject.create();
    public static final PublishSubject<Void> disconnectedSubject = PublishSubject.create();

    static {
        PublishSubject.create();
    }

    @Inject
    public NeoHealthGoServiceBus() {
    }

    @Override
    public void postSyncStart() {
        // Subjects typed Void carry null as their only event value.
        connectedSubject.onNext(null);
    }

    @Override
    public void postActivityForDay(ActivityForDay activityForDay) {
        NeoHealthGoServiceBus.activityForDaySubject.onNext(activityForDay);
    }

    @Override
    public void postDetailedActivityForDay(DetailedActivityForDay packet) {
        NeoHealthGoServiceBus.detailedActivityForDaySubject.onNext(packet);
    }

    @Override
    public void postSyncComplete() {
        syncCompletedSubject.onNext(null);
    }

    @Override
    public void postSyncError() {
        disconnectedSubject.onNext(null);
    }

    @Override
    public void postProgress(Integer progress) {
        // Progress values go out on the heart-rate subject.
        heartRateSubject.onNext(progress);
    }

    @Override
    public void clearSubscriptions() {
        // Emits on the same subject as postSyncError.
        disconnectedSubject.onNext(null);
    }

    @Override
    public Subscription subscribeToActivityForDay(Action1<ActivityForDay> onActivityForDay) {
        // The subscribe helper comes from JStyleServiceBus.
        return subscribe(NeoHealthGoServiceBus.activityForDaySubject, onActivityForDay);
    }

    @Override
    public Subscription subscribeToDetailedActivityForDay(Action1<DetailedActivityForDay> onDetailedActivityForDay) {
        return subscribe(NeoHealthGoServiceBus.detailedActivityForDaySubject, onDetailedActivityForDay);
    }

    @Override
    public Subscription subscribeToSyncEvents(Action1 onSyncEvent) {
        // Sync-event subscribers get only disconnectedSubject events, which postSyncError and
        // clearSubscriptions send. Events from postSyncStart and postSyncComplete go to other
        // subjects and never reach them.
        return subscribe(disconnectedSubject, onSyncEvent);
    }

}
