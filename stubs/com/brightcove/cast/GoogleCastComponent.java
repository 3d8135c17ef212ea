// Stand-in for the Brightcove Google Cast plugin (not served): casting is never started, so no cast session events are emitted.
package com.brightcove.cast;

import android.content.Context;

import com.brightcove.player.event.EventEmitter;

public class GoogleCastComponent {
    public final boolean autoPlay;

    private GoogleCastComponent(boolean autoPlay) { this.autoPlay = autoPlay; }

    public static class Builder {
        private boolean autoPlay;

        public Builder(EventEmitter eventEmitter, Context context) { }

        /** Whether playback on the cast device starts at once. */
        public Builder setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }

        public GoogleCastComponent build() { return new GoogleCastComponent(autoPlay); }
    }
}
