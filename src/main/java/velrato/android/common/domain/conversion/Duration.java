/*
 * Holds a time span as separate hour, minute, second and hundredth fields and reports it as total
 * seconds or total minutes. The TimeUnit constructor and setDuration turn any amount into whole
 * seconds and split it across the fields, but only for spans above zero and up to one day; any
 * other span leaves the fields as they were. ceilMinutes rounds total minutes up to a multiple
 * once they pass a threshold, and setRoundedMinutes writes that rounded value back.
 */
package velrato.android.common.domain.conversion;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class Duration implements Serializable {

    public static final Duration ZERO = new Duration(0, 0, 0, 0);
    /** Same as ZERO. */
    public static final Duration EMPTY = ZERO;
    public int hours;
    public int minutes;
    public int seconds;
    public int hundredths;

    public Duration(int hours, int minutes, int seconds, int hundredths) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.hundredths = hundredths;
    }

    /**
     * If the span is out of range, setSeconds returns early, so every field keeps its default of
     * 0.
     */
    public Duration(long durationInMiliSeconds, TimeUnit fromTimeUnit) {
        setDuration(durationInMiliSeconds, fromTimeUnit);
    }

    public int getTotalMinutes() {
        // Floors to whole minutes, so 3723 seconds / 60 = 62.05 becomes 62.
        return (int) Math.floor(getTotalSeconds() / 60f);
    }

    /** Same as getTotalMinutes(); read as inMinutes from Kotlin. */
    public int getInMinutes() { return getTotalMinutes(); }

    public int getTotalSeconds() {
        // Hundredths are not counted, so 1 h 2 m 3 s gives 3600 + 120 + 3 = 3723.
        long secondsFromHours = TimeUnit.HOURS.toSeconds(this.hours);
        long secondsFromMinutes = TimeUnit.MINUTES.toSeconds(this.minutes);

        int totalSeconds = (int) (secondsFromHours + secondsFromMinutes + seconds);

        return totalSeconds;
    }

    /**
     * With max 10 and multiple 5, 12 minutes has remainder 2 and becomes 10 + 5 = 15, while 15
     * stays 15 and 8 stays 8 because it is not above max.
     */
    public int ceilMinutes(int maxBeforeRounding, int roundMultiplier) {
        int totalMinutes = getTotalMinutes();

        if (totalMinutes > maxBeforeRounding) {
            int remainder = totalMinutes % roundMultiplier;
            int roundUp;
            if (remainder == 0) {
                roundUp = 0;
            } else {
                roundUp = roundMultiplier;
            }

            totalMinutes -= remainder;
            totalMinutes += roundUp;
        }
        return totalMinutes;
    }

    public final void setDuration(long durationInMilisPreviously, TimeUnit fromTimeUnit) {
        // Truncates to whole seconds, so an input below one second becomes 0, which setSeconds
        // rejects.
        int durationInSeconds = (int) fromTimeUnit.toSeconds(durationInMilisPreviously);
        setSeconds(durationInSeconds);
    }

    private void setSeconds(int durationInSeconds) {
        // Rejects zero, negative values and anything over 86400 seconds, while exactly 86400 is
        // accepted and stored as 24 hours.
        if (durationInSeconds > TimeUnit.DAYS.toSeconds(1) || durationInSeconds <= 0){
            return;
        }

        hours = durationInSeconds/3600;
        minutes = ((durationInSeconds%3600)/60);
        seconds = (durationInSeconds%60);
        hundredths = Math.round((durationInSeconds%1)*100);
    }

    public void setRoundedMinutes(int maxBeforeRounding, int roundMultiplier) {
        int totalMinutes = ceilMinutes(maxBeforeRounding, roundMultiplier);
        // A rounded result of 0 or more than 1440 minutes leaves the fields unchanged.
        setDuration(totalMinutes, TimeUnit.MINUTES);
    }
}
