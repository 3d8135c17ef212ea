// Stand-in for the Brightcove Google Cast plugin (not served): casting is never started, so no cast session events are emitted.
package com.brightcove.cast;

import android.content.Context;

import com.brightcove.player.event.EventEmitter;

public class GoogleCastComponent {
    public final boolean autoPlay;

    private GoogleCastComponent(boolean autoPlay) { this.autoPlay = autoPlay; }

    public static class Builder {
        /** Auto-play on the cast device; the letter name is the one the app's code sets. */
        public boolean c;

        public Builder(EventEmitter eventEmitter, Context context) { }

        public GoogleCastComponent build() { return new GoogleCastComponent(c); }
    }
}
