/*
 * Records a day's two sleep values, split at 6 PM and keyed by a timestamp. The constructor
 * rejects a missing or non-positive timestamp, instances sort by timestamp, and toString formats
 * them for logs.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.model;

import androidx.annotation.NonNull;

import velrato.android.common.data.unit.Timestamp;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class DetailedActivityForDay implements Comparable {

    public Timestamp timestamp;

    public final int sleepTill6PM;

    public final int sleepFrom6PM;

    /**
     * The fields are assigned before the check. A null timestamp, or one whose toSeconds() is 0 or
     * negative, still ends in IllegalArgumentException, so no instance escapes with an invalid
     * date.
     */
    public DetailedActivityForDay(Timestamp timestamp, int sleepTill6PM, int sleepFrom6PM) {
        this.timestamp = timestamp;
        this.sleepTill6PM = sleepTill6PM;
        this.sleepFrom6PM = sleepFrom6PM;

        if (timestamp == null || timestamp.toSeconds() <= 0) {
            throw new IllegalArgumentException("Invalid timestamp");
        }
    }

    /**
     * Returns 1 only when this timestamp is strictly later and -1 otherwise, including for equal
     * timestamps. A non-DetailedActivityForDay argument throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object compare) {
        DetailedActivityForDay compareDay = (DetailedActivityForDay) compare;
        if (this.timestamp.toMillis() > compareDay.timestamp.toMillis()) {
            return 1;
        }
        return -1;
    }

    @NotNull
    @Override
    public String toString() {
        // Locale.ENGLISH keeps the %d digits in ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, "Date: %s | SleepTill6PM: %d | SleepFrom6PM: %d", timestamp.toDate().toString(), sleepTill6PM, sleepFrom6PM);
    }
}
