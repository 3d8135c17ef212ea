/*
 * Wraps one finished analytics processing result so it can run later as a Callable. The
 * constructor captures the listener, event, result code and exception, and call() passes all four
 * unchanged to the listener's onProcessed.
 */
package brightcove.analytics.callbacks;

import com.brightcove.player.analytics.AnalyticsEvent;
import com.brightcove.player.analytics.IAnalyticsHandler;

import java.util.concurrent.Callable;

public final class AnalyticsProcessCallable implements Callable {
    public final IAnalyticsHandler.ProcessListener processListener;
    public final AnalyticsEvent analyticsEvent;
    public final int resultCode;
    public final Exception exception;

    public AnalyticsProcessCallable(IAnalyticsHandler.ProcessListener processListener, AnalyticsEvent analyticsEvent, int resultCode, Exception exception) {
        this.processListener = processListener;
        this.analyticsEvent = analyticsEvent;
        this.resultCode = resultCode;
        this.exception = exception;
    }

    @Override
    public final Object call() {
        this.processListener.onProcessed(this.analyticsEvent, this.resultCode, this.exception);
        // call() always returns Boolean.TRUE, whatever the result code or exception was, so the
        // return value says nothing about how processing went.
        return Boolean.TRUE;
    }
}
