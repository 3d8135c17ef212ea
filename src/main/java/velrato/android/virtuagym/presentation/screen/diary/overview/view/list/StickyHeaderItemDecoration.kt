package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import velrato.android.common.presentation.adapter.ListItem

/**
 * Sticky day headers of the diary list; the adapter tells which item sits at a position.
 */
class StickyHeaderItemDecoration {

    interface StickyHeaderInterface {
        fun getItem(position: Int): ListItem
    }
}
