/*
 * Holds one day's activity and sleep totals copied from a builder, and derives a Timestamp for
 * that day from the year, month and dayOfMonth fields. Instances sort by that timestamp through
 * compareTo. toString prints every field for logging.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.model;

import androidx.annotation.NonNull;

import velrato.android.common.data.unit.Timestamp;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public class ActivityForDay implements Comparable {

    public Timestamp timestamp;

    public byte daysAgo;

    // Date
    public int year;
    /**
     * Passed straight to Calendar.MONTH, which counts January as 0, so a value of 3 here puts the
     * timestamp in April.
     */
    public int month;
    public int dayOfMonth;

    // Activity
    public int totalSteps;
    public int runningSteps;
    public int calories;
    public float distanceInKm;
    public int durationInMinutes;

    // Sleep
    public int sleepMinutesAM;
    public int sleepMinutesPM;

    /**
     * Copies every builder field first, because the timestamp below is computed from the copied
     * year, month and dayOfMonth.
     */
    public ActivityForDay(ActivityForDayBuilder builder) {
        this.daysAgo = builder.daysAgo;

        this.year = builder.year;
        this.month = builder.month;
        this.dayOfMonth = builder.dayOfMonth;

        this.totalSteps = builder.totalSteps;
        this.runningSteps = builder.runningSteps;
        this.calories = builder.calories;
        this.distanceInKm = builder.distanceInKm;
        this.durationInMinutes = builder.durationInMinutes;

        this.sleepMinutesAM = builder.sleepMinutesAM;
        this.sleepMinutesPM = builder.sleepMinutesPM;

        // Calendar.getInstance starts at the current moment and only the date fields are replaced.
        // The time of day at construction stays in the timestamp, so an object built at 14:30 is
        // stamped 14:30 on its date.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        timestamp = Timestamp.FACTORY.fromMillis(calendar.getTimeInMillis());
    }

    /**
     * Casts the argument, so anything that is not an ActivityForDay throws ClassCastException. It
     * returns 1 only when this timestamp is strictly later and -1 otherwise, so two equal
     * timestamps give -1 in both directions and never 0.
     */
    @Override
    public int compareTo(@NonNull Object compare) {
        ActivityForDay compareDay = (ActivityForDay) compare;
        if (this.timestamp.toMillis() > compareDay.timestamp.toMillis()) {
            return 1;
        }
        return -1;
    }

    @NotNull
    @Override
    public String toString() {
        return "Date: " + dayOfMonth + "-" + month + "-" + year + " | " +
                "TotalStep: " + totalSteps + " | " +
                "RunningSteps: " + runningSteps + " | " +
                "Calories: " + calories + " | " +
                "DistanceInKM: " + distanceInKm + " | " +
                "DurationInMinutes: " + durationInMinutes + " | " +
                "SleepMinutesAM: " + sleepMinutesAM + " | " +
                "SleepMinutesPM: " + sleepMinutesPM + " | " +
                "DaysAgo: " + daysAgo;
    }
}
