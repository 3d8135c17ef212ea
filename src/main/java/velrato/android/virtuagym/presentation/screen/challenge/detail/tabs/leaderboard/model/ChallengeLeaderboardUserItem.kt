package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model

import velrato.android.common.presentation.adapter.ListItem

/**
 * Leaderboard list item. Displays one user and his ranking info.
 */
class ChallengeLeaderboardUserItem(
    val userId: Long,
    val rank: Int,
    val imageId: String,
    val userName: String?,
    val value: String,
    val unit: String
) : ListItem {
    /**
     * View type 1 marks a user row, distinct from the header's 0.
     */
    override val viewType: Int get() = 1

    /**
     * All user items share stable id 0, so stable ids do not tell users apart.
     */
    override val stableId: Long get() = 0
}
