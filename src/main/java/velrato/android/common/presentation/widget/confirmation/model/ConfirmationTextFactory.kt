/*
 * Builds user-facing confirmation messages for actions on activities and events, taking all text
 * from the injected ResourceRetriever. Each message embeds a day phrase from describeDay, which
 * turns a timestamp into a relative word or a day-and-month label.
 */
package velrato.android.common.presentation.widget.confirmation.model

import android.text.format.DateUtils
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.common.R
import javax.inject.Inject

class ConfirmationTextFactory @Inject constructor() {
    /**
     * It is field-injected, so it can only be used after injection has run on this instance;
     * calling any describe method earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun describeAddedActivities(numberOfActivities: Int, dayTimestamp: Timestamp?): String {
        // A missing day is treated as the current moment, which describeDay then renders as today.
        val dayTimestampSafe = dayTimestamp ?: Timestamp.FACTORY.now()
        return resourceRetriever.getQuantityStringWithArgs(R.plurals.confirmation_added_activities, numberOfActivities, numberOfActivities, describeDay(dayTimestampSafe))
    }

    fun describeCopiedActivities(numberOfActivities: Int, dayTimestamp: Timestamp): String {
        return resourceRetriever.getQuantityStringWithArgs(R.plurals.confirmation_copied_activities, numberOfActivities, numberOfActivities, describeDay(dayTimestamp))
    }

    fun describeDay(dayTimestamp: Timestamp): String {
        // The checks run in the order today, tomorrow, yesterday; any other day falls through to
        // the day number followed by the long month name from DateUtils.
        return when {
            dayTimestamp.isToday() -> resourceRetriever.getString(R.string.today)
            dayTimestamp.isTomorrow() -> resourceRetriever.getString(R.string.tomorrow)
            dayTimestamp.isYesterday() -> resourceRetriever.getString(R.string.yesterday)
            else -> "${dayTimestamp.dayOfMonth} ${DateUtils.getMonthString(dayTimestamp.month, DateUtils.LENGTH_LONG)}"
        }
    }

    fun describeJoinedEvent(eventName: String, dateTimestamp: Timestamp): String {
        return resourceRetriever.getFormattedStringPair(R.string.confirmation_joined_event, eventName, describeDay(dateTimestamp))
    }

    fun describeCancelledEvent(eventName: String, dateTimestamp: Timestamp): String {
        return resourceRetriever.getFormattedStringPair(R.string.confirmation_cancelled_event, eventName, describeDay(dateTimestamp))
    }

    fun describeMovedActivities(numberOfActivities: Int, newDayTimestamp: Timestamp): String {
        return resourceRetriever.getQuantityStringWithArgs(R.plurals.confirmation_moved_activities, numberOfActivities, numberOfActivities, describeDay(newDayTimestamp))
    }
}
