/*
 * Opens the profile of a leaderboard user when the row is clicked, using the navigator held by the
 * row's view holder and the user id of the bound item.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.View

import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem

/**
 * Handles click interaction for leaderboard items
 */
class ChallengeLeaderboardUserItemClickListener(
    private val viewHolder: ChallengeLeaderboardUserItemViewHolder,
    private val item: ChallengeLeaderboardUserItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        viewHolder.navigator.openUserProfile(item.userId.toInt())
    }
}
