/*
 * Groups a club's opening-hours entries by day and turns them into a one-line status for the
 * current day. The constructor folds each run of consecutive entries with the same day into one
 * ClubOpeningPeriod holding several time ranges, so the input is expected to be sorted by day.
 * getOpeningHoursToday then finds today's period and picks a message from where the current time
 * falls among its ranges, using formatTime to append the time.
 */
package velrato.android.common.domain.api.club

import android.content.res.Resources
import android.text.format.DateFormat
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.model.club.openingperiod.ClubOpeningPeriod
import velrato.android.features.common.R
import java.util.Calendar
import java.util.Locale

open class ClubOpeningPeriodHandler(jsonModels: List<ClubOpeningPeriodJsonModel>?) {

    var periods: MutableList<ClubOpeningPeriod> = ArrayList()
    var resources: Resources = VelratoAppBase.instance.resources

    /**
     * Only adjacent entries merge: days 1, 1, 2 give two periods, the first with two ranges, while
     * days 1, 2, 1 give three periods.
     */
    init {
        jsonModels?.let {
            for (i in jsonModels.indices) {
                val jsonModel: ClubOpeningPeriodJsonModel = jsonModels[i]
                val dayOfWeek: Int = jsonModel.day
                val startTime: String = jsonModel.start
                val endTime: String = jsonModel.end

                if (i == 0) {
                    periods.add(ClubOpeningPeriod(dayOfWeek, startTime, endTime))
                } else {
                    val latestRecordedPeriod: ClubOpeningPeriod = periods[periods.size - 1]
                    if (dayOfWeek == latestRecordedPeriod.dayOfWeek) {
                        latestRecordedPeriod.timeRanges.add(latestRecordedPeriod.TimeRange(startTime, endTime))
                    } else {
                        periods.add(ClubOpeningPeriod(dayOfWeek, startTime, endTime))
                    }
                }
            }
        }
    }

    /**
     * Prefixes message to the time and follows the device's 24-hour setting. In 12-hour mode
     * Calendar.HOUR runs 0 to 11, so 0 is shown as 12: 00:30 becomes "12:30 AM" and 13:05 becomes
     * "01:05 PM". Locale.ENGLISH keeps the digits Latin.
     */
    fun formatTime(message: String, time: Calendar): String {
        if (DateFormat.is24HourFormat(VelratoAppBase.instance)) {
            val dateFormat = "%s %02d:%02d"
            return String.format(Locale.ENGLISH, dateFormat, message, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE))
        } else {
            val hourOfDay = time.get(Calendar.HOUR)
            val hour = if (hourOfDay == 0) {
                12
            } else {
                hourOfDay
            }

            val dateFormat = "%s %02d:%02d %s"
            return String.format(Locale.ENGLISH,
                    dateFormat,
                    message,
                    hour,
                    time.get(Calendar.MINUTE),
                    if (time.get(Calendar.AM_PM) == Calendar.PM) "PM" else "AM")
        }
    }

    open fun getOpeningHoursToday(): String {
        if (periods.isEmpty()) {
            return ""
        }

        val now: Calendar = Calendar.getInstance()
        // Maps Calendar's Sunday=1 to Saturday=7 onto the Monday=1 to Sunday=7 numbering that
        // dayOfWeek is compared against: Monday (2) becomes 1 and Sunday (1) becomes 7.
        val dayIndexToCheck: Int = now.get(Calendar.DAY_OF_WEEK).let { if (it == Calendar.SUNDAY) Calendar.SATURDAY else it - 1 }

        for (i: Int in periods.indices) {
            val periodToRead: ClubOpeningPeriod = periods[i]
            if (periodToRead.dayOfWeek == dayIndexToCheck) {
                if (periodToRead.isEmptyRange) {
                    return resources.getString(R.string.clubinfo_today_opening_hours_24h)
                } else {
                    val now: Calendar = Calendar.getInstance()
                    // Ranges are checked in stored order, so they must ascend. The first range
                    // that has not yet ended decides: "open at" its start when now is before it,
                    // or "open till" its end when now is inside it.
                    for (index: Int in periodToRead.timeRanges.indices) {
                        val timeRangeToCheck: ClubOpeningPeriod.TimeRange = periodToRead.timeRanges[index]
                        val startTime: Calendar = timeRangeToCheck.start
                        val endTime: Calendar = timeRangeToCheck.end

                        if (now.before(startTime)) {
                            //if current time is before this time range time start then return that clubs are closed (until a certain time)
                            return formatTime(resources.getString(R.string.open_at), startTime)
                        } else {
                            if (now.before(endTime)) {
                                val formattedTime: String = formatTime(resources.getString(R.string.open_till), endTime)
                                // A range ending at midnight is shown as 24:00 rather than 00:00;
                                // in 12-hour mode midnight reads 12:00 AM and is left unchanged.
                                return if (formattedTime.contains("00:00")) formattedTime.replace("00:00", "24:00") else formattedTime
                            }
                        }
                    }
                    // Every range has ended, so this reports closed since the end of the last one.
                    return formatTime(resources.getString(R.string.closed_since), periodToRead.timeRanges[periodToRead.timeRanges.size - 1].end)
                }
            }
        }
        // Reached only when no period matches today's day.
        return resources.getString(R.string.closed)
    }

}
