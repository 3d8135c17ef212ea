package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder

/**
 * The first header item of the leaderboard list header which allows the user to change the type of the
 * ranking they wish to view.
 */
class ChallengeLeaderboardHeaderItem(
    val options: List<ChallengeLeaderboardRankOption>,
    var selectedOption: ChallengeLeaderboardRankOption,
    val listener: ChallengeLeaderboardHeaderItemViewHolder.OnLeaderboardRankTypeChangedListener? = null,
) : ListItem {
    /**
     * View type 0 marks the header row; user rows use 1, so the adapter can tell the two kinds
     * apart.
     */
    override val viewType: Int get() = 0

    /**
     * Every header item reports the same stable id, so only one header is expected in the list at
     * a time.
     */
    override val stableId: Long get() = 0
}
