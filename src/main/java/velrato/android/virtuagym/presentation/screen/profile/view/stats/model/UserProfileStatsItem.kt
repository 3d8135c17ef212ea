package velrato.android.virtuagym.presentation.screen.profile.view.stats.model

import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.presentation.adapter.ListItem

class UserProfileStatsItem(val userProfile: UserProfile) : ListItem {
    override val stableId: Long get() {
        // One above the header's id so both fixed items keep unique, stable ids.
        return Long.MIN_VALUE + 1
    }

    /**
     * View type 1 selects this stats delegate and must not clash with the header's 0.
     */
    override val viewType: Int get() {
        return 1
    }
}
