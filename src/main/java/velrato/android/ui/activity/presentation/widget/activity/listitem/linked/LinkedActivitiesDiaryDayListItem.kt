/*
 * Represents a group of diary-day activities linked together. On top of the base group it adds its
 * own selection flag, an action mode, a collapsed flag and the group's link ids, which come from
 * its first activity. TrainingDetailsLinkedActivitiesDelegateAdapter copies actionMode and
 * isCollapsed onto each member on every bind.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import androidx.core.util.Pair

import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem.ActionMode

class LinkedActivitiesDiaryDayListItem(
    linkedActivities: List<ActivityDiaryDayItem>,
    var actionMode: ActionMode = ActionMode.DEFAULT,
    var isCollapsed: Boolean = false
) : LinkedActivitiesListItem<ActivityDiaryDayItem>(linkedActivities), Selectable {

    /**
     * This is the group's own flag and is separate from any member's setSelected state.
     */
    private var selected = false

    /** Whether the group's action mode controls are showing. */
    var isActionModeShown = false

    /**
     * Read once from the first member at construction, so an empty list throws
     * IndexOutOfBoundsException.
     */
    val linkIds: Pair<Long, Long> = linkedActivities[0].linkIds

    fun hasLinkIds(): Boolean {
        // True when either id is positive: (0, 7) gives true and (0, 0) gives false. A null
        // component throws; second is not read when first is positive.
        return this.linkIds.first!! > 0 || this.linkIds.second!! > 0
    }

    override fun isSelected(): Boolean {
            return selected
        }

    override fun select() {
        selected = true
    }

    override fun deselect() {
        selected = false
    }
}
