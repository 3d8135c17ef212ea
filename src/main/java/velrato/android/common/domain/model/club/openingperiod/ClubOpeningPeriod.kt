/*
 * Models one weekday's opening hours as a list of time ranges, which starts with the single range
 * passed to the constructor. Each TimeRange parses "HH:mm" strings into Calendar values on the
 * current date. isEmptyRange compares those values to find a day with zero opening time.
 */
package velrato.android.common.domain.model.club.openingperiod

import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

class ClubOpeningPeriod(val dayOfWeek: Int, start: String, end: String) : Serializable {

    companion object {
        private const val MIDNIGHT = "00:00:00"
        private const val END_OF_DAY = "24:00:00"
    }

    val timeRanges = ArrayList<TimeRange>()

    init {
        timeRanges.add(TimeRange(start, end))
    }

    val isEmptyRange: Boolean
        get() {
            // Any count other than one returns false, including ranges added later to the public
            // list.
            if (timeRanges.size != 1) {
                return false
            }

            val start = timeRanges[0].start
            val end = timeRanges[0].end
            // The day is compared along with HOUR_OF_DAY, so a "00:00" to "24:00" range is
            // the whole day and does not count as empty.
            val areHoursEqual = start.get(Calendar.HOUR_OF_DAY) == end.get(Calendar.HOUR_OF_DAY) &&
                start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR)
            val areMinutesEqual = start.get(Calendar.MINUTE) == end.get(Calendar.MINUTE)

            // For example, "08:00:00" to "08:00:00" is empty, while "00:00:00" to "00:00:00" spans
            // a full day because the end moves to the next day.
            return areHoursEqual && areMinutesEqual
        }

    inner class TimeRange(start: String, end: String) : Serializable {

        val start: Calendar = parseTime(start)
        val end: Calendar

        init {
            // Treat a midnight end time as the end of the day (midnight + 24 hours).
            if (end == MIDNIGHT) {
                this.end = parseTime(END_OF_DAY)
            } else {
                this.end = parseTime(end)
            }
        }

        /**
         * Zeroes the time of the current date and then adds the parsed hour and minute, so
         * "24:00:00" rolls over to midnight of the next day; seconds are ignored, a string without
         * a colon throws an index exception, and non-digits throw NumberFormatException.
         */
        fun parseTime(time: String): Calendar {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.HOUR, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.set(Calendar.AM_PM, 0)

            val hourAndMinute = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val hour = Integer.parseInt(hourAndMinute[0])
            val minute = Integer.parseInt(hourAndMinute[1])
            calendar.add(Calendar.HOUR_OF_DAY, hour)
            calendar.add(Calendar.MINUTE, minute)

            return calendar
        }
    }
}
