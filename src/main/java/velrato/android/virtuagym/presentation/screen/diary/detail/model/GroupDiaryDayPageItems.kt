/*
 * Builds the flat list for a diary day. It first resets the plan grouper's shared state, then
 * assigns every item to a group: plan items share a key when they fall in an already seen
 * plan-instance time range, and each other item gets its own key. The groups are then flattened in
 * first-seen order, with each plan group followed by a PlanFooterItem. Finally, the
 * linked-activities grouper merges linked items with CreateLinkedActivitiesDiaryDayListItem.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem

import rx.functions.Func1

class GroupDiaryDayPageItems(
    private val interactor: ActivityDiaryDayInteractor
) : Func1<List<ActivityDiaryDayItem?>?, Any?> {
    override fun call(items: List<ActivityDiaryDayItem?>?): Any? {
        // First, group all activities that are part of a plan together:
        val planGrouper = interactor.planGrouper
        val groupedWithPlanItems = ArrayList<ListItem>()
        // The grouper's counters, ranges and map persist across calls. Without this reset, keys
        // would keep counting up and old ranges would capture new items.
        planGrouper.planInstanceTimeRanges.clear()
        planGrouper.planInstanceCounter = 0
        planGrouper.activityCounter = 0
        planGrouper.groupedItems = LinkedHashMap()
        // A null list or a null item throws a NullPointerException here.
        for (item in items!!) {
            if (item!!.isPartOfPlanInstance) {
                var groupKey: String? = null
                // The first stored range that contains the item decides its group.
                for ((entryKey, timeRange) in planGrouper.planInstanceTimeRanges) {
                    if (item.isInPlanInstanceTimeRange(timeRange)) {
                        groupKey = entryKey
                        break
                    }
                }
                if (groupKey == null) {
                    planGrouper.planInstanceCounter++
                    groupKey = "plan_instance_" + planGrouper.planInstanceCounter
                    // The range stored is that of the item that opened the group. Later items join
                    // only if they fall inside it.
                    planGrouper.planInstanceTimeRanges[groupKey] = item.planInstanceTimeRange
                }
                val planItems = (planGrouper.groupedItems[groupKey] as MutableList<ActivityDiaryDayItem>?) ?: ArrayList()
                planItems.add(item)
                planGrouper.groupedItems[groupKey] = planItems
                continue
            }
            planGrouper.activityCounter++
            val groupKey = "activity_" + planGrouper.activityCounter
            // Activity keys are unique, so each of these single-item lists is never added to
            // again.
            planGrouper.groupedItems[groupKey] = listOf(item)
        }
        // Each plan instance group is closed with a footer item
        for ((key, value) in planGrouper.groupedItems) {
            if (key.contains("plan_instance")) {
                // The first item is the one that opened the group, so the footer gets the group's
                // stored range.
                val planInstanceTimeRange = value[0].planInstanceTimeRange
                val planItems = ArrayList<ListItem>(value)
                planItems.add(PlanFooterItem(planInstanceTimeRange))
                groupedWithPlanItems.addAll(planItems)
                continue
            }
            if (key.contains("activity")) {
                groupedWithPlanItems.addAll(value)
            }
        }
        // Then group all plan instances, that have activities that are linked together
        return interactor.linkedActivitiesListItemGrouper.group(
            groupedWithPlanItems,
            CreateLinkedActivitiesDiaryDayListItem
        )
    }
}
