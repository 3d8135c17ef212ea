/*
 * Supplies default bodies for InfoListener callbacks as static methods that take the listener as
 * _this. The two older overloads do nothing. The newer overloads, which receive an EventTime, pass
 * their data on to the older ones, so an override of the older form still sees calls made through
 * the newer form.
 */
package brightcove.display.listeners;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

// Default method bodies of ExoPlayerVideoDisplayComponent.InfoListener.
public final class InfoListenerDefaults {
    @Deprecated
    public static void $default$onDecoderInitialized(ExoPlayerVideoDisplayComponent.InfoListener _this, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Deprecated
    public static void $default$onDroppedFrames(ExoPlayerVideoDisplayComponent.InfoListener _this, int count, long elapsedMs) {
    }

    // Forwards to the overload without an event time.
    public static void $default$onDecoderInitialized(ExoPlayerVideoDisplayComponent.InfoListener _this, AnalyticsListener.EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
        // Only eventTime.realtimeMs is kept, and it becomes the initialized timestamp. trackType
        // and the rest of the event time are dropped.
        _this.onDecoderInitialized(decoderName, eventTime.realtimeMs, initializationDurationMs);
    }

    // Forwards to the overload without an event time.
    public static void $default$onDroppedFrames(ExoPlayerVideoDisplayComponent.InfoListener _this, AnalyticsListener.EventTime eventTime, int count, long elapsedMs) {
        // The event time is dropped, and count and elapsedMs pass through unchanged.
        _this.onDroppedFrames(count, elapsedMs);
    }
}
