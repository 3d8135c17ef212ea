/*
 * Holds public, mutable grouping state for ActivityDiaryDayItem lists under string keys, plus a
 * String-to-Long-pair map and two counters; callers read and change the fields directly.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import androidx.core.util.Pair;

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ActivityDiaryDayListItemPlanGrouper {

    /**
     * LinkedHashMap keeps keys in first-insertion order, so iterating the groups follows the order
     * they were added.
     */
    public Map<String, List<ActivityDiaryDayItem>> groupedItems = new LinkedHashMap<>();
    /**
     * A HashMap, so unlike groupedItems its iteration order is unspecified.
     */
    public Map<String, Pair<Long, Long>> planInstanceTimeRanges = new HashMap<>();
    /**
     * Both counters start at zero in every new instance.
     */
    public int planInstanceCounter = 0;
    public int activityCounter = 0;

    @Inject
    public ActivityDiaryDayListItemPlanGrouper() {
    }
}
