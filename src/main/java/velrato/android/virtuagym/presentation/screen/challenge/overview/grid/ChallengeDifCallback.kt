/*
 * Tells DiffUtil how to compare challenges: the same remoteId means the same entry, and full
 * equality means nothing needs rebinding.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import androidx.recyclerview.widget.DiffUtil
import velrato.android.virtuagym.domain.model.challenge.Challenge

class ChallengeDifCallback : DiffUtil.ItemCallback<Challenge>() {
    override fun areItemsTheSame(oldItem: Challenge, newItem: Challenge): Boolean {
        return oldItem.remoteId == newItem.remoteId
    }

    override fun areContentsTheSame(oldItem: Challenge, newItem: Challenge): Boolean {
        return oldItem == newItem
    }
}
