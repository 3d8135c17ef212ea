// Stand-in for the Brightcove player SDK's ExoPlayerVideoDisplayComponent (the SDK is not served): its listener contracts, whose default bodies are the app's brightcove.display.listeners classes.
package com.brightcove.player.display;

import brightcove.display.listeners.InfoListenerDefaults;
import brightcove.display.listeners.InternalErrorListenerDefaults;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * The library's component, which renders video through ExoPlayer, is cut here to its two listener
 * interfaces, so nothing plays.
 */
public class ExoPlayerVideoDisplayComponent {
    public interface InfoListener {
        default void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            InfoListenerDefaults.$default$onDecoderInitialized(this, decoderName, initializedTimestampMs, initializationDurationMs);
        }

        default void onDroppedFrames(int count, long elapsedMs) { InfoListenerDefaults.$default$onDroppedFrames(this, count, elapsedMs); }

        default void onDecoderInitialized(AnalyticsListener.EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
            InfoListenerDefaults.$default$onDecoderInitialized(this, eventTime, trackType, decoderName, initializationDurationMs);
        }

        default void onDroppedFrames(AnalyticsListener.EventTime eventTime, int count, long elapsedMs) {
            InfoListenerDefaults.$default$onDroppedFrames(this, eventTime, count, elapsedMs);
        }
    }

    public interface InternalErrorListener {
        default void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            InternalErrorListenerDefaults.$default$onAudioTrackUnderrun(this, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }

        default void onAudioTrackUnderrun(AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            InternalErrorListenerDefaults.$default$onAudioTrackUnderrun(this, eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }
    }
}
