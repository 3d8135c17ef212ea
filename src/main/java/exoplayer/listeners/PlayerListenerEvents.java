/*
 * Twelve static handlers for player events. Each takes the listener as _this plus the arguments of
 * one event, and each has an empty body. Calling any of them changes neither the listener nor
 * anything passed in, and returns nothing.
 */
package exoplayer.listeners;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

// Empty default callbacks of Player.EventListener.
public final class PlayerListenerEvents {
    /**
     * Both playWhenReady and playbackState are ignored.
     */
    public static void dispatchPlayStateChange(Player.EventListener _this, boolean playWhenReady, int playbackState) {
    }

    /**
     * The error is not rethrown or logged; it is simply dropped.
     */
    public static void dispatchPlayerError(Player.EventListener _this, ExoPlaybackException error) {
    }

    public static void dispatchPlaybackParameters(Player.EventListener _this, PlaybackParameters playbackParameters) {
    }

    public static void dispatchSeekDone(Player.EventListener _this) {
    }

    public static void dispatchSuppressionChange(Player.EventListener _this, int cause) {
    }

    public static void dispatchPositionJump(Player.EventListener _this, int cause) {
    }

    public static void dispatchLoadingState(Player.EventListener _this, boolean isLoading) {
    }

    public static void dispatchShuffleState(Player.EventListener _this, boolean shuffleModeEnabled) {
    }

    public static void dispatchRepeatMode(Player.EventListener _this, int repeatMode) {
    }

    /**
     * The timeline, the manifest and the reason code are all ignored, so nothing learns of a
     * timeline change through this method.
     */
    public static void dispatchTimelineChange(Player.EventListener _this, Timeline timeline, Object manifest, int reason) {
    }

    public static void dispatchPlayingState(Player.EventListener _this, boolean shouldBePlaying) {
    }

    /**
     * Track groups and the current selections are both ignored.
     */
    public static void dispatchTrackChange(Player.EventListener _this, TrackGroupArray trackGroups, TrackSelectionArray trackSelectionArray) {
    }
}
