/*
 * Lists the four leaderboard rankings a challenge can show. Each ranking pairs the technical name
 * string used to identify it with the string resource for its label.
 */
package velrato.android.virtuagym.domain.model.challengeranking

import velrato.virtuagym.client.android.R

enum class ChallengeLeaderboardRankOption(val technicalName: String, val textResId: Int) {
    RANKING_TYPE_IN_PROGRESS("in_progress", R.string.challenge_rank_in_progress),
    RANKING_TYPE_COMPLETED("ranking", R.string.completed),
    RANKING_TYPE_BUDDIES_PROGRESS("buddies_progress", R.string.challenge_rank_follow_in_progress),
    RANKING_TYPE_BUDDIES_COMPLETED("buddies_finished", R.string.challenge_rank_follow_completed),
}
