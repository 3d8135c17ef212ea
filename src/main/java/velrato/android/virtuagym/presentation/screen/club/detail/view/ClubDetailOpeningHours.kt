/*
 * A vertical LinearLayout that lists a club's weekly opening hours, one inflated row per day,
 * followed by optional notes. setOpeningHours rebuilds every child on each call, formats each
 * day's time ranges with formatTime according to the device's 12/24-hour setting, and binds each
 * row through OpeningHoursViewHolder. That holder bolds today's row or marks a day without a
 * period as closed.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.virtuagym.client.android.R
import velrato.android.common.domain.model.club.openingperiod.ClubOpeningPeriod
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * The context is kept for inflating rows and for the 24-hour setting check in formatTime.
 */
class ClubDetailOpeningHours(val mContext: Context, attrs: AttributeSet) : LinearLayout(mContext, attrs) {

    inner class OpeningHoursViewHolder(val itemView: View) {
        /**
         * Highlighting wins over closed: if today has no period, both flags are true and only the
         * first branch runs, so the row is bold with empty hours instead of showing "closed".
         */
        fun bind(dayName: String, dayOpeningHours: String, isHighlighted: Boolean = false, isClosed: Boolean = false) {
            itemView.findViewById<TextView>(R.id.week_day).text = dayName
            itemView.findViewById<TextView>(R.id.opening_hours).text = dayOpeningHours
            if(isHighlighted) {
                itemView.findViewById<TextView>(R.id.week_day).setTypeface(itemView.findViewById<TextView>(R.id.week_day).typeface, Typeface.BOLD)
                itemView.findViewById<TextView>(R.id.opening_hours).setTypeface(itemView.findViewById<TextView>(R.id.opening_hours).typeface, Typeface.BOLD)

                itemView.findViewById<TextView>(R.id.week_day).setTextColor(ContextCompat.getColor(context, velrato.android.coaching.R.color.fg_text_primary))
                itemView.findViewById<TextView>(R.id.opening_hours).setTextColor(ContextCompat.getColor(context, velrato.android.coaching.R.color.fg_text_primary))
            } else if (isClosed) {
                // Replaces the empty hours text passed in for a day with no period.
                itemView.findViewById<TextView>(R.id.opening_hours).text = resources.getString(velrato.android.coaching.R.string.closed)
                itemView.findViewById<TextView>(R.id.opening_hours).setTextColor(ContextCompat.getColor(context, velrato.android.coaching.R.color.fg_text_tertiary))
            }
        }
    }

    /**
     * Locale.ENGLISH keeps the digits and the AM/PM text fixed whatever the device language is. In
     * 24-hour mode, 9:05 becomes "09:05".
     */
    fun formatTime(calendar: Calendar): String =
            if (DateFormat.is24HourFormat(mContext)) {
                "%02d:%02d".format(
                        Locale.ENGLISH,
                        calendar[Calendar.HOUR_OF_DAY],
                        calendar[Calendar.MINUTE]
                )
            } else {
                // Calendar.HOUR runs 0 to 11, so midnight and noon read 0 and are shown as 12. For
                // example, 00:15 gives "12:15 AM" and 13:05 gives "01:05 PM".
                val hours = if (calendar[Calendar.HOUR] == 0) 12 else calendar[Calendar.HOUR]
                "%02d:%02d %s".format(
                        Locale.ENGLISH,
                        hours,
                        calendar[Calendar.MINUTE],
                        if (calendar[Calendar.AM_PM] == Calendar.PM) "PM" else "AM"
                )
            }


    /**
     * One row per day, Monday (1) to Sunday (7) as the API numbers them: a day without a period
     * shows as closed, today's row is highlighted. The notes follow below the days.
     */
    fun setOpeningHours(openingPeriods: List<ClubOpeningPeriod>, notes: String?) {
        // Drops the rows from any earlier call so repeated calls don't stack.
        removeAllViews()
        orientation = VERTICAL
        // This array is indexed by Calendar constants, SUNDAY=1 to SATURDAY=7; index 0 is unused.
        val dayNames = DateFormatSymbols.getInstance().weekdays
        // Converts Calendar's Sunday=1 to Saturday=7 numbering into Monday=1 to Sunday=7. Sunday
        // gives 7, Monday (2) gives 1 and Saturday (7) gives 6.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let { if (it == Calendar.SUNDAY) 7 else it - 1 }
        for (day in 1..7) {
            // If a day has more than one period, only the first is used.
            val period = openingPeriods.firstOrNull { it.dayOfWeek == day }
            val itemView = View.inflate(mContext, R.layout.view_holder_club_opening_hours_item, null)
            // Each time range goes on its own line. With no period the text is empty, and bind
            // then shows "closed" unless the day is today.
            val hours = period?.timeRanges?.joinToString("\n") { "${formatTime(it.start)} - ${formatTime(it.end)}" } ?: ""
            // day % 7 + 1 maps back to Calendar's index. Day 1 (Monday) gives 2 = MONDAY, day 6
            // gives 7 = SATURDAY and day 7 (Sunday) gives 1 = SUNDAY.
            OpeningHoursViewHolder(itemView).bind(dayNames[day % 7 + 1], hours, day == today, period == null)
            addView(itemView)
        }
        // Null, empty or whitespace-only notes add no view.
        if (!notes.isNullOrBlank()) {
            addView(TextView(mContext).apply { text = notes })
        }
    }
}
