package velrato.android.common.data.unit;

import android.text.format.DateUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A point in time, held in milliseconds since the epoch; calendar fields use the device time zone.
 * The API sends unix seconds, the database stores milliseconds.
 */
public class Timestamp implements Serializable, Comparable<Timestamp> {

    public static final Factory FACTORY = new Factory();
    /** Kotlin callers name the factory as the companion. */
    public static final Factory Companion = FACTORY;

    private final long millis;

    public Timestamp() {
        this(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public Timestamp(long time, TimeUnit unit) {
        this.millis = unit.toMillis(time);
    }

    public static Factory getFactory() { return FACTORY; }
    public static Timestamp now() { return FACTORY.now(); }
    public static Timestamp today() { return FACTORY.now().startOfDay(); }
    public static Timestamp fromMillis(long millis) { return FACTORY.fromMillis(millis); }
    public static Timestamp fromSeconds(long seconds) { return FACTORY.fromSeconds(seconds); }
    public static Timestamp fromCalendar(Calendar calendar) { return FACTORY.fromMillis(calendar.getTimeInMillis()); }
    /** The current time moved by the given number of days. */
    public static Timestamp inDays(int days) { return FACTORY.relativeDays(days); }
    public static Timestamp daysFromNow(int days) { return FACTORY.relativeDays(days); }
    /** The start of today moved by the given number of days. */
    public static Timestamp daysFromToday(int days) { return today().plusDays(days); }
    /** The old (v0) API answers the server time in milliseconds. */
    public static Timestamp fromV0Timestamp(long millis) { return FACTORY.fromMillis(millis); }
    /** The current API answers the server time in seconds. */
    public static Timestamp fromTimestamp(long seconds) { return FACTORY.fromSeconds(seconds); }

    public long getMillis() { return millis; }
    public long toMillis() { return millis; }
    public long getSeconds() { return TimeUnit.MILLISECONDS.toSeconds(millis); }
    public long toSeconds() { return getSeconds(); }
    public long toUnixTimestamp() { return getSeconds(); }
    public long toApiValue() { return getSeconds(); }
    /** The form the database stores: milliseconds as text. */
    public String toLongTimeStampString() { return String.valueOf(millis); }
    public Date toDate() { return new Date(millis); }
    public String format(DateFormat format) { return format.format(toDate()); }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public Calendar getDate() { return toCalendar(); }
    public int getYear() { return toCalendar().get(Calendar.YEAR); }
    /** Zero based, as Calendar.MONTH. */
    public int getMonth() { return toCalendar().get(Calendar.MONTH); }
    public int getDayOfMonth() { return toCalendar().get(Calendar.DAY_OF_MONTH); }
    /** Calendar.SUNDAY .. Calendar.SATURDAY. */
    public int getDayOfWeek() { return toCalendar().get(Calendar.DAY_OF_WEEK); }
    public int getHourOfDay() { return toCalendar().get(Calendar.HOUR_OF_DAY); }
    public int getMinutes() { return toCalendar().get(Calendar.MINUTE); }

    public String getRelativeTimeSpan() {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    private Timestamp withTime(int hour, int minute, int second, int milli) {
        Calendar calendar = toCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, milli);
        return new Timestamp(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    public Timestamp plusDays(int days) {
        Calendar calendar = toCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new Timestamp(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    public Timestamp startOfDay() { return withTime(0, 0, 0, 0); }
    public Timestamp toStartOfDay() { return startOfDay(); }
    public Timestamp endOfDay() { return withTime(23, 59, 59, 999); }
    public Timestamp atNoon() { return withTime(12, 0, 0, 0); }

    /** The first day of the week follows the locale (Calendar.getFirstDayOfWeek). */
    public Timestamp getStartOfWeek() { return startOfWeek(); }
    public Timestamp getEndOfWeek() { return endOfWeek(); }

    public Timestamp startOfWeek() {
        Calendar calendar = toCalendar();
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        return plusDays(-back).startOfDay();
    }

    public Timestamp endOfWeek() { return startOfWeek().plusDays(6).endOfDay(); }

    public Timestamp startOfMonth() {
        Calendar calendar = startOfDay().toCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new Timestamp(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    public Timestamp endOfMonth() {
        Calendar calendar = toCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new Timestamp(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS).endOfDay();
    }

    public boolean isBefore(Timestamp other) { return millis < other.millis; }
    public boolean isBefore(long otherMillis) { return millis < otherMillis; }
    public boolean isAfter(Timestamp other) { return millis > other.millis; }
    public boolean isAfter(long otherMillis) { return millis > otherMillis; }
    public boolean isInFutureNow() { return millis > System.currentTimeMillis(); }

    public boolean isSameDay(Timestamp other) { return other != null && startOfDay().millis == other.startOfDay().millis; }
    public boolean isSameWeek(Timestamp other) { return other != null && startOfWeek().millis == other.startOfWeek().millis; }
    public boolean isSameMonth(Timestamp other) { return other != null && startOfMonth().millis == other.startOfMonth().millis; }
    public boolean isToday() { return isSameDay(now()); }
    public boolean isTomorrow() { return isSameDay(now().plusDays(1)); }
    public boolean isYesterday() { return isSameDay(now().plusDays(-1)); }
    public boolean isThisWeek() { return isSameWeek(now()); }
    public boolean isThisYear() { return getYear() == now().getYear(); }
    public boolean isCurrentYear() { return isThisYear(); }
    /** Calendar of the given timestamp (older callers pass the timestamp again). */
    public Calendar toCalendar(Timestamp timestamp) { return (timestamp == null ? this : timestamp).toCalendar(); }
    /** Same calendar day as other (body metrics are stored at noon, so this compares the day). */
    public boolean matches(Timestamp other) { return isSameDay(other); }
    /** True from the start of tomorrow on. */
    public boolean isLaterThanToday() { return millis > now().endOfDay().millis; }

    /** Whole calendar days from this day to the other one's day (negative when the other is earlier). */
    public int daysUntil(Timestamp other) {
        long from = startOfDay().atNoon().millis, to = other.startOfDay().atNoon().millis;
        return (int) Math.round((to - from) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** Whole calendar days between the two days, whichever comes first. */
    public int daysDistance(Timestamp other) { return Math.abs(daysUntil(other)); }

    @Override
    public int compareTo(Timestamp other) { return Long.compare(millis, other.millis); }

    @Override
    public boolean equals(Object o) { return o instanceof Timestamp && ((Timestamp) o).millis == millis; }

    @Override
    public int hashCode() { return Long.hashCode(millis); }

    @Override
    public String toString() { return String.valueOf(millis); }

    public static class Factory implements Serializable {

        public Timestamp now() { return new Timestamp(); }
        public Timestamp fromMillis(long millis) { return new Timestamp(millis, TimeUnit.MILLISECONDS); }
        public Timestamp fromSeconds(long seconds) { return new Timestamp(seconds, TimeUnit.SECONDS); }
        public Timestamp fromUnixTime(long millis) { return fromMillis(millis); }
        /** API values are unix seconds. */
        public Timestamp create(long seconds) { return fromSeconds(seconds); }
        public Timestamp fromApiTimestamp(long seconds) { return fromSeconds(seconds); }
        public Timestamp from(long millis) { return fromMillis(millis); }
        /** The start of the day that lies the given number of days after the epoch day. */
        public Timestamp fromDays(int days) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(1970, Calendar.JANUARY, 1);
            calendar.add(Calendar.DAY_OF_YEAR, days);
            return fromMillis(calendar.getTimeInMillis());
        }
        /** The current time moved by the given number of days. */
        public Timestamp relativeDays(int days) { return now().plusDays(days); }
    }
}
