/*
 * An event bus with two static publish subjects, one carrying ActivityInfo values and one carrying
 * bare signals that an edit dialog is shown. Because the subjects are static, every bus instance
 * posts to the same streams.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo;
import velrato.android.common.data.RxBus;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class ActivityCardioDataBus extends RxBus {
    /**
     * A PublishSubject replays nothing, so subscribers see only values posted after they
     * subscribe.
     */
    public static final PublishSubject<ActivityInfo> activityInfoSubject = PublishSubject.create();
    public static final PublishSubject<Void> voidSubject = PublishSubject.create();

    @Inject
    public ActivityCardioDataBus() {
    }

    /** Tells listeners (e.g. the player) that an edit dialog is open, so playback can pause. */
    public void postEditDialogShown() {
        // Void has no instances, so null is the only value this subject can emit.
        voidSubject.onNext(null);
    }

    public void postActivityInfo(ActivityInfo activityInfo) {
        activityInfoSubject.onNext(activityInfo);
    }
}
