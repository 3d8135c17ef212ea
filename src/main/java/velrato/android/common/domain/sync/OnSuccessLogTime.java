/*
 * Measures the time from construction to call(). It writes that time to the log next to the label,
 * and if a subscriber was given, completes it with the elapsed milliseconds. The Action1 form
 * ignores its argument.
 */
package velrato.android.common.domain.sync;

import androidx.annotation.Nullable;

import velrato.android.logging.Logger;

import java.util.Locale;

import rx.SingleSubscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class OnSuccessLogTime<ActionType> implements Action0, Action1<ActionType> {
    public long startMillis;
    public String label;
    /**
     * On success, return the elapsed time as an async value.
     */
    public SingleSubscriber<?> subscriber;

    public OnSuccessLogTime(String label) {
        this(null, label);
    }

    public OnSuccessLogTime(@Nullable SingleSubscriber<?> subscriber, String label) {
        this.subscriber = subscriber;
        this.label = label;
        // Timing starts at construction, so the object must be created just before the work it
        // times.
        startMillis = System.currentTimeMillis();
    }

    @Override
    public void call(ActionType a) {
        call();
    }

    @Override
    public void call() {
        long millis = System.currentTimeMillis() - startMillis;
        Logger.writeLog(String.format(Locale.ENGLISH, "%s : %dms", label, millis), "Logger");
        // The raw cast lets a Long reach a subscriber declared with any element type.
        if (subscriber != null) {
            ((SingleSubscriber) subscriber).onSuccess(millis);
        }
    }
}
