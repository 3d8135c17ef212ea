/*
 * Holds the workout editor's per-day state: the day list items, plus list items and activities
 * each grouped by plan day. The selection is kept as an index into dayListItems and turned into a
 * day id, which then keys both maps. updateDays replaces both maps, and selectDay moves the index
 * and resets each day item's flag.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import javax.inject.Inject

class WorkoutEditorDaysInteractor @Inject constructor() {

    /**
     * Requires a WorkoutEditorDayListItem at selectedDayIndex; for example, index 2 holding day id
     * 5 yields 5, and 5 is then looked up in both maps.
     */
    val selectedDay: Int
        get() =
            (dayListItems[selectedDayIndex] as WorkoutEditorDayListItem).dayId

    val dayListItems: MutableList<ListItem> = mutableListOf()
    var listItemsByDay: LinkedHashMap<Int, MutableList<ListItem>> = LinkedHashMap()
    var activitiesByDay: LinkedHashMap<Int, MutableList<Activity>> = LinkedHashMap()

    var selectedDayIndex = 0

    fun getLastIndex() = dayListItems.size - 1

    fun getSecondToLastIndex() = dayListItems.size - 2

    fun getSelectedDayActivities(): MutableList<Activity> = getActivitiesForDay(selectedDay)

    fun getSelectedDayListItems(): MutableList<ListItem> = listItemsByDay[selectedDay] ?: mutableListOf()


    /**
     * Unknown days get a fresh empty list, so anything added to it is not stored in
     * activitiesByDay.
     */
    fun getActivitiesForDay(dayIndex: Int) = activitiesByDay[dayIndex] ?: mutableListOf()

    fun selectDay(index: Int) {
        selectedDayIndex = index
        // i counts only WorkoutEditorDayListItem entries, so it lines up with index when
        // dayListItems holds day items only.
        dayListItems.filterIsInstance<WorkoutEditorDayListItem>().forEachIndexed { i: Int, day: WorkoutEditorDayListItem ->
            day.selected = (i == index)
        }
    }

    /**
     * @return The activities of the selected day that belong to [items].
     */
    fun getActivitiesForItems(items: List<WorkoutEditorActivityItem>): MutableList<Activity> {

        val selectedActivities = mutableListOf<Activity>()
        val selectedItemIds = mutableListOf<Long>()
        items.forEach { item ->
            selectedItemIds.add(item.itemId)
        }

        getSelectedDayActivities().forEach { activity ->
            if (selectedItemIds.contains(activity.localId)) {
                selectedActivities.add(activity)
            }
        }
        return selectedActivities
    }

    fun updateDays(daysWithActivityListItems: LinkedHashMap<Int, MutableList<ListItem>>, daysWithActivities: MutableList<List<Activity>>) {
        activitiesByDay.clear()
        daysWithActivities.forEach {
            // Each inner list is keyed by its first activity's planDayIndex, so it must be
            // non-empty and that index non-null; the list items map is adopted as passed.
            val planDayIndex = it[0].planDayIndex!!
            activitiesByDay[planDayIndex] = it as MutableList<Activity>
        }
        listItemsByDay = daysWithActivityListItems
    }
}
