/*
 * Holds the data for the summary button row: the label's string resource and the action mode that
 * decides whether the row is visible. Equality and hashing use both fields, so a change of mode
 * counts as a content change. Every instance reports stable id 0 and view type 5.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.button

import androidx.annotation.StringRes

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem.ActionMode

class TrainingDetailsButtonListItem(
    @param:StringRes val buttonStringResId: Int,
    var actionMode: ActionMode = ActionMode.DEFAULT
) : ListItem {
    /**
     * Constant for every instance, so two button rows in one list cannot be told apart by stable
     * id.
     */
    override val stableId: Long get() = 0

    override val viewType: Int get() = 5

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is TrainingDetailsButtonListItem) {
            if (buttonStringResId == other.buttonStringResId && actionMode == other.actionMode) {
                return true
            }
            return false
        }
        return false
    }

    override fun hashCode(): Int {
        // Example: resource id 10 gives 310 plus the mode's hash.
        return (buttonStringResId * 31) + actionMode.hashCode()
    }

    override fun toString(): String {
        return "TrainingDetailsButtonListItem(buttonStringResId=$buttonStringResId, " +
            "actionMode=$actionMode)"
    }
}
