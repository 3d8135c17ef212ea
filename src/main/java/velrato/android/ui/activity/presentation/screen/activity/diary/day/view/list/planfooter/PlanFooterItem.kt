package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter

import androidx.core.util.Pair

import velrato.android.common.presentation.adapter.ListItem

class PlanFooterItem(val planInstanceIds: Pair<Long, Long?>) : ListItem {

    /**
     * View type 4 must stay distinct from the plan header's 3, or the two rows would be handed to
     * the wrong delegate.
     */
    override val viewType get() = 4

    // Negated so it stays apart from the plan header's id for the same plan
    override val stableId get() = -(planInstanceIds.first!!)
}
