/*
 * Five fixed reminder offsets, each held in seconds. The companion map turns a stored number of
 * seconds back into a value, giving null when no entry matches. Each value renders itself as a
 * localized quantity string in the largest whole unit that fits.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.model

import android.content.Context
import velrato.virtuagym.client.android.R

/**
 * How long before a booked class its reminder fires; stored as seconds under
 * "usersettings.reminder.joined_events.seconds_in_advance".
 */
enum class ReminderInAdvance(val timeInSeconds: Long) {
    FIFTEEN_MINUTES(15 * 60L),
    THIRTY_MINUTES(30 * 60L),
    ONE_HOUR(60 * 60L),
    TWO_HOURS(2 * 60 * 60L),
    ONE_DAY(24 * 60 * 60L);

    /**
     * The unit is chosen from whole minutes. FIFTEEN_MINUTES (15) stays in minutes, TWO_HOURS
     * (120) gives duration_hours with 2, and ONE_DAY (1440) gives day_plural with 1.
     */
    fun toDisplayableString(context: Context): String {
        val minutes = (timeInSeconds / 60).toInt()
        return when {
            minutes < 60 -> context.resources.getQuantityString(R.plurals.duration_minutes, minutes, minutes)
            minutes < 24 * 60 -> context.resources.getQuantityString(R.plurals.duration_hours, minutes / 60, minutes / 60)
            else -> context.resources.getQuantityString(R.plurals.day_plural, minutes / (24 * 60), minutes / (24 * 60))
        }
    }

    companion object {
        /** Looks a stored number of seconds up. */
        val map: Map<Long, ReminderInAdvance> = values().associateBy { it.timeInSeconds }
    }
}
