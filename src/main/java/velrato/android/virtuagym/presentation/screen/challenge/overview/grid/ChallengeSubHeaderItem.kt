/*
 * Sub-header grid entry of view type 1, whose stable id counts down from Long.MAX_VALUE by
 * ordinal.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import velrato.android.common.presentation.adapter.ListItem

class ChallengeSubHeaderItem(val ordinal: Int = 0, val title: String) : ListItem {

    override val viewType: Int get() = 1

    override val stableId: Long get() = Long.MAX_VALUE.minus(ordinal.toLong())
}
