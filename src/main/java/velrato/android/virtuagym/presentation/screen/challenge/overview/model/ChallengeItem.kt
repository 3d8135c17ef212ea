/*
 * Wraps a challenge as a list row with view type 2, using the challenge's remote id as its stable
 * id.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.model.challenge.Challenge

data class ChallengeItem(
    val challenge: Challenge,
    val showJoinedState: Boolean) : ListItem {

    override val viewType: Int
        get() = 2

    override val stableId: Long
        get() = challenge.remoteId
}
