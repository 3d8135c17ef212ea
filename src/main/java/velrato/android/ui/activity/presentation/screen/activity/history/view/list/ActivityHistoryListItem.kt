package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityHistoryListItem(
    val item: ActivityHistoryItem,
    var showDivider: Boolean? = null
) {
    val dividerLabel by lazy {

        // Month names are formatted with the device default locale.

        val dateTime = item.date

        // A new formatter is built per item; the lazy delegate runs it at most once.
        val monthName = SimpleDateFormat("MMMM", Locale.getDefault()).format(dateTime.toDate())
        val year = dateTime.getYear()

        // Only dates outside the current year get the year appended, e.g. a month name followed by
        // a space and the year.
        if (!dateTime.isThisYear()) {
            // The end result should look just like what "MMMM yyyy" would print.
            val month = monthName.plus(' ')
            month.plus(year)
        } else {
            monthName
        }
    }
}
