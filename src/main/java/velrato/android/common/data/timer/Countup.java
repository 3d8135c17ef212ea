package velrato.android.common.data.timer;

import android.os.Handler;

/**
 * Counts elapsed time up by one interval per tick until its callbacks are removed from the
 * handler.
 */
public class Countup {

    public interface Listener {
        void onTick(int elapsedTime);
    }

    public int elapsedTime = 0;

    public Interval interval;

    public Listener listener;
    public Runnable tickRunnable;

    public Countup(Interval interval, Listener listener) {
        this.interval = interval;
        this.listener = listener;

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Adds one interval in milliseconds, e.g. three SECONDS ticks give 3000.
                elapsedTime += Countup.this.interval.getValue();
                if (Countup.this.listener != null) {
                    Countup.this.listener.onTick(elapsedTime);
                }
                // Reset the timer so that it's called again after an interval
                handler.postDelayed(tickRunnable, Countup.this.interval.getValue());
            }
        };
    }

    /**
     * Initialised before the constructor body runs, and bound to the looper of the constructing
     * thread.
     */
    public Handler handler = new Handler();

    /** Starts ticking, one interval from now; the elapsed time keeps counting on from where it stopped. */
    public void start() {
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, interval.getValue());
    }

    public void stop() {
        handler.removeCallbacks(tickRunnable);
    }

}
