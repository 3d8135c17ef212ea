/*
 * Tells DiffUtil how to compare coach profiles: a matching memberId means the same item, and full
 * equality decides whether that row must be redrawn.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view

import androidx.recyclerview.widget.DiffUtil
import velrato.android.coaching.domain.model.coachprofile.CoachProfile

class EventDiffCoachCallback : DiffUtil.ItemCallback<CoachProfile>() {

    override fun areItemsTheSame(oldItem: CoachProfile, newItem: CoachProfile): Boolean {
        return oldItem.memberId == newItem.memberId
    }

    override fun areContentsTheSame(oldItem: CoachProfile, newItem: CoachProfile): Boolean {
        return oldItem == newItem
    }

}
