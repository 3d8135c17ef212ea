package velrato.android.common.presentation.adapter.subheader

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewType

/**
 * A model of a header position.
 *
 * The [ordinal] property is used to determine its [stableId], allowing the recycler view to determine items that
 * are the same.
 *
 * @param ordinal The position of the header in its list
 * @param titleResId The resource ID of the string to display for this header
 */
class SubHeaderItem(val ordinal: Int = 0, val titleResId: Int) : ListItem {

    /**
     * Every header shares one view type, so one delegate renders them all.
     */
    override val viewType: Int
        get() = ViewType.SUBHEADER
    /**
     * Counts down from Long.MAX_VALUE to stay clear of ordinary item ids; ordinal 2 gives
     * Long.MAX_VALUE - 2.
     */
    override val stableId: Long
        get() = Long.MAX_VALUE - ordinal
}
