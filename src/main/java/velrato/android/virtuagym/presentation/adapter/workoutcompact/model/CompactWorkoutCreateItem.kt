/*
 * A list row with the fixed stable id Int.MAX_VALUE and view type 1, so it never shares a view
 * type with preview rows.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact.model

import velrato.android.common.presentation.adapter.ListItem

class CompactWorkoutCreateItem : ListItem {
    override val stableId: Long
        get() = Int.MAX_VALUE.toLong()
    override val viewType: Int
        get() = 1
}
