// Stand-in for the Brightcove player SDK's AdPlayer (the SDK is not served): the ad player contract ExoAdPlayer implements.
package com.brightcove.player.ads;

import brightcove.ads.defaults.AdListenerDefaults;

public interface AdPlayer<T> {
    void addListener(Listener<T> listener);

    void removeListener(Listener<T> listener);

    void loadAd(T adAsset);

    void playAd();

    void pauseAd();

    void seekTo(long position);

    void skipAd();

    void release();

    interface Listener<T> {
        void onAdStarted(T adAsset);

        void onAdPaused(T adAsset);

        void onAdResumed(T adAsset);

        void onAdProgress(long position, T adAsset);

        void onAdCompleted(T adAsset);

        void onAdSkipped(T adAsset);

        void onDurationChanged(long duration);

        void onError(T adAsset, Exception exception);

        @Deprecated
        default void onError(Exception exception) { AdListenerDefaults.$default$onError(this, exception); }
    }

    final class AdPlayerSettings {
        private final boolean showPlayPauseButton;
        private final boolean handleAdEvents;

        private AdPlayerSettings(boolean showPlayPauseButton, boolean handleAdEvents) {
            this.showPlayPauseButton = showPlayPauseButton;
            this.handleAdEvents = handleAdEvents;
        }

        public boolean shouldShowPlayPauseButton() { return showPlayPauseButton; }

        public boolean shouldHandleAdEvents() { return handleAdEvents; }

        public static final class Builder {
            private boolean showPlayPauseButton = true;
            private boolean handleAdEvents = true;

            public Builder setShowPlayPauseButton(boolean show) { showPlayPauseButton = show; return this; }

            public Builder setHandleAdEvents(boolean handle) { handleAdEvents = handle; return this; }

            public AdPlayerSettings build() { return new AdPlayerSettings(showPlayPauseButton, handleAdEvents); }
        }
    }
}
