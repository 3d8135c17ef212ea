/*
 * Supplies default bodies for InternalErrorListener's audio track underrun callback. The older
 * overload does nothing. The overload taking an EventTime calls the older one with the same buffer
 * figures.
 */
package brightcove.display.listeners;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

// Default method bodies of ExoPlayerVideoDisplayComponent.InternalErrorListener.
public final class InternalErrorListenerDefaults {
    @Deprecated
    public static void $default$onAudioTrackUnderrun(ExoPlayerVideoDisplayComponent.InternalErrorListener _this, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    // Forwards to the overload without an event time.
    public static void $default$onAudioTrackUnderrun(ExoPlayerVideoDisplayComponent.InternalErrorListener _this, AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // The event time is discarded, so the older overload receives only the buffer size, buffer
        // duration and time since the last feed.
        _this.onAudioTrackUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }
}
