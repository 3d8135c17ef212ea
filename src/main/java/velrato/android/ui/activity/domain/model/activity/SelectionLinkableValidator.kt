/*
 * Checks a selection of list items, passed as untyped objects and sorted by type checks alone. One
 * check decides whether the selection may be linked; the other whether it holds nothing but
 * linked-activity groups.
 */
package velrato.android.ui.activity.domain.model.activity

import androidx.core.util.Pair
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import javax.inject.Inject

class SelectionLinkableValidator @Inject constructor() {

    /**
     * Returns true only when at least two linkable or linked activity items are selected and every
     * diary-day item carries the same linkIds pair. Pairs (3,7) and (3,7) pass, while (3,7) then
     * (0,0) fails at the first mismatch.
     */
    fun isLinkableSelection(selected: List<Any>): Boolean {
        var hasSelectedUnlinkedActivities = false
        var numSelectedActivities = 0
        var prev: Pair<Long, Long>? = null
        var isValid = true

        for (listItem in selected) {
            // The count uses different types from the linkIds comparison below, so an item may be
            // counted without being compared, or the other way round.
            if (listItem is LinkableActivityListItem || listItem is LinkedActivitiesListItem<*>) {
                numSelectedActivities += 1
            }

            if (listItem is ActivityDiaryDayItem || listItem is LinkedActivitiesDiaryDayListItem) {
                var current = Pair<Long, Long>(0, 0)

                if (listItem is ActivityDiaryDayItem) {
                    current = listItem.linkIds
                } else if (listItem is LinkedActivitiesDiaryDayListItem) {
                    current = listItem.linkIds
                }

                // The first diary-day item has nothing to compare against, so it is always valid
                // and sets the reference pair.
                isValid = if (prev != null) prev == current else true

                if (!isValid) {
                    break
                }

                if (isValid) {
                    prev = current
                }
            }
        }

        if (numSelectedActivities >= 2 && isValid) {
            hasSelectedUnlinkedActivities = true
        }

        return hasSelectedUnlinkedActivities
    }

    /**
     * An empty selection returns true.
     */
    fun containsOnlyLinkedActivities(selected: List<Any>): Boolean {
        if (selected.isNotEmpty()) {
            for (listItem in selected) {
                if (listItem !is LinkedActivitiesListItem<*>) {
                    return false
                }
            }
        }
        return true
    }
}
