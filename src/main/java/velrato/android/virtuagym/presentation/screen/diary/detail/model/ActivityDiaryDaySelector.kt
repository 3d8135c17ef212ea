/*
 * Extends the generic Selector over ListItem with one extra view, getSelectedDayItems. That method
 * passes the current selection through activityDayItems to get a list of ActivityDiaryDayItem for
 * the bulk actions.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import com.belvevia.certificatetransparency.activityDayItems
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.selection.Selector
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import javax.inject.Inject

class ActivityDiaryDaySelector
@Inject
constructor() : Selector<ListItem>() {

    fun getSelectedDayItems(): List<ActivityDiaryDayItem> {
        return activityDayItems(getSelectedItems())
    }
}
