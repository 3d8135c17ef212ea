package velrato.android.common.data.rxjava;

import velrato.android.logging.Logger;

import rx.functions.Action1;

/**
 * The simplest Action1 to log any errors reported by the observable.
 */
public class OnErrorLogException implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        // Logs only; the stream still ends after the error.
        Logger.recordException(throwable);
    }
}
