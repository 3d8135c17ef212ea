/*
 * RxBus subtype exposing two PublishSubject streams of ActivityInfo for strength data.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo;
import velrato.android.common.data.RxBus;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class ActivityStrengthDataBus extends RxBus {

    /**
     * Static, so every bus instance shares both subjects; a PublishSubject delivers only items
     * emitted after a subscriber joins, with no replay.
     */
    public static final PublishSubject<ActivityInfo> primarySubject = PublishSubject.create();
    public static final PublishSubject<ActivityInfo> secondarySubject = PublishSubject.create();

    @Inject
    public ActivityStrengthDataBus() {
    }
}
