/*
 * Plays ad assets in an ExoPlayer-backed PlayerView layered over content, and reports their
 * lifecycle to registered AdPlayer listeners and, when settings allow, as named events on the
 * content EventEmitter. A caller builds it through create(), which inflates the ad view and
 * player, then calls loadAd() to prepare a media source chosen by delivery type and playAd() to
 * start or resume it. Start and resume are detected in the ExoPlayer state listener, while a
 * ProgressTracker polls the player to report progress and completion. Pauses come from pauseAd(),
 * the view's pause control or lifecycle events. The current asset and the break, started and
 * paused flags are shared across these paths, and release() detaches the view and drops the player
 * and emitter.
 */
package com.brightcove.player.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.brightcove.exoplayer.R;
import com.brightcove.player.C;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.network.PlayerBandwidthMeter;
import com.brightcove.player.offline.MultiDataSource;
import com.brightcove.player.util.Objects;
import com.brightcove.player.view.BaseVideoView;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The event lists declare what the component emits and hears; it also hears its own adBreakStarted
 * and adBreakCompleted, so the same emitter both carries and updates the break state.
 */
@Emits(events = {
        "adBreakStarted",
        "adStarted",
        "adCompleted",
        "adBreakCompleted",
        "adResumed",
        "adPaused",
        "adProgress",
        "willInterruptContent",
        "willResumeContent",
        "play"
})
@ListensFor(events = {
        "activityPaused",
        "activityResumed",
        "fragmentPaused",
        "fragmentResumed",
        "adBreakStarted",
        "adBreakCompleted"
})
public final class ExoAdPlayer extends AbstractComponent implements AdPlayer<AdAsset> {

    public static final String TAG = ExoAdPlayer.class.getSimpleName();

    // Interval between ProgressTracker polls, so a playing ad yields about four adProgress events
    // per second.
    public static final long DELAY_IN_MS = 250;

    // Stateless holder of the data-source and media-source helpers used by loadAd().
    public static final Companion COMPANION = new Companion();

    // True between adBreakStarted and adBreakCompleted as heard on the emitter; startAd() checks
    // it so a break already under way is not announced again.
    public boolean mIsInAdBreak = false;

    @Nullable
    public Context mContext;

    // Reset by loadAd(); the first ready-and-playing state after that sets it and counts as the ad
    // start.
    public boolean mHasAdStarted;

    // Set when a pause is reported, so the next ready-and-playing state is reported as a resume
    // rather than a start or rebuffer.
    private boolean mIsAdPaused;

    @NonNull
    public final PlayerView mAdPlayerView;

    @Nullable
    public ExoPlayer mExoplayer;

    // Built anew by each loadAd(); playAd() does nothing until it exists, so loadAd() must come
    // first.
    @Nullable
    public ProgressTracker mProgressTracker;

    @NonNull
    public final PlayerBandwidthMeter mPlayerBandwidthMeter;

    @Nullable
    public AdAsset mAdAsset;

    @NonNull
    public final AdPlayer.AdPlayerSettings mAdPlayerSettings;

    // Listeners are called in insertion order, and a listener added twice is called twice.
    @NonNull
    public final List<AdPlayer.Listener<AdAsset>> mListeners = new ArrayList<>();

    @NonNull
    public final Player.EventListener mEventListener;

    // Same emitter handed to the superclass; release() nulls it, which silences every
    // maybeEmitAdEvent call afterwards.
    @Nullable
    public EventEmitter mContentEventEmitter;

