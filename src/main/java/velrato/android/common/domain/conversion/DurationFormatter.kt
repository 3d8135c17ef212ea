package velrato.android.common.domain.conversion

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.common.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Formats a duration into a readable string in one of the [DurationFormat] formats.
 */
class DurationFormatter @Inject constructor() {
    @Inject lateinit var resourceRetriever: ResourceRetriever

    fun format(
        duration: Duration,
        format: DurationFormat,
        smallestUnit: TimeUnit = TimeUnit.SECONDS
    ): String {
        // An all-zero duration gives an empty string in NORMAL, SHORT and VERY_SHORT.
        var result = ""
        when (format) {
            DurationFormat.NORMAL, DurationFormat.SHORT -> {
                var hoursStringId = R.plurals.duration_hours
                var minutesStringId = R.plurals.duration_minutes
                var secondsStringId = R.plurals.duration_seconds

                if (format == DurationFormat.SHORT) {
                    hoursStringId = R.plurals.duration_hours_short
                    minutesStringId = R.plurals.duration_minutes_short
                    secondsStringId = R.plurals.duration_seconds_short
                }

                if (duration.hours > 0) {
                    result += resourceRetriever.getQuantityStringFormatted(
                        hoursStringId,
                        duration.hours,
                        duration.hours
                    )
                }

                // HOURS as smallest unit drops minutes and seconds; a duration under an hour then
                // yields an empty string.
                if (smallestUnit != TimeUnit.HOURS) {
                    if (duration.minutes > 0) {
                        if (result.isNotEmpty()) {
                            result += " "
                        }
                        result += resourceRetriever.getQuantityStringFormatted(
                            minutesStringId,
                            duration.minutes,
                            duration.minutes
                        )
                    }

                    // Seconds are shown only when the smallest unit is finer than minutes and
                    // there is a nonzero seconds part.
                    if (smallestUnit != TimeUnit.MINUTES && duration.seconds > 0) {
                        if (result.isNotEmpty()) {
                            result += " "
                        }

                        result += resourceRetriever.getQuantityStringFormatted(
                            secondsStringId,
                            duration.seconds,
                            duration.seconds
                        )
                    }
                }
            }
            DurationFormat.VERY_SHORT -> {
                // From 90 minutes up, seconds are dropped and rounded into minutes: 1h 59m 30s
                // gives "1h 60m" style output, since the carry never rolls into hours.
                if (duration.totalMinutes >= 90) {
                    // With hours at zero while totalMinutes is at least 90, result would begin
                    // with the space added below.
                    if (duration.hours > 0) {
                        result += duration.hours.toString() + resourceRetriever.getString(R.string.duration_hours_veryshort)
                    }

                    val minutes =
                        if (duration.seconds >= 30) duration.minutes + 1 else duration.minutes
                    // Always prefixed with a space, so the minutes part is separated from the
                    // hours part.
                    result += " " + minutes + resourceRetriever.getString(R.string.duration_minutes_veryshort)
                } else {
                    // Below 90 minutes everything is shown as total minutes, so 75 minutes reads
                    // as 75 rather than 1h 15m.
                    if (duration.totalMinutes > 0) {
                        result += duration.totalMinutes.toString() + resourceRetriever.getString(R.string.duration_minutes_veryshort)
                    }

                    if (smallestUnit != TimeUnit.MINUTES) {
                        // The space is added before knowing whether seconds follow, so a
                        // whole-minute duration ends with a trailing space.
                        if (result.isNotEmpty()) {
                            result += " "
                        }

                        if (duration.seconds > 0) {
                            result += duration.seconds.toString() + resourceRetriever.getString(R.string.duration_seconds_veryshort)
                        }
                    }
                }
            }
            DurationFormat.TECHNICAL -> {
                result = formatTechnical(duration)
            }
            DurationFormat.TECHNICAL_SHORT -> {
                // Every "00:" occurrence is removed, not just leading ones: 01:00:05 becomes
                // "01:05", and 00:00:30 becomes "30".
                result = formatTechnical(duration).replace("00:", "")

                // Additionally, if we are less than 60 seconds we should prepend the string with ':'
                if (duration.totalSeconds < 60) {
                    // Only the leading colon is restored for sub-minute durations, giving ":30".
                    result = ":$result"
                }
            }
            DurationFormat.TECHNICAL_MINUTES_SECONDS -> {
                // Total minutes may exceed two digits, since hours are folded in: 2h 5m 3s gives
                // "125:03".
                result = String.format(
                    "%02d:%02d", duration.totalMinutes, duration.seconds
                )
            }
        }
        return result
    }

    enum class DurationFormat {
        /**
         * The duration format that is the most descriptive, using the normal unit strings.
         */
        NORMAL,

        /**
         * The duration format that is short, using the short unit strings.
         */
        SHORT,

        /**
         * The duration format that is the shortest, using the very short unit strings.
         */
        VERY_SHORT,

        /**
         * The duration format that is very technical describing only the digits of the duration in a set format
         * Example: `(02:05:03)` 2 hrs, 5 min and 3 sec.
         *
         * The format looks like this:
         * `HH:mm:ss`, followed by `.hh` hundredths when there are any.
         */
        TECHNICAL,

        /**
         * The [TECHNICAL] format with every `00:` removed. When it is less than 60 seconds,
         * the output will be: `:[ss]` (or `(:59)` 59 seconds, or `(:01)` 1 second).
         */
        TECHNICAL_SHORT,

        /**
         * Outputs the total minutes and the seconds in the following format:
         * `(mm:ss)`
         *
         * This format displays only minutes and seconds but no hours.
         */
        TECHNICAL_MINUTES_SECONDS
    }

    fun formatTechnical(duration: Duration): String {
        // Hundredths are appended only when nonzero, so whole-second durations keep the shorter
        // HH:mm:ss form.
        return if (duration.hundredths > 0) {
            String.format(
                "%02d:%02d:%02d.%02d",
                duration.hours,
                duration.minutes,
                duration.seconds,
                duration.hundredths
            )
        } else {
            String.format("%02d:%02d:%02d", duration.hours, duration.minutes, duration.seconds)
        }
    }
}
