package velrato.android.virtuagym.presentation.screen.profile.view.header.model

import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.presentation.adapter.ListItem

class UserProfileHeaderItem(val userProfile: UserProfile, val userIsBlocked: Boolean = false) : ListItem {

    /**
     * Fixed at Long.MIN_VALUE so the single header keeps one stable id, clear of the stats item's
     * MIN_VALUE + 1.
     */
    override val stableId: Long get() {
        return Long.MIN_VALUE
    }

    /**
     * View type 0 selects the header delegate; the stats item uses 1, so the two must stay
     * distinct.
     */
    override val viewType: Int get() {
        return 0
    }
}
