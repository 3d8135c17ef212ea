// Stand-in for ExoPlayer's media session extension (extension-mediasession), which Maven Central serves
// only at 2.19.1, not at the 2.14.2 of the app's other ExoPlayer artifacts: the members StreamingVideoActivity
// calls. It mirrors the player's state and title into the MediaSessionCompat and hands the session's
// transport controls (play, pause, seek, stop) to the player.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

    public final MediaSessionCompat mediaSession;
    @Nullable private Player player;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            update();
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override public void onPlay() { if (player != null) player.play(); }
            @Override public void onPause() { if (player != null) player.pause(); }
            @Override public void onSeekTo(long position) { if (player != null) player.seekTo(position); }
            @Override public void onStop() { if (player != null) player.stop(); }
        });
    }

    /** Connects the session to the player (or disconnects it with null). */
    public void setPlayer(@Nullable Player player) {
        if (this.player != null) this.player.removeListener(listener);
        this.player = player;
        if (player != null) player.addListener(listener);
        update();
    }

    private void update() {
        int state = PlaybackStateCompat.STATE_NONE;
        long position = 0;
        float speed = 0f;
        if (player != null) {
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING: state = PlaybackStateCompat.STATE_BUFFERING; break;
                case Player.STATE_READY: state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED; break;
                case Player.STATE_ENDED: state = PlaybackStateCompat.STATE_STOPPED; break;
                default: break;
            }
            position = player.getCurrentPosition();
            speed = player.getPlaybackParameters().speed;
            CharSequence title = player.getMediaMetadata().title;
            MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
            if (title != null) metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title.toString());
            if (player.getDuration() > 0) metadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration());
            mediaSession.setMetadata(metadata.build());
        }
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP)
                .setState(state, position, speed)
                .build());
    }
}
