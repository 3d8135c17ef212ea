package velrato.android.features.neohealth.domain.model.jstyle.common.response.model;

/**
 * The values of one day as a decoder collects them before building an ActivityForDay.
 */
public class ActivityForDayBuilder {

    public byte daysAgo;

    // Date; month counts from 0
    public int year;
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

    // Sleep as the devices report it in the second packet: hours (Go), hours, minutes and seconds (One)
    public int sleep;
    public int sleepHours;
    public int sleepMinutes;
    public int sleepSeconds;
}
