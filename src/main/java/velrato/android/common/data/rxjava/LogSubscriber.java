/*
 * Subscriber that discards every emitted value and the completion signal, and passes any error to
 * Logger.recordException.
 */
package velrato.android.common.data.rxjava;

import velrato.android.logging.Logger;

import rx.Subscriber;

public class LogSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.recordException(e);
    }

    @Override
    public void onNext(T t) {

    }
}
