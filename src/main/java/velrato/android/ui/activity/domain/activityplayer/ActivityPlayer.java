package velrato.android.ui.activity.domain.activityplayer;

/**
 * Common control surface for every activity player. Callers drive it through start, pause and
 * stop, and learn of completion through one listener.
 */
public interface ActivityPlayer {
    /**
     * Starts the player
     */
    void start();

    /**
     * Pauses the player
     */
    void pause();

    /**
     * Stops the player
     */
    void stop();

    /**
     * Sets a new callback for when the activity is finished
     */
    void setOnActivityFinishedListener(ActivityPlayer.OnActivityFinishedListener listener);

    /**
     * Finished callback
     */
    interface OnActivityFinishedListener {
        /**
         * Called when the {@link ActivityPlayer} has finished the activity.
         */
        void onActivityFinished();
    }
}
