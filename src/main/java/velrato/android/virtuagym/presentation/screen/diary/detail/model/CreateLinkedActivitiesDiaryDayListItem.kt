/*
 * Acts as the factory passed to the linked-activities grouper. It turns a run of linked items into
 * one LinkedActivitiesDiaryDayListItem holding only the ActivityDiaryDayItem entries.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

object CreateLinkedActivitiesDiaryDayListItem : Function1<List<LinkableActivityListItem>, LinkedActivitiesListItem<out LinkableActivityListItem>> {
    override fun invoke(it: List<LinkableActivityListItem>): LinkedActivitiesListItem<out LinkableActivityListItem> {
        // Items that are not ActivityDiaryDayItem, such as plan footers, are dropped. An input
        // without any ActivityDiaryDayItem gives a wrapper around an empty list.
        val activityDiaryDayItems = it.filterIsInstance<ActivityDiaryDayItem>()
        return LinkedActivitiesDiaryDayListItem(activityDiaryDayItems)
    }
}
