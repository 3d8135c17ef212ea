/*
 * Rows match only when both the local member ID and the selected flag match, so a row whose flag
 * changed is replaced rather than rebound.
 */
package velrato.android.virtuagym.presentation.adapter.clientlist.view

import androidx.recyclerview.widget.DiffUtil
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem

class CoachClientListItemDiffItemCallback : DiffUtil.ItemCallback<CoachClientListItem>() {
    override fun areItemsTheSame(oldItem: CoachClientListItem, newItem: CoachClientListItem): Boolean {
        return oldItem.coachClient.localMemberId == newItem.coachClient.localMemberId && oldItem.selected == newItem.selected
    }

    override fun areContentsTheSame(oldItem: CoachClientListItem, newItem: CoachClientListItem): Boolean {
        // Equality here is identity. For example, two distinct objects for member 7, both
        // unselected, are the same item but different contents, so the row is rebound.
        return oldItem == newItem
    }
}
