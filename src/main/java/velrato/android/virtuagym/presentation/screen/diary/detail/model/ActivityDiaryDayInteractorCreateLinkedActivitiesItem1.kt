package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem

object ActivityDiaryDayInteractorCreateLinkedActivitiesItem1 : Function1<List<ListItem>, ListItem> {
    /**
     * Keeps only diary day items, dropping other list items such as plan footers before building
     * the linked item.
     */
    override fun invoke(it: List<ListItem>): ListItem {
        val activityDiaryDayItems = it.filterIsInstance<ActivityDiaryDayItem>()
        return LinkedActivitiesDiaryDayListItem(activityDiaryDayItems)
    }
}
