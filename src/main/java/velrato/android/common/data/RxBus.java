/*
 * Subscribes an action to a PublishSubject so that events are handled on the Android main thread
 * and errors are logged.
 */
package velrato.android.common.data;

import velrato.android.common.data.rxjava.OnErrorLogException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public abstract class RxBus {
    /**
     * Both subscribing and delivery run on the main thread, so the action can touch views. The
     * OnErrorLogException handler receives any error, so no RxJava error-not-implemented exception
     * is raised.
     */
    public Subscription subscribe(PublishSubject publishSubject, Action1 action1) {
        return publishSubject.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(action1, new OnErrorLogException());
    }
}
