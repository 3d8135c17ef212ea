/*
 * Wraps all current banners in a single list row. Its stable id is fixed at 0, so only one such
 * row fits in a stable-id list.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.presentation.adapter.ListItem

class CustomHomeScreenBannerItem(val banners: List<ClubBannerItem>) : ListItem {

    override val viewType: Int get() {
        return Int.MAX_VALUE - 2
    }

    override val stableId: Long get() {
        return 0
    }
}
