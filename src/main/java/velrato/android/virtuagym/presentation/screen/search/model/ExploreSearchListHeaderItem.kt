/*
 * Data for one section header row of the explore search list: title, optional subtitle, show-all
 * flag and section type.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.common.presentation.adapter.ListItem

class ExploreSearchListHeaderItem(
    val title: String,
    val subtitle: String?,
    val shouldShowAll: Boolean,
    val type: HeaderType
) : ListItem {
    enum class HeaderType(val technicalValue: String) {
        RECENT("recent"),
        CLASS("class"),
        VIDEO("video"),
        ACTIVITY("activity"),
        WORKOUT("workout"),
        CHALLENGE("challenge")
    }

    /**
     * View type 0 routes this item to the header delegate.
     */
    override val viewType get() = 0

    override val stableId get() = 0L
}
