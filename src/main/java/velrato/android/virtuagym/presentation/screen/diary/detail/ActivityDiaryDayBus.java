/*
 * RxBus subclass that Dagger builds through an @Inject no-argument constructor, exposing a static
 * PublishSubject of Timestamp values.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail;

import velrato.android.common.data.RxBus;
import velrato.android.common.data.unit.Timestamp;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class ActivityDiaryDayBus extends RxBus {

    /**
     * With no parameters, Dagger needs nothing else to create it, as ActivityDiaryDayBus_Factory
     * shows.
     */
    @Inject
    public ActivityDiaryDayBus() {
    }

    /**
     * Static, so every bus instance and subscriber shares this one subject; a PublishSubject
     * delivers only values emitted after subscription, so a late subscriber misses earlier
     * timestamps.
     */
    public static final PublishSubject<Timestamp> timestampSubject = PublishSubject.create();

    static {
        PublishSubject.create();
        PublishSubject.create();
    }
}
