package velrato.android.common.domain.conversion

import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Simple no-nonsense Strings-only date formatter.
 *
 * The date formats are spelled out as explicit patterns instead of the pre-set formats like SHORT, LONG etc.
 *
 * Have a look at the DateFormat enum to see a lineup of formats and how they look.
 */
class DateFormatter @Inject constructor() {

    fun format(dateFormat: DateFormat, timestamp: Timestamp): String {
        // Locale.ENGLISH keeps month and day names and digits the same on every device, so these
        // strings suit fixed, non-localized output.
        return SimpleDateFormat(dateFormat.format, Locale.ENGLISH).format(timestamp.millis)
    }

    /** Same as format. */
    fun format2(dateFormat: DateFormat, timestamp: Timestamp): String = format(dateFormat, timestamp)

    fun formatLocalized(dateFormat: DateFormat, timestamp: Timestamp): String {
        val locale = Language.getDefaultSupportedLocale()
        // The enum pattern is only a skeleton here: the platform reorders it and adds separators
        // for the locale, so "d MMM" may come out as "MMM d".
        val readableFormat = android.text.format.DateFormat.getBestDateTimePattern(locale, dateFormat.format)
        // A new SimpleDateFormat is built per call because the class is not thread-safe and holds
        // mutable state.
        return SimpleDateFormat(readableFormat, locale).format(timestamp.millis)
    }

    /**
     * The formatting constants are the pattern letters of [SimpleDateFormat].
     */
    enum class DateFormat(val format: String) {
        _1("d"),
        _1_JAN("d MMM"),
        _1_JAN_70("d MMM yy"),
        _1_JAN_1970("d MMM y"),
        _1_JANUARY("d MMMM"),
        _1_01_1970_HYPHENATED("d-M-y"),
        _01_01_1970_HYPHENATED("dd-MM-yyyy"),
        _1970_01_01_HYPHENATED("yyyy-MM-dd"),
        _1970_01_01_SLASHED("yyyy/MM/dd"),
        _THU("E"),
        _THURSDAY("EEEE"),
        _THURSDAY_1_JANUARY("EEEE d MMMM"),
        _JANUARY("MMMM"),
        _JANUARY_1("MMMM d"),
        _TIME("HH:mm")
    }
}
