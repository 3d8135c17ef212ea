/*
 * Runs a countdown on an RxJava interval. Each tick subtracts the interval from remainingTime and
 * reports the new value to the listener on the main thread, and onComplete follows the last tick.
 * start reads remainingTime, which begins at zero, so callers set it before starting. reset and
 * unsubscribe stop the ticks without calling onComplete.
 */
package velrato.android.common.data.timer;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class Countdown {

    public int remainingTime = 0;
    public Interval interval;

    public Subscription subscription;

    public Listener listener;

    public Countdown(Interval interval, Listener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    public void start() {
        // Cancels any running countdown first, so that two intervals never tick against the same
        // remainingTime.
        unsubscribe();

        Action1<Long> tickAction = new Action1<Long>() {
            @Override
            public void call(Long tick) {
                remainingTime -= interval.getValue();
                if (listener != null) {
                    listener.onTick(remainingTime);
                }
            }
        };
        Action0 completeAction = new Action0() {
            @Override
            public void call() {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        };
        subscription = Observable
                .interval(interval.getValue(), interval.getValue(), TimeUnit.MILLISECONDS, Schedulers.io())
                .take((int) Math.ceil((double) remainingTime / interval.getValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tickAction, Actions.empty(), completeAction);
    }

    public void reset() {
        remainingTime = 0;
        unsubscribe();
    }

    public final void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public interface Listener {
        void onTick(int remainingTime);

        void onComplete();
    }

}
