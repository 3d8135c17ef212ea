/*
 * A fixed set of calendar actions, each pairing a technicalName with an icon and a description
 * string resource. The adapter tells items apart by technicalName alone, so names should stay
 * distinct.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.filter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import velrato.virtuagym.client.android.R

enum class CalendarActionsOptionItem(val technicalName: String, @DrawableRes val iconResId: Int, @StringRes val descriptionResId: Int) {
    MARK_AS_DONE("mark_as_done", R.drawable.ic_check, R.string.mark_as_done),
    MOVE("move", velrato.android.coaching.R.drawable.ic_calendar, R.string.menu_move),
    DUPLICATE("join_class", R.drawable.ic_duplicate, R.string.menu_duplicate),
    DELETE("delete", velrato.android.coaching.R.drawable.ic_delete, velrato.android.coaching.R.string.menu_delete)
}
