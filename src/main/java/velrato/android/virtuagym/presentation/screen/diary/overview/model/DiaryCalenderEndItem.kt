/*
 * A list item whose stable id and view type are fixed constants for every instance.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.presentation.adapter.ListItem

class DiaryCalenderEndItem : ListItem {
    override val stableId: Long
        get() = 0L

    override val viewType: Int
        get() = 11
}
