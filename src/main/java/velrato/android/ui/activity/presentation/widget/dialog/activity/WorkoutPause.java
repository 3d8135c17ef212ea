/*
 * Shows a pause countdown for a duration in milliseconds taken from the fragment's arguments, with
 * a title, a subtitle, an optional thumbnail and a hand view that turns once over the whole
 * duration. onCreate wires the audio player and image loader by hand and builds the rotation,
 * onCreateView binds views and clicks, and onStart fills the texts and starts or resumes counting.
 * A Countdown calls CountdownListener each tick; the listener writes the remaining time back into
 * the arguments, so a later onStart resumes from it. Pausing unsubscribes the countdown, freezes
 * the hand and clears autoStart. Completion or skip fades the view out and calls
 * PauseFinishedListener.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

import velrato.android.common.data.timer.Countdown;
import velrato.android.common.data.timer.Interval;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.loader.ImageQualityPath;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.ui.activity.R;
import velrato.android.logging.Logger;
import velrato.android.ui.activity.injection.InjectorActivityUI;
import velrato.android.ui.activity.injection.component.DaggerActivityUIFragmentComponent;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;

import app.db.sql.CommonUtils;

import javax.inject.Inject;

/**
 * Pause screen that counts down a given duration.
 */
public class WorkoutPause extends Fragment {
    /**
     * Gets one callback when the pause ends, from onComplete or from skip; the host sets it and
     * onDetach clears it.
     */
    public interface PauseFinishedListener {
        void onFinished();
    }

    // Bundle keys
    private final static String DURATION = "duration";
    /**
     * Title and subtitle are set as plain text in each onStart, and the thumbnail string is passed
     * to the image loader only when it is not empty.
     */
    private final static String TITLE = "title";
    private final static String SUBTITLE = "subtitle";
    private final static String THUMBNAIL = "thumbnail";

    /**
     * Both fields are marked for injection but are assigned by hand in onCreate, so they are null
     * until it runs.
     */
    @Inject
    public ActivityAudioPlayer audioPlayer;
    @Inject
    public ImageLoader imageLoader;

    public ImageView thumbView;
    public TextView countdownText;
    public TextView titleText;
    public TextView subtitleText;
    public Button pauseButton;
    /**
     * Created with the fragment; its ticks go to CountdownListener, and start, unsubscribe and
     * reset drive it.
     */
    public Countdown countdown = new Countdown(Interval.TENTH_OF_A_SECOND, new CountdownListener());
    public View handView;
    public RelativeLayout dialogLayout;
    public PauseFinishedListener finishedListener;

    // Whether onStart starts or resumes the countdown by itself
    public boolean autoStart = true;
    /**
     * True from start or resume until the next stop; the click handler uses it to choose between
     * pausing and resuming.
     */
    public boolean isCountingDown = false;
    /**
     * Set only by startCountdown; it separates the first start, which attaches the hand animation,
     * from later resumes.
     */
    public boolean hasStarted = false;

    /**
     * A rotation that can freeze mid-turn by shifting its start time, so that elapsed time stops
     * growing while paused.
     */
    public class PausableRotateAnimation extends RotateAnimation {
        public long pauseOffset = 0;
        public boolean paused = false;

