/*
 * Passes a spinner pick on to the header item's listener as the option at that position. Nothing
 * happens when the item has no listener.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem

class ChallengeLeaderboardHeaderItemSelectedListener(
    private val item: ChallengeLeaderboardHeaderItem
) : SpinnerInteractionListener.OnItemSelectedListener {

    override fun onItemPicked(position: Int) {
        item.listener?.onRankTypeChanged(item.options[position])
    }
}