    // Every argument is checked for null, so a missing dependency fails here with its message
    // rather than later during playback.
    @VisibleForTesting
    public ExoAdPlayer(@NonNull Context context, @NonNull PlayerView playerView,
                @NonNull EventEmitter eventEmitter, @NonNull ExoPlayer exoPlayer,
                @NonNull PlayerBandwidthMeter playerBandwidthMeter,
                @NonNull AdPlayerSettings adPlayerSettings) {
        super(eventEmitter, ExoAdPlayer.class);
        mContext = Objects.requireNonNull(context, "Context cannot be null");
        mAdPlayerView = Objects.requireNonNull(playerView, "PlayerView cannot be null");
        mExoplayer = Objects.requireNonNull(exoPlayer, "ExoPlayer cannot be null");
        mContentEventEmitter = Objects.requireNonNull(eventEmitter,
                "EventEmitter cannot be null");
        mPlayerBandwidthMeter = Objects.requireNonNull(playerBandwidthMeter,
                "PlayerBandwidthMeter cannot be null");
        mAdPlayerSettings = Objects.requireNonNull(adPlayerSettings,
                "AdPlayerSettings cannot be null");
        // The view stays hidden until a break starts and is hidden again when it completes, so
        // content underneath stays visible between breaks.
        mAdPlayerView.setVisibility(View.INVISIBLE);
        mAdPlayerView.setUseController(mAdPlayerSettings.shouldShowPlayPauseButton());

        // Reacts to adBreakStarted from any emitter source, including the one startAd() emits, and
        // marks the break as running.
        addListener("adBreakStarted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                mAdPlayerView.setVisibility(View.VISIBLE);
                mIsInAdBreak = true;
            }
        });

        addListener("adBreakCompleted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                mAdPlayerView.setVisibility(View.INVISIBLE);
                mIsInAdBreak = false;
            }
        });

        // A pause pressed on the view's controller reports adPaused before the player pauses; a
        // play press needs no hook because the state listener reports the resume once the player
        // is ready.
        mAdPlayerView.setControlDispatcher(new DefaultControlDispatcher() {
            @Override
            public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                if (!playWhenReady) {
                    handleAdPaused();
                }
                return super.dispatchSetPlayWhenReady(player, playWhenReady);
            }
        });

        // The same listener instance is kept so release() can remove exactly it from the player.
        mEventListener = new ExoplayerListener();
        mExoplayer.addListener(mEventListener);
        // Lifecycle listeners map host pauses and resumes onto pauseAd() and playAd().
        handleLifecycleEvents();
    }

    // Pausing first keeps the player from advancing after the ad ends or is skipped; this direct
    // call does not go through handleAdPaused(), so no adPaused event follows completion.
    private void adCompleted(@NonNull AdAsset adAsset) {
        if (mExoplayer != null) {
            mExoplayer.setPlayWhenReady(false);
        }

        if (mContentEventEmitter != null) {
            maybeEmitAdEvent("adCompleted");

            // Emit ad break completed and resume content events
            if (adAsset.isLastAdInAdBreak() && mContentEventEmitter != null) {

                // Only the last ad of a break hides the view and closes the break, so ads within
                // one break play back to back in the visible player.
                mAdPlayerView.setVisibility(View.INVISIBLE);

                Map<String, Object> eventProperties = new HashMap<>(1);
                eventProperties.put("adId", adAsset.getAdId());
                maybeEmitAdEvent("adBreakCompleted", eventProperties);

                maybeEmitAdEvent("willResumeContent");

                // Content is asked to play again after pre- and mid-rolls; after a postroll
                // willResumeContent is still emitted but no play event follows.
                if (adAsset.getAdType() != AdAsset.AdType.POSTROLL) {
                    maybeEmitAdEvent("play");
                }
            }
        }
    }

    public static final class Companion {

        private Companion() {
            // no-op
        }

        /**
         * Wraps the HTTP factory in a MultiDataSource factory that also receives the bandwidth
         * meter; loadAd() passes the same meter here and to the HTTP factory.
         */
        public DataSource.Factory buildDataSourceFactory(Context context,
                                                         HttpDataSource.Factory httpDataSourceFactory,
                                                         PlayerBandwidthMeter bandwidthMeter) {
            return new MultiDataSource.Factory(context, httpDataSourceFactory, bandwidthMeter);
        }

        /**
         * Picks the ExoPlayer source type from the asset's delivery type and parses its URL; any
         * other delivery type is logged and yields null.
         */
        @Nullable
        public MediaSource getMediaSource(@NonNull AdAsset adAsset,
                                          @NonNull DataSource.Factory dataSourceFactory) {
            MediaSource mediaSource = null;
            DeliveryType deliveryType = adAsset.getDeliveryType();
            switch (deliveryType) {
                case MP4: {
                    mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(Uri.parse(adAsset.getUrl()));
                    break;
                }
                case DASH: {
                    mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(Uri.parse(adAsset.getUrl()));
                    break;
                }
                case HLS: {
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(Uri.parse(adAsset.getUrl()));
                    break;
                }
                default: {
                    Log.e(TAG, "Error creating MediaSource",
                            new IllegalStateException("Unsupported type: " + deliveryType));
                    break;
                }
            }
            return mediaSource;
        }
    }

    /**
     * The factory method for returning an instance of this class.
     *
     * @param baseVideoView An instance of BaseVideoView used to determine the hierarchy of the
     *                      ads player view.
     * @return An instance of ExoAdPlayer with an auto-generated view.
     */
    @NonNull
    public static ExoAdPlayer create(@NonNull BaseVideoView baseVideoView) {
        // Uses settings built from a default builder.
        return create(baseVideoView, new AdPlayerSettings.Builder().build());
    }

    /**
     * The factory method for returning an instance of this class.
     *
     * @param baseVideoView     An instance of BaseVideoView used to determine the hierarchy of the
     *                          ads player view.
     * @param adPlayerSettings The settings for the ad player.
     * @return An instance of ExoAdPlayer with an auto-generated view.
     */
    @NonNull
    public static ExoAdPlayer create(@NonNull BaseVideoView baseVideoView,
                                     @Nullable AdPlayerSettings adPlayerSettings) {
        // The video view serves as the parent ViewGroup and supplies its own event emitter.
        return create(baseVideoView, baseVideoView.getEventEmitter(), adPlayerSettings);
    }

    /**
     * The factory method for returning an instance of this class.
     *
     * @param viewGroup    An instance of ViewGroup used to determine the hierarchy of the
     *                           ads player view.
     * @param eventEmitter The EventEmitter instance to be used to communicate events.
     * @param adPlayerSettings The settings for the ad player.
     * @return An instance of ExoAdPlayer with an auto-generated view.
     */
    @NonNull
    public static ExoAdPlayer create(@NonNull ViewGroup viewGroup, @NonNull EventEmitter eventEmitter,
                                     @Nullable AdPlayerSettings adPlayerSettings) {
        viewGroup = Objects.requireNonNull(viewGroup, "ViewGroup cannot be null");
        // A null settings argument falls back to defaults, so callers may pass null safely here,
        // unlike the constructor.
        adPlayerSettings = adPlayerSettings == null ?
                new AdPlayerSettings.Builder().build() : adPlayerSettings;
        Context context = viewGroup.getContext();

        // The player is created with the parent's context, so its callbacks run on the thread that
        // calls create().
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a parent attaches the layout to that parent and returns the parent, so
        // the PlayerView is found by id inside it.
        View view = inflater.inflate(R.layout.brightcove_ad_player, viewGroup);
        PlayerView playerView = (PlayerView) view.findViewById(R.id.player_view);
        playerView.setPlayer(player);

        // The bandwidth meter gets a no-op sample listener; its samples feed only the data
        // sources.
        return new ExoAdPlayer(context, playerView, eventEmitter, player,
                new PlayerBandwidthMeter(context, new Handler(),
                        new PlayerBandwidthMeter.EventListener() {
                            @Override
                            public void onBandwidthSample(final int elapsedMs, final long bytes,
                                                          final long bitrateEstimate) {
                                // no-op
                            }
                        }), adPlayerSettings);
    }

    // Needs both a player and a loaded asset; listeners hear onAdPaused before the adPaused event,
    // which carries position and duration in milliseconds.
    private void handleAdPaused() {
        if (mExoplayer != null && mAdAsset != null) {
            mIsAdPaused = true;
            for (AdPlayer.Listener<AdAsset> listener : mListeners) {
                listener.onAdPaused(mAdAsset);
            }

            if (mAdAsset != null) {
                Map<String, Object> adPausedEventProperties = getAdAssetProperties(mAdAsset,
                        mExoplayer.getCurrentPosition(), mExoplayer.getDuration());
                maybeEmitAdEvent("adPaused", adPausedEventProperties);
            }
        }
    }

    // Called only from the state listener when a paused ad reaches ready-and-playing again; order
    // matches handleAdPaused(), listeners first and then the adResumed event.
    private void handleAdResumed() {
        if (mExoplayer != null && mAdAsset != null) {
            for (AdPlayer.Listener<AdAsset> listener : mListeners) {
                listener.onAdResumed(mAdAsset);
            }

            if (mAdAsset != null && mContentEventEmitter != null) {
                Map<String, Object> adResumedEventProperties = getAdAssetProperties(mAdAsset,
                        mExoplayer.getCurrentPosition(), mExoplayer.getDuration());
                maybeEmitAdEvent("adResumed", adResumedEventProperties);
            }
        }
    }

    // Listeners hear onAdStarted before the adStarted event, which carries no properties.
    private void handleAdStarted() {
        if (mExoplayer != null && mAdAsset != null) {
            for (AdPlayer.Listener<AdAsset> listener : mListeners) {
                listener.onAdStarted(mAdAsset);
            }

            if (mContentEventEmitter != null) {
                maybeEmitAdEvent("adStarted");
            }
        }
    }

    // Polls the player on the thread whose Looper created it and turns state into ad progress and
    // completion callbacks. start() may be called once per playAd() that starts an ad, and each
    // call replaces any pending run loop on the same handler.
    public class ProgressTracker implements Runnable {
        public final Handler handler;
        public final Player player;

        /**
         * Takes the player at loadAd() time, so a tracker built after release() holds null and
         * treats the state as idle.
         */
        public ProgressTracker(Player player) {
            this.player = player;
            // A Handler created this way binds to the calling thread's Looper, so loadAd() must
            // run on a thread with one.
            handler = new Handler();
        }

        @Override
        public void run() {
            // A missing player reads as idle, which stops the loop on this pass.
            int state = player == null ? Player.STATE_IDLE : player.getPlaybackState();

            if (mAdAsset != null) {
                // Idle or ended ends the loop because nothing is reposted; only ended also reports
                // completion, so an idle player after an error stops polling silently.
                if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
                    if (state == Player.STATE_ENDED) {
                        adCompleted(mAdAsset);
                        for (AdPlayer.Listener<AdAsset> listener : mListeners) {
                            listener.onAdCompleted(mAdAsset);
                        }
                    }
                } else {
                    // Progress is reported only while actually playing, but the loop keeps going
                    // while paused or buffering, so after resumeAd() progress resumes without
                    // restarting the tracker.
                    if (player.getPlayWhenReady() && state == Player.STATE_READY) {
                        long currentPosition = player.getCurrentPosition();
                        for (AdPlayer.Listener<AdAsset> listener : mListeners) {
                            listener.onAdProgress(currentPosition, mAdAsset);
                        }

                        if (mExoplayer != null) {
                            Map<String, Object> eventProperties = new HashMap<>(4);
                            eventProperties.put("playheadPosition",
                                    mExoplayer.getCurrentPosition());
                            eventProperties.put("duration", mExoplayer.getDuration());
                            eventProperties.put("adId", mAdAsset.getAdId());
                            eventProperties.put("adTitle", mAdAsset.getAdTitle());
                            maybeEmitAdEvent("adProgress", eventProperties);
                        }
                    }
                    // Reschedules itself; for example an ad at 3000 ms ready and playing reports
                    // 3000 and polls again after 250 ms.
                    handler.postDelayed(this, DELAY_IN_MS);
                }
            }
        }

        public void start() {
            // Removing first keeps two copies of the loop from running on one handler when start()
            // is called again.
            handler.removeCallbacks(this);
            handler.post(this);
        }
    }

    // Turns ExoPlayer callbacks into start, resume, error and duration notifications; callbacks it
    // does not need are left empty.
    public class ExoplayerListener implements Player.EventListener {
        private ExoplayerListener() {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups,
                                    TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The first READY with playWhenReady set after loadAd() counts as the ad start. A
            // later one counts as a resume only after the ad was reported paused, so a rebuffer
            // does not emit adResumed.
            if (mAdAsset != null && playWhenReady && playbackState == Player.STATE_READY &&
                    mExoplayer != null) {
                if (!mHasAdStarted) {
                    mHasAdStarted = true;
                    handleAdStarted();
                } else if (mIsAdPaused) {
                    handleAdResumed();
                }
                // Any ready-and-playing state clears the pause flag, including the one that marks
                // the start.
                mIsAdPaused = false;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        /**
         * Errors reach listeners only while an asset is loaded, and each listener gets both the
         * plain and the asset-tagged callback.
         */
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (mAdAsset != null) {
                for (AdPlayer.Listener<AdAsset> listener : mListeners) {
                    listener.onError(error);
                    listener.onError(mAdAsset, error);
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }

        /**
         * Listeners may hear the same duration more than once, since every timeline change with a
         * known duration notifies them.
         */
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            // Skip notifying while the duration is still unknown
            if (mExoplayer != null && mExoplayer.getDuration() != -9223372036854775807L) {
                for (AdPlayer.Listener<AdAsset> listener : mListeners) {
                    listener.onDurationChanged(mExoplayer.getDuration());
                }
            }
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSupressionReasonChanged) {

        }

    }

    // Duplicates are not filtered.
    @Override
    public void addListener(@NonNull Listener<AdAsset> listener) {
        mListeners.add(listener);
    }

    /**
     * Logic for pausing the current ad.
     */
    @Override
    public void pauseAd() {
        // Pausing only when play is requested means repeated pauses, such as activityPaused
        // followed by fragmentPaused, report adPaused once.
        if (mExoplayer != null && mExoplayer.getPlayWhenReady()) {
            mExoplayer.setPlayWhenReady(false);
            handleAdPaused();
        }
    }

    /**
     * Logic for playing the current ad.
     */
    @Override
    public void playAd() {
        // Does nothing before loadAd(), because the tracker is still null.
        if (mExoplayer != null && mProgressTracker != null) {
            // Position zero counts as a fresh start; for example, after a pause at 5000 ms, a
            // resumed activity takes the resume branch and no second adBreakStarted is emitted.
            if (mExoplayer.getCurrentPosition() == 0) {
                startAd();
            } else {
                resumeAd();
            }
        }
    }

    // Only flips play on; the state listener then reports adResumed once the player is ready.
    private void resumeAd() {
        if (mExoplayer != null && !mExoplayer.getPlayWhenReady()) {
            mExoplayer.setPlayWhenReady(true);
        }
    }

    private void startAd() {
        if (mExoplayer != null) {
            // A break is announced only for the first ad of a break, and only when no break is
            // already marked running, so replaying from zero inside a running break does not
            // announce it twice.
            if (mAdAsset != null && mAdAsset.isFirstAdInAdBreak() && !mIsInAdBreak &&
                    mContentEventEmitter != null) {
                mAdPlayerView.setVisibility(View.VISIBLE);
                Map<String, Object> eventProperties = new HashMap<>(1);
                eventProperties.put("adId", mAdAsset.getAdId());
                maybeEmitAdEvent("adBreakStarted", eventProperties);
            }

            // Play is requested before polling starts, so the tracker's first pass may already see
            // a ready player.
            mExoplayer.setPlayWhenReady(true);
            mProgressTracker.start();
        }
    }

    /**
     * Logic for releasing the player.
     */
    @Override
    public void release() {
        // The view is hidden and detached first, so nothing is left on screen.
        removePlayerView(mAdPlayerView);

        if (mExoplayer != null) {
            mExoplayer.removeListener(mEventListener);
            // The listener is removed before release so no further callbacks reach this component.
            mExoplayer.release();
        }
        // Clearing listeners and nulling the player and emitter turns later calls into no-ops
        // through their null checks.
        mListeners.clear();
        mContext = null;
        mExoplayer = null;
        mContentEventEmitter = null;
    }

    @Override
    public void removeListener(@NonNull Listener<AdAsset> listener) {
        mListeners.remove(listener);
    }

    @Override
    public void seekTo(long position) {
        if (mExoplayer != null) {
            mExoplayer.seekTo(position);
        }
    }

    // Stops progress polling first so the seek to the end cannot also be seen as a natural end,
    // then reports completion and onAdSkipped to listeners.
    @Override
    public void skipAd() {
        if (mProgressTracker != null) {
            mProgressTracker.handler.removeCallbacks(mProgressTracker);
        }
        if (mExoplayer != null) {
            // Seeking to the duration moves the playhead to the ad's end.
            mExoplayer.seekTo(mExoplayer.getDuration());
        }

        if (mAdAsset != null) {
            adCompleted(mAdAsset);
            for (AdPlayer.Listener<AdAsset> listener : mListeners) {
                listener.onAdSkipped(mAdAsset);
            }
        }
    }

    // Builds the shared payload for adPaused and adResumed: playhead and duration in milliseconds
    // plus the ad's id and title.
    private Map<String, Object> getAdAssetProperties(@NonNull AdAsset adAsset,
                                                     long playheadPosition, long duration) {
        Map<String, Object> adPausedEventProperties = new HashMap<>(4);
        adPausedEventProperties.put("playheadPosition", playheadPosition);
        adPausedEventProperties.put("duration", duration);
        adPausedEventProperties.put("adId", adAsset.getAdId());
        adPausedEventProperties.put("adTitle", adAsset.getAdTitle());
        return adPausedEventProperties;
    }

    // Must be called before playAd(); each call swaps in the new asset and tracker and prepares
    // the player, but does not start playback.
    @Override
    public void loadAd(@NonNull AdAsset adAsset) {
        // Clearing this lets the next ready-and-playing state report adStarted for the new asset.
        mHasAdStarted = false;
        mAdAsset = adAsset;
        mProgressTracker = new ProgressTracker(mExoplayer);
        // The HTTP factory shares the bandwidth meter, uses ExoPlayer's default connect and read
        // timeouts, and allows redirects between HTTP and HTTPS.
        DataSource.Factory dataSourceFactory = COMPANION.buildDataSourceFactory(mContext,
                new DefaultHttpDataSourceFactory(C.HTTP_USER_AGENT,
                        mPlayerBandwidthMeter,
                        DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                        DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                        true),
                mPlayerBandwidthMeter);

        MediaSource mediaSource = COMPANION.getMediaSource(adAsset, dataSourceFactory);
        // Content is told it will be interrupted as soon as the ad is prepared, before playAd()
        // starts it.
        maybeEmitAdEvent("willInterruptContent");

        if (mExoplayer != null) {
            mExoplayer.prepare(mediaSource);
        }
    }

    // Activity and fragment events are handled the same way; either pause pauses the ad and either
    // resume calls playAd().
    private void handleLifecycleEvents() {
        addListener("activityPaused", new EventListener() {
            @Override
            public void processEvent(Event event) {
                pauseAd();
            }
        });

        addListener("fragmentPaused", new EventListener() {
            @Override
            public void processEvent(Event event) {
                pauseAd();
            }
        });

        addListener("activityResumed", new EventListener() {
            @Override
            public void processEvent(Event event) {
                playAd();
            }
        });

        addListener("fragmentResumed", new EventListener() {
            @Override
            public void processEvent(Event event) {
                playAd();
            }
        });
    }

    private void maybeEmitAdEvent(@NonNull String eventType) {
        maybeEmitAdEvent(eventType, null);
    }

    // Emits only with an emitter present and when settings allow ad events, so with ad event
    // handling off, listeners still hear everything but the emitter hears nothing; null properties
    // emit the bare event.
    private void maybeEmitAdEvent(@NonNull String eventType, Map<String, Object> properties) {
        if (mContentEventEmitter != null && mAdPlayerSettings.shouldHandleAdEvents()) {
            if (properties != null) {
                mContentEventEmitter.emit(eventType, properties);
            } else {
                mContentEventEmitter.emit(eventType);
            }
        }
    }

    // Hidden first so it disappears at once, even when no container parent is found and nothing is
    // removed.
    private void removePlayerView(PlayerView playerView) {
        playerView.setVisibility(View.INVISIBLE);
        ViewParent parent = playerView.getParent();

        // Traverse view hierarchy until parent view is a container view.
        while (parent != null && !(parent instanceof ViewGroup)) {
            parent = parent.getParent();
        }

        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            // The PlayerView's own children are removed before it is detached from the container.
            playerView.removeAllViews();
            viewGroup.removeView(playerView);
        }
    }
}
