/*
 * Bundles the listeners a linked-activities row needs: checkbox changes, drag, item clicks, long
 * clicks and thumbnail clicks. The constructor accepts listener types with out and in projections,
 * so callers can pass listeners written for a narrower or wider item type. Each one is then
 * exposed as a property with plain InnerItem and Item arguments. Two small callback interfaces for
 * long clicks and thumbnail clicks on a whole group item live here too.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

class ActivityDiaryDayLinkedActivitiesListeners<InnerItem: LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>>(
    checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<out InnerItem, in Item>,
    val dragListener: ActivityActionModeViewHolder.OnDragListener?,
    innerOnItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<InnerItem, Item>,
    innerOnItemLongClickedListener: OnLongClickedListener<out InnerItem, in Item>,
    innerItemOnThumbnailClickedListener: OnThumbnailClickedListener<out InnerItem, in Item>,
) {
    /**
     * The casts change only type arguments, which are erased at run time, so they cannot fail at
     * this point.
     */
    @Suppress("UNCHECKED_CAST")
    val checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<InnerItem, Item> =
        checkBoxChangedListener as CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<InnerItem, Item>
    /**
     * No cast is needed here: the parameter already has the invariant type.
     */
    val itemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<InnerItem, Item> =
        innerOnItemClickedListener
    val longClickedListener: OnLongClickedListener<InnerItem, Item> =
        innerOnItemLongClickedListener as OnLongClickedListener<InnerItem, Item>
    val thumbnailClickedListener: OnThumbnailClickedListener<InnerItem, Item> =
        innerItemOnThumbnailClickedListener as OnThumbnailClickedListener<InnerItem, Item>

    interface OnThumbnailClickedListener<InnerItem: LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>> {
        fun onThumbnailClicked(item: Item, fromLongClick: Boolean)
    }

    interface OnLongClickedListener<InnerItem: LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>> {
        fun onLongClicked(item: Item)
    }

}
