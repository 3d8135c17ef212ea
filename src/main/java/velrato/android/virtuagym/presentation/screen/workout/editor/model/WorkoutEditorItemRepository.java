/*
 * Builds table-qualified column names and groups workout editor items into per-day lists keyed by
 * each item's getPosition value, in first-seen order.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import velrato.android.activity_core.domain.db.activity.ActivityTable;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.presentation.adapter.ListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class WorkoutEditorItemRepository {

    @Inject
    public WorkoutEditorItemMapper itemMapper;

    @Inject
    public WorkoutEditorItemRepository() {}

    /**
     * Joins the table name and the column with a dot, giving a name of the form TABLE.column;
     * getActivityColumn does the same for the activity table.
     */
    public final String getActivityDefinitionColumn(String column) {
        return ActivityDefinitionTable.Companion.getTABLE_NAME() + "." + column;
    }

    public final String getActivityColumn(String column) {
        return ActivityTable.Companion.getTABLE_NAME() + "." + column;
    }

    /**
     * Group the exercises by the days
     *
     * @param exerciseList a list with all the exercises
     * @return grouped exercises
     */
    public final LinkedHashMap<Integer, List<ListItem>> groupItemsByDay(List<WorkoutEditorActivityListItem> exerciseList){
        // LinkedHashMap keeps the day keys in order of first appearance: positions 2, 0, 2 give
        // keys 2 then 0, with key 2 holding the first and third items. An empty list gives an
        // empty map.
        LinkedHashMap<Integer, List<ListItem>> exerciseListGroupedByDay = new LinkedHashMap<>();

        // Group the exercises by the days
        for (int i = 0; i < exerciseList.size(); i++) {
            WorkoutEditorActivityListItem item = exerciseList.get(i);

            int position = item.getPosition();
            // A fresh list is made on each pass and swapped for the stored one when the day is
            // already present, so put then stores the same list again.
            List<ListItem> items = new ArrayList<>();
            if (exerciseListGroupedByDay.containsKey(position)){
                items = exerciseListGroupedByDay.get(position);
            }
            items.add(item);
            exerciseListGroupedByDay.put(position, items);
        }
        return exerciseListGroupedByDay;
    }
}
