/*
 * Plays a video from a Uri on a SurfaceView and exposes it to a MediaController through
 * MediaPlayerControl. Playback opens only once both a Uri and a surface exist: setVideoURI and
 * surfaceCreated each call openVideo, which builds a MediaPlayer and prepares it asynchronously.
 * currentState records what the player has reached and targetState what callers asked for, so
 * start, pause and seekTo calls made before preparation take effect from the prepared and
 * surface-size callbacks. Beside the player's own completion event, a Handler timer set from the
 * duration also reports completion, and pause, start and releasePlayer cancel or reschedule it.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import velrato.android.logging.Logger;

import java.io.IOException;

public class HackedVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    public HackedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initVideoView();
        this.context = context;
        initVideoView();
    }
    /**
     * Set by stopCompletionCallback so that a completion runnable already queued or running
     * returns without reporting; cleared again when a timer is scheduled.
     */
    public boolean callbackStopped;
    /**
     * State the player has reached: 0 after init or release, 1 while preparing, 2 once prepared, 3
     * after start, 4 after pause, 5 on completion, -1 on error.
     */
    public int currentState = 0;
    /**
     * State callers asked for; onPrepared and surfaceChanged call start() when it is 3, so a start
     * requested before preparation still happens.
     */
    public int targetState = 0;
    /**
     * Built in onPrepared and cleared by releasePlayer; while it is non-null the handler is
     * non-null too, because onPrepared creates the handler first.
     */
    public Runnable completionCallback;
    public Context context;
    public boolean canPauseFlag;
    public boolean canSeekBackwardFlag;
    public boolean canSeekForwardFlag;
    /**
     * Last percentage (0 to 100) reported by the player's buffering updates.
     */
    public int bufferPercentage;
    public Handler handler;
    public MediaController mediaController;
    public MediaPlayer mediaPlayer = null;
    public Uri uri;
    public int videoWidth;
    public int videoHeight;
    /**
     * Size of the surface from the last surfaceChanged call, compared with the video size to
     * decide when playback may start.
     */
    public int surfaceHeight;
    public int surfaceWidth;
    /**
     * Position in milliseconds that seekTo stored because no player was ready yet; applied and
     * cleared once playback state is reached.
     */
    public int seekWhenPrepared;
    public SurfaceHolder surfaceHolder = null;
    /**
     * Caller-supplied listeners; the internal listeners below always handle each event first and
     * then forward to these when set.
     */
    public MediaPlayer.OnCompletionListener userCompletionListener;
    public MediaPlayer.OnPreparedListener userPreparedListener;
    public MediaPlayer.OnErrorListener userErrorListener;
    public MediaPlayer.OnInfoListener userInfoListener;

    /**
     * Keeps the surface buffer at the video's size and asks for a new layout so onMeasure
     * recomputes with the new aspect ratio; a zero dimension means the size is not known yet and
     * is ignored.
     */
    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                getHolder().setFixedSize(videoWidth, videoHeight);
                requestLayout();
            }
        }
    };

    /**
     * Runs once prepareAsync finishes: moves to state 2, starts the duration timer, enables
     * controls and replays any pending seek and start.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            final MediaPlayer player = mediaPlayer;
            currentState = 2;
            int duration = player.getDuration();
            // A duration of -1 means none is known, so no completion timer is set and only the
            // player's own completion event applies.
            if (duration != -1) {
                final HackedVideoView view = HackedVideoView.this;
                final int duration2 = duration;
                if (view != null) {
                    Logger.writeLog("startVideoCompletionCallback: ", null);
                } else {
                    throw null;
                }
                // Cancels any earlier timer before replacing it, then clears the flag so the new
                // runnable is not suppressed.
                view.stopCompletionCallback();
                view.callbackStopped = false;
                if (view.handler == null) {
                    view.handler = new Handler();
                }
                // Reports completion once the player has stopped at the end; while the video
                // still plays, it checks again when the remaining time has passed.
                view.completionCallback = new Runnable() {
                    public void run() {
                        MediaPlayer.OnCompletionListener onCompletionListener;
                        StringBuilder sb = new StringBuilder("run: videoCompletionCallback remove? ");
                        sb.append(view.callbackStopped);
                        Logger.writeLog(sb.toString(), null);
                        // Nothing is reported once stopped, released, or when not playing.
                        // pause() cancels the check and start() schedules it again.
                        if (view.callbackStopped || view.mediaPlayer == null || view.currentState != 3) {
                            return;
                        }
                        if (view.mediaPlayer.isPlaying()) {
                            // Example: duration 10000 and position 9400 give a recheck in 600 ms;
                            // if the position has passed the duration while still playing, it
                            // waits a full duration again.
                            int remaining = duration2 - view.mediaPlayer.getCurrentPosition();
                            view.handler.postDelayed(this, (long) (remaining > 0 ? remaining : duration2));
                            return;
                        }
                        // This calls the internal completionListener, which sets both states to
                        // 5 and notifies the user listener.
                        if (!(view.completionListener == null || (onCompletionListener = view.completionListener) == null)) {
                            onCompletionListener.onCompletion(view.mediaPlayer);
                        }
                    }
                };
                StringBuilder sb = new StringBuilder("startVideoCompletionCallback: ");
                sb.append(view.completionCallback);
                Logger.writeLog(sb.toString(), null);
                // The first check fires one full duration after preparation; start() reposts it
                // using the time actually left.
                view.handler.postDelayed(view.completionCallback, (long) duration);
            }
            HackedVideoView hackedVideoView = HackedVideoView.this;
            // The three capability flags start false and are set here, so a MediaController sees
            // pause and seek as available only after preparation.
            hackedVideoView.canSeekForwardFlag = true;
            hackedVideoView.canSeekBackwardFlag = true;
            hackedVideoView.canPauseFlag = true;
            if (hackedVideoView.userPreparedListener != null) {
                HackedVideoView.this.userPreparedListener.onPrepared(HackedVideoView.this.mediaPlayer);
            }
            if (HackedVideoView.this.mediaController != null) {
                HackedVideoView.this.mediaController.setEnabled(true);
            }
            HackedVideoView.this.videoWidth = player.getVideoWidth();
            HackedVideoView.this.videoHeight = player.getVideoHeight();
            HackedVideoView hackedVideoView2 = HackedVideoView.this;
            // The pending seek can be applied now because state 2 makes isInPlaybackState true,
            // and seekTo clears seekWhenPrepared.
            final int seekToPos = hackedVideoView2.seekWhenPrepared;
            if (seekToPos != 0) {
                hackedVideoView2.seekTo(seekToPos);
            }
            HackedVideoView hackedVideoView3 = HackedVideoView.this;
            if (hackedVideoView3.videoWidth != 0 && hackedVideoView3.videoHeight != 0) {
                hackedVideoView3.getHolder().setFixedSize(HackedVideoView.this.videoWidth, HackedVideoView.this.videoHeight);
                HackedVideoView hackedVideoView4 = HackedVideoView.this;
                // Starts only when the surface already has the video's size; otherwise
                // surfaceChanged starts playback after the fixed size reaches the surface.
                if (hackedVideoView4.surfaceWidth == hackedVideoView4.videoWidth && hackedVideoView4.surfaceHeight == hackedVideoView4.videoHeight) {
                    if (hackedVideoView4.targetState == 3) {
                        hackedVideoView4.start();
                        if (HackedVideoView.this.mediaController != null) {
                            HackedVideoView.this.mediaController.show();
                        }
                    } else if (!hackedVideoView4.isPlaying() && (seekToPos != 0 || HackedVideoView.this.getCurrentPosition() > 0)) {
                        if (HackedVideoView.this.mediaController != null) {
                            HackedVideoView.this.mediaController.show(0);
                        }
                    }
                }
            } else if (hackedVideoView3.targetState == 3) {
                HackedVideoView.this.start();
            }
        }
    };

    /**
     * openVideo registers this on the MediaPlayer; the duration timer also invokes it.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // State 5 keeps isInPlaybackState true, so seeking and restarting from the controller
            // still work after the end.
            currentState = 5;
            targetState = 5;
            if (mediaController != null) {
                mediaController.hide();
            }
            MediaPlayer.OnCompletionListener onCompletionListener = userCompletionListener;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(HackedVideoView.this.mediaPlayer);
            }
        }
    };

    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
            // Always reports the info as handled, with or without a user listener, and ignores the
            // user listener's return value.
            if (userInfoListener == null) {
                return true;
            }
            userInfoListener.onInfo(mediaPlayer, i, i2);
            return true;
        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
            StringBuilder sb = new StringBuilder();
            sb.append("Error: ");
            sb.append(i);
            sb.append(",");
            sb.append(i2);
            Logger.writeLog(sb.toString(), null);
            // State -1 makes isInPlaybackState false, so the controls do nothing until openVideo
            // builds a new player.
            currentState = -1;
            targetState = -1;
            if (mediaController != null) {
                mediaController.hide();
            }
            if (userErrorListener != null) {
                userErrorListener.onError(HackedVideoView.this.mediaPlayer, i, i2);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };
    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
            bufferPercentage = i;
        }
    };

    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
            // Playback begins here only if a start is wanted (targetState 3) and the new surface
            // size equals the video size. Example: a 1280x720 video with a 1280x720 surface
            // applies any pending seek, then starts.
            surfaceWidth = i2;
            surfaceHeight = i3;
            boolean hasValidSize = true;
            // zeroIfWantSeek holds 1 when targetState is 3 and 0 otherwise.
            int zeroIfWantSeek = targetState == 3 ? 1 : 0;
            if (videoWidth != i2 || videoHeight != i3) {
                hasValidSize = false;
            }
            if (mediaPlayer != null && zeroIfWantSeek != 0 && hasValidSize) {
                int currentVideoPos = seekWhenPrepared;
                if (currentVideoPos != 0) {
                    seekTo(currentVideoPos);
                }
                start();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Opening waits for a surface, so a Uri set earlier starts preparing here.
            HackedVideoView.this.surfaceHolder = surfaceHolder;
            openVideo();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Passing true also clears targetState, so when a new surface is created the reopened
            // player prepares but does not start by itself.
            HackedVideoView.this.surfaceHolder = null;
            if (mediaController != null) {
                mediaController.hide();
            }
            releasePlayer(true);
        }
    };

    /**
     * Needs both a player and a controller, and is called from openVideo and setMediaController,
     * so whichever happens second does the wiring. The controller anchors to the parent when it is
     * a View and stays disabled until playback state; onPrepared enables it.
     */
    public final void attachController() {
        if (!(mediaPlayer == null || mediaController == null)) {
            mediaController.setMediaPlayer(this);
            View anchorView = getParent() instanceof View ? (View) getParent() : this;
            mediaController.setAnchorView(anchorView);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public final void initVideoView() {
        // Zero video size makes onMeasure fall back to default sizes until the player reports real
        // dimensions.
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        // The legacy surface type for media playback.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = 0;
        targetState = 0;
    }

    /**
     * True for states 2 through 5 while a player exists; false while idle, preparing, in error or
     * released.
     */
    public final boolean isInPlaybackState() {
        return (mediaPlayer == null || currentState == -1 || currentState == 0 || currentState == 1) ? false : true;
    }

    @Override
    public boolean canPause() {
        return canPauseFlag;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBackwardFlag;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForwardFlag;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    public final void openVideo() {
        // Does nothing until both a Uri and a surface exist; releasePlayer(false) keeps
        // targetState so a start asked for before reopening still happens.
        if (uri != null && surfaceHolder != null) {
            releasePlayer(false);
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
                mediaPlayer.setOnErrorListener(errorListener);
                mediaPlayer.setOnInfoListener(infoListener);
                mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
                bufferPercentage = 0;
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setScreenOnWhilePlaying(true);
                // Returns at once; the result arrives through preparedListener or errorListener.
                mediaPlayer.prepareAsync();
                currentState = 1;
                // Now that a player exists the controller can be wired; it stays disabled because
                // state 1 is not a playback state.
                attachController();
            } catch (IOException ex) {
                StringBuilder sb = new StringBuilder("Unable to open content: ");
                sb.append(uri);
                sb.append(" ");
                sb.append(ex.getMessage());
                Logger.writeLog(sb.toString(), "HackedVideoView");
                currentState = -1;
                targetState = -1;
                // The user error listener gets the newly built player.
                errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            } catch (IllegalArgumentException ex) {
                StringBuilder sb = new StringBuilder("Unable to open content: ");
                sb.append(uri);
                sb.append(" ");
                sb.append(ex.getMessage());
                Logger.writeLog(sb.toString(), "HackedVideoView");
                currentState = -1;
                targetState = -1;
                errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Cancels the timer before releasing so its runnable cannot reach the released player. With z
     * true targetState is cleared as well; with z false, as openVideo passes, it is kept.
     */
    public final void releasePlayer(boolean z) {
        if (mediaPlayer != null) {
            stopCompletionCallback();
            completionCallback = null;
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (z) {
                targetState = 0;
            }
        }
    }

    /**
     * Clears any pending seek, since it belonged to the previous Uri; openVideo does nothing here
     * if no surface exists yet.
     */
    public void setVideoUriInternal(Uri uri) {
        this.uri = uri;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public final void stopCompletionCallback() {
        // The flag is set even when no runnable exists; removeCallbacks only drops queued posts,
        // and a run already in progress sees the flag.
        callbackStopped = true;
        if (completionCallback != null) {
            StringBuilder sb = new StringBuilder("stopVideoCompletionCallback: ");
            sb.append(completionCallback);
            Logger.writeLog(sb.toString(), null);
            handler.removeCallbacks(completionCallback);
        }
    }

    @Override
    public int getBufferPercentage() {
        // Reports 0 when there is no player, otherwise the last buffering percentage.
        return this.mediaPlayer != null ? this.bufferPercentage : 0;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        // -1 outside playback state, matching the value MediaPlayer uses for an unknown duration.
        return -1;
    }

    /**
     * Expects a non-null mediaController; the touch, trackball and key handlers check this before
     * calling.
     */
    public final void toggleMediaController() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back, volume, mute, menu and call keys are left to the default handling.
        boolean isKeyCodeSupported = (i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_VOLUME_UP || i == KeyEvent.KEYCODE_VOLUME_DOWN || i == KeyEvent.KEYCODE_VOLUME_MUTE || i == KeyEvent.KEYCODE_MENU || i == KeyEvent.KEYCODE_CALL || i == KeyEvent.KEYCODE_ENDCALL) ? false : true;
        if (isInPlaybackState() && isKeyCodeSupported && mediaController != null) {
            // The headset hook and play/pause key toggle playback; the controller is shown while
            // paused and hidden while playing.
            if (i == KeyEvent.KEYCODE_HEADSETHOOK || i == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (i == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!mediaPlayer.isPlaying()) {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (i == KeyEvent.KEYCODE_MEDIA_STOP || i == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (mediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                }
                return true;
            } else {
                // Any other supported key toggles the controller and then still falls through to
                // super.onKeyDown.
                toggleMediaController();
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Keeps the video aspect ratio within the measure specs. Example: an exact 1080x1080 box
     * with a 1920x1080 video gives a height of 1080*1080/1920 = 607.5, rounded up to 608.
     */
    @Override
    public void onMeasure(int i, int i2) {
        float fixedHeight;
        float defaultHeight;
        float fixedWidth;
        int measureSpafeHeight;
        float defaultWidth;
        // getDefaultSize yields the spec size for AT_MOST and EXACTLY and the video size for
        // UNSPECIFIED; these are the results when the video size is unknown.
        float f = (float) SurfaceView.getDefaultSize(videoWidth, i);
        defaultHeight = (float) SurfaceView.getDefaultSize(videoHeight, i2);
        if (videoWidth > 0 && videoHeight > 0) {
            int videoHeightTemp;
            int specMode = MeasureSpec.getMode(i);
            int specSize = MeasureSpec.getSize(i);
            int heightSpecMode = MeasureSpec.getMode(i2);
            int heightSpecSize = MeasureSpec.getSize(i2);
            // Both sides fixed: the dimension that would overflow is shrunk. Example: a 1000x1000
            // box with a 500x1000 video gives a width of 500*1000/1000 = 500.
            if (specMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                fixedWidth = (float) specSize;
                defaultHeight = (float) heightSpecSize;
                int i3 = videoWidth;
                videoHeightTemp = videoHeight;
                if (i3 * defaultHeight < videoHeightTemp * fixedWidth) {
                    fixedWidth = i3 * defaultHeight / videoHeightTemp;
                } else if (i3 * defaultHeight > videoHeightTemp * fixedWidth) {
                    defaultHeight = videoHeightTemp * fixedWidth / i3;
                }
            } else if (specMode == MeasureSpec.EXACTLY) {
                fixedWidth = (float) specSize;
                float temp = fixedWidth * ((float) videoHeight) / ((float) videoWidth);
                if (heightSpecMode == MeasureSpec.AT_MOST) {
                    measureSpafeHeight = heightSpecSize;
                    defaultHeight = measureSpafeHeight < temp ? (float) measureSpafeHeight : temp;
                } else {
                    defaultHeight = temp;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                defaultHeight = (float) heightSpecSize;
                float temp = defaultHeight * ((float) videoWidth) / ((float) videoHeight);
                if (specMode == MeasureSpec.AT_MOST) {
                    measureSpafeHeight = specSize;
                    if (measureSpafeHeight < temp) {
                        fixedWidth = (float) measureSpafeHeight;
                    } else {
                        fixedWidth = temp;
                    }
                } else {
                    fixedWidth = temp;
                }
            } else {
                videoHeightTemp = videoWidth;
                fixedWidth = (float) videoHeightTemp;
                measureSpafeHeight = videoHeight;
                fixedHeight = (float) measureSpafeHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST) {
                    defaultHeight = (float) heightSpecSize;
                    if (fixedHeight > defaultHeight) {
                        fixedWidth = videoHeightTemp * defaultHeight / measureSpafeHeight;
                    } else {
                        defaultHeight = fixedHeight;
                    }
                } else {
                    defaultHeight = fixedHeight;
                }
                if (specMode == MeasureSpec.AT_MOST) {
                    defaultWidth = (float) specSize;
                    if (fixedWidth > defaultWidth) {
                        defaultHeight = measureSpafeHeight * defaultWidth / videoHeightTemp;
                    } else {
                        defaultWidth = fixedWidth;
                    }
                } else {
                    defaultWidth = fixedWidth;
                }
                fixedWidth = defaultWidth;
            }
            f = fixedWidth;
        }
        // Fractional sizes are rounded up, so the surface is never smaller than the computed size.
        setMeasuredDimension((int) Math.ceil((double) f), (int) Math.ceil((double) defaultHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaController();
        }
        // Returns false, so the touch is not consumed even after the controller is toggled.
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaController();
        }
        return false;
    }

    @Override
    public void pause() {
        // The timer is cancelled first so a paused video is not reported as complete; start()
        // reschedules it.
        stopCompletionCallback();
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        // Set even when nothing was playing, so a later onPrepared or surfaceChanged does not
        // start playback.
        targetState = 4;
    }

    @Override
    public void seekTo(int currentPos) {
        // With a ready player the seek is immediate and any pending one is dropped; otherwise the
        // position is kept for onPrepared or surfaceChanged.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(currentPos);
            seekWhenPrepared = 0;
            return;
        }
        seekWhenPrepared = currentPos;
    }

    public void setMediaController(MediaController mediaController) {
        // The previous controller is hidden before being replaced so it does not stay on screen
        // unattached.
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
        this.mediaController = mediaController;
        attachController();
    }

    /**
     * Only stored; the internal completion listener calls it after updating state and hiding the
     * controller.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        userCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        userErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        userInfoListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        userPreparedListener = listener;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        setVideoUriInternal(uri);
    }

    @Override
    public void start() {
        // Without a prepared player only targetState changes, and onPrepared or surfaceChanged
        // calls start() again later.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
            if (completionCallback != null) {
                callbackStopped = false;
                handler.removeCallbacks(completionCallback);
                // Reschedules the completion check for the remaining time. Example: duration 10000
                // and position 4000 give 6000 ms, and Math.max keeps the delay from going below 0.
                handler.postDelayed(completionCallback, (long) Math.max(0, getDuration() - getCurrentPosition()));
            }
        }
        targetState = 3;
    }
}