        public PausableRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
            super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        /**
         * On the first frame after pausing, it records the elapsed time; on every paused frame, it
         * moves the start time so the elapsed time stays at that value. After resuming, the last
         * shifted start time stays in place, so the turn continues from the frozen angle.
         */
        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation) {
            // Calculate the drawn duration
            if (paused && pauseOffset == 0) {
                // For example, started at 1000 and paused at frame 4000, this gives an offset of
                // 3000; at frame 6000 the start becomes 3000, so the angle stays at the 3000 ms
                // position.
                pauseOffset = currentTime - getStartTime();
            }

            // Set the start time so that the
            // correct offset is calculated when resuming.
            if (paused)
                setStartTime(currentTime - pauseOffset);

            return super.getTransformation(currentTime, outTransformation);
        }
    }

    /**
     * Built in onCreate, attached to the hand only by startCountdown, and paused or resumed
     * through its paused flag.
     */
    public PausableRotateAnimation rotateAnimation;

    /**
     * Keeps the label, the sounds and the stored duration in step with the countdown.
     */
    public class CountdownListener implements Countdown.Listener {

        @Override
        public void onTick(int remainingTimeMs) {
            // Store the remaining time so a restart continues from here.
            getArguments().putInt(DURATION, remainingTimeMs);

            // Only ticks on whole seconds change the label or play sound; for example, 5000 shows
            // 00:05, while 4500 does nothing.
            if (remainingTimeMs % 1000 == 0) {
                // At 5000 down to 1000 this passes 5, 4, 3, 2, 1 to the player.
                if (remainingTimeMs <= 5000) {
                    // 5 seconds left: Start the countdown audio.
                    audioPlayer.playCountdownSound(remainingTimeMs / 1000);
                }

                // Format handles h:m:s conversion!
                countdownText.setText(DateUtils.formatElapsedTime(remainingTimeMs / 1000));
            }
        }

        @Override
        public void onComplete() {
            // The sound plays even when the fragment is no longer added; only the fade needs an
            // attached view.
            audioPlayer.playCompleteSound();

            if (isAdded()) {
                fadeOut();
            }

            // The null check matters because onDetach clears the listener.
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.writeLog("onCreate: ", null);
        super.onCreate(savedInstanceState);

        // Inject the dependencies by hand from the fragment component.
        DaggerActivityUIFragmentComponent component = InjectorActivityUI.Companion.fragmentComponent(this);
        // Builds the audio player by hand and fills its public fields with the preferences,
        // assets, resources, activity and duration formatter that the component supplies.
        ActivityAudioPlayer player = new ActivityAudioPlayer();
        AudioPreferences preferences = new AudioPreferences();
        // Preconditions.checkNotNull throws a NullPointerException with the given message if a
        // component accessor returns null; each accessor call is checked separately.
        Preconditions.checkNotNull(component.parentComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
        player.audioPreferences = preferences;
        AssetManager manager = component.parentComponent.getAssetManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        player.assetManager = manager;
        ResourceRetriever retriever = component.parentComponent.resourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        player.resourceRetriever = retriever;
        FragmentActivity activity = component.fragmentModule.activity;
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        player.activity = activity;
        DurationFormatter formatter = new DurationFormatter();
        ResourceRetriever formatterRetriever = component.parentComponent.resourceRetriever();
        Preconditions.checkNotNull(formatterRetriever, "Cannot return null from a non-@Nullable component method");
        formatter.resourceRetriever = formatterRetriever;
        player.durationFormatter = formatter;
        // These hand-made objects fill the two @Inject fields.
        audioPlayer = player;
        Context context = component.parentComponent.context();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        // The image loader takes the context and the platform URL, and onStart uses it for the
        // thumbnail.
        ImageLoader loader = new ImageLoader(context);
        PlatformUrl url = component.parentComponent.platformUrl();
        Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable component method");
        loader.platformUrl = url;
        imageLoader = loader;

        // Initialize the animation. This allows us to already play it "immediately on start".
        rotateAnimation = new PausableRotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        // The duration is read once here from the arguments; a missing key gives 0. getArguments
        // must not be null, or this line throws.
        rotateAnimation.setDuration(getArguments().getInt(DURATION));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the activity's inflater with no parent view, so the view is returned
        // unattached and the fragment manager places it.
        LayoutInflater lnf = getActivity().getLayoutInflater();

        // Inflate the layout for this fragment
        View view = lnf.inflate(R.layout.dialog_workout_pause, null);
        view.setFitsSystemWindows(true);

        handView = view.findViewById(R.id.hand);
        countdownText = (TextView) view.findViewById(R.id.countdown);
        titleText = (TextView) view.findViewById(R.id.title);
        subtitleText = (TextView) view.findViewById(R.id.subtitle);
        thumbView = (ImageView) view.findViewById(R.id.thumb);
        pauseButton = (Button) view.findViewById(R.id.button_pause);
        dialogLayout = (RelativeLayout) view.findViewById(R.id.dialogLayout);

        // Three states: not yet started starts the countdown and the hand; counting pauses them;
        // paused resumes them.
        View.OnClickListener countdownClicked = v -> {
            if (!hasStarted) {
                // Not fired? Start the countdown!
                startCountdown();
            } else {
                if (isCountingDown) {
                    // Pause countdown on click.
                    stopCountdown();
                } else {
                    // If it was already paused, resume with first click.
                    resumeCountdown();
                }
            }
        };

        // The stopwatch and the pause button share one handler, so both toggle the same state.
        view.findViewById(R.id.stopwatch).setOnClickListener(countdownClicked);
        pauseButton.setOnClickListener(countdownClicked);
        // Skip ends the pause at once and notifies the listener.
        view.findViewById(R.id.button_skip).setOnClickListener(v -> {
            skip();
        });

        // A tap on the layout only fades the view; the countdown keeps running, and onComplete
        // calls the listener later.
        dialogLayout.setOnClickListener(v -> {
            // Make it disappear.
            fadeOut();
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, completion or skip no longer calls back into the old host.
        finishedListener = null;
    }

    @Override
    public void onPause() {
        // stopCountdown also clears autoStart, so the next onStart shows the resume label and
        // waits for a click instead of counting by itself.
        Logger.writeLog("onPause", null);
        super.onPause();

        // Make sure the time does not keep counting down while the screen is paused.
        stopCountdown();
    }

    /*
     * Start the countdown.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Reads the duration that onTick keeps updating, so a restarted fragment continues from
        // the last stored tick; the views from onCreateView must already exist.
        int durationMs = getArguments().getInt(DURATION);
        countdown.remainingTime = durationMs;
        // Rounds up to whole seconds, so 12345 ms first shows 00:13; the next label change comes
        // at the 12000 ms tick.
        int seconds = (int) Math.ceil(durationMs / 1000f);
        countdownText.setText(DateUtils.formatElapsedTime(seconds));
        titleText.setText(getArguments().getString(TITLE));
        subtitleText.setText(getArguments().getString(SUBTITLE));

        String thumbnail = getArguments().getString(THUMBNAIL);

        // The image is loaded in the thumbnail size into thumbView, with the default activity
        // drawable as placeholder.
        if (!TextUtils.isEmpty(thumbnail)) {
            CommonUtils.loadImageBuilder(imageLoader, thumbnail, ImageQualityPath.ACTIVITY_THUMB_180_180, R.drawable.ic_activity_default).into(thumbView);
        }

        // autoStart is true only until the first stopCountdown; in the code shown nothing sets it
        // back.
        if (autoStart) {
            if (hasStarted) {
                // Resume countdown
                resumeCountdown();
            } else {
                // Start countdown
                startCountdown();
            }
        } else {
            // Back to default
            pauseButton.setText(R.string.btn_workout_pause_resume);
        }
    }

    // Reset the countdown, fade out and notify the listener.
    public final void skip() {
        // Resets the countdown before fading and notifying, so no later tick or onComplete follows
        // the skip.
        countdown.reset();
        fadeOut();
        // A local copy, so the null check and the call use the same reference.
        PauseFinishedListener listener = finishedListener;
        if (listener != null) {
            listener.onFinished();
        }
    }

    /*
     * Resume the countdown.
     */
    public final void resumeCountdown() {
        Logger.writeLog("resumeCountdown", null);
        // Unlike startCountdown, it does not restart the hand animation; clearing paused lets the
        // frozen turn continue.
        isCountingDown = true;
        pauseButton.setText(R.string.btn_workout_pause_pause);
        countdown.start();
        rotateAnimation.paused = false;
    }

    /*
     * Start the countdown
     */
    public final void startCountdown() {
        Logger.writeLog("startCountdown", null);
        // Marks the start so later clicks and onStart resume instead of restarting, then attaches
        // the rotation to the hand.
        hasStarted = true;
        isCountingDown = true;
        pauseButton.setText(R.string.btn_workout_pause_pause);
        countdown.start();
        rotateAnimation.paused = false;
        handView.startAnimation(rotateAnimation);
    }

    /*
     * Stop the countdown
     */
    public final void stopCountdown() {
        Logger.writeLog("stopCountdown", null);
        isCountingDown = false;
        pauseButton.setText(R.string.btn_workout_pause_resume);
        // Unsubscribing stops ticks while keeping the remaining time.
        countdown.unsubscribe();
        // pauseOffset is cleared only on the change into paused, so the next frame records a fresh
        // elapsed time; a second stop keeps the recorded one.
        if (!rotateAnimation.paused) {
            rotateAnimation.pauseOffset = 0;
            rotateAnimation.paused = true;
        }
        autoStart = false;
    }

    /**
     * Fades the view out and hides it once the animation ends.
     */
    public final void fadeOut() {
        // Needs a current view; onComplete checks isAdded first. It fades to transparent over 500
        // ms.
        getView().animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Fetches the view again because the fragment may lose it during the 500
                        // ms; INVISIBLE also stops the hidden view from taking taps.
                        View view = getView();
                        if (view != null) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }
}
