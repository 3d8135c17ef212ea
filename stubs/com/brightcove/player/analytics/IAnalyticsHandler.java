// Stand-in for the Brightcove player SDK's IAnalyticsHandler (the SDK is not served): the processed-event callback.
package com.brightcove.player.analytics;

public interface IAnalyticsHandler {
    interface ProcessListener {
        void onProcessed(AnalyticsEvent event, int resultCode, Exception exception);
    }
}
