/*
 * Fills one activity row with a thumbnail, pro badge, note marker, equipment, title, subtitle, an
 * optional checkbox and card styling. Flags and listeners are copied from the builder when the
 * holder is built, and the image loader comes from the component found through the item view. bind
 * stores the item in currentItem, and the click and checkbox callbacks read that field when they
 * fire, so they report the item bound most recently. updateSelectionState shows or hides the
 * checkbox and resizes the right action area; refreshCheckBox reruns it without a full rebind.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.graphics.Rect
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.dpToPx

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder

import javax.inject.Inject

class ActivityListItemViewHolder(
        itemView: View,
        builder: ActivityListItemViewHolderBuilder<ActivityListItem>
) : CanMoveActivityItemViewHolder(itemView), SelectableViewHolder, ActivityListItemViewHolderBuilder.IActivityListItemViewHolder {

    private var currentItem: ActivityListItem? = null

    private val checkBoxEnabled: Boolean
    private val cardElevated: Boolean
    private val onItemClickedListener: ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem>?
    private val onCheckBoxChangedListener: ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener<ActivityListItem>?

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        // The loader is assigned from the component rather than injected, and the component for
        // this view must be of the cast type.
        val activityComponent = InjectorActivityUI.getComponent(itemView) as DaggerActivityUIViewComponent
        imageLoader = activityComponent.createImageLoader()

        // The builder is read only here, so later changes to its flags or listeners do not reach
        // holders that already exist.
        this.checkBoxEnabled = builder.checkBoxEnabled
        this.cardElevated = builder.cardElevated
        this.onItemClickedListener = builder.onItemClickedListener
        this.onCheckBoxChangedListener = builder.onCheckBoxChangedListener
    }

    override fun refreshCheckBox() {
        // When checkboxes are enabled this must follow a bind, because a null currentItem throws
        // when its checked state is read.
        updateSelectionState(currentItem)
    }

    override fun bind(item: ActivityListItem) {
        // Only reload the thumbnail when a different item is bound
        if (currentItem == null || item.id != currentItem!!.id) {
            val placeholder = item.thumbnailFallbackResId
            // Loads the thumbnail by image id at the ACTIVITY_THUMB_180_180 quality, resized to a
            // square of list_item_height_activity_thumb, with the fallback resource shown on
            // error.
            val imageLoaderBuilder = imageLoader.loadThumb(item.thumbnailImageId, ImageQualityPath.ACTIVITY_THUMB_180_180)
            imageLoaderBuilder.resizeDimen(R.dimen.list_item_height_activity_thumb, R.dimen.list_item_height_activity_thumb)
            imageLoaderBuilder.error(placeholder)
            imageLoaderBuilder.into(itemView.findViewById<View>(R.id.thumbnail) as ImageView)
        }

        // This is assigned after the id check, so the check compares against the previously bound
        // item.
        currentItem = item
        itemView.findViewById<View>(R.id.pro).visibility = if (item.isPro) View.VISIBLE else View.GONE

        // The note marker shows only for an item whose activity exists and has a personal note; a
        // null activity hides it.
        if (item.activity != null) {
            itemView.findViewById<View>(R.id.note).visibility = if (item.activity!!.hasPersonalNote) View.VISIBLE else View.GONE
        } else {
            itemView.findViewById<View>(R.id.note).visibility = View.GONE
        }

        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // equipment view.
        if (TextUtils.isEmpty(item.equipment)) {
            itemView.findViewById<View>(R.id.equipment).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.equipment).visibility = View.VISIBLE
            (itemView.findViewById<View>(R.id.equipment) as BrandAwareTextView).text = item.equipment
        }

        (itemView.findViewById<View>(R.id.title) as TextView).text = item.title

        if (item.displaySubtitle() != null) {
            item.displaySubtitle()
        }
        (itemView.findViewById<View>(R.id.subtitle) as TextView).text = item.displaySubtitle()

        updateSelectionState(item)

        // cardElevated is fixed for each holder, so a flattened card never needs its styling
        // restored when the holder is reused.
        if (!cardElevated) {
            (itemView.findViewById<View>(R.id.card) as CardView).translationY = 0f
            (itemView.findViewById<View>(R.id.card) as CardView).radius = 0f
            (itemView.findViewById<View>(R.id.card) as CardView).elevation = 0f
        }

        // The listener reads currentItem when the click happens, not the item captured at this
        // bind.
        itemView.setOnClickListener {
            if (onItemClickedListener != null) {
                onItemClickedListener.onItemClicked(currentItem!!)
            }
        }
    }

    private fun updateSelectionState(item: ActivityListItem?) {
        // checkBoxEnabled is turned on by the builder when a checkbox listener is registered.
        if (checkBoxEnabled) {
            val parentView = itemView.findViewById<View>(R.id.checkbox).parent as View

            // Enlarge the touch area of the checkbox by one keyline on every side
            parentView.post {
                val delegateArea = Rect()
                // getHitRect gives the checkbox bounds in its parent's coordinates, which is what
                // a TouchDelegate set on that parent expects. Posting the work lets layout finish
                // first, so the rect has real bounds. For example, a keyline1 of 16 px turns a hit
                // rect of (10,10,58,58) into (-6,-6,74,74).
                itemView.findViewById<View>(R.id.checkbox).getHitRect(delegateArea)
                val around = itemView.resources.getDimensionPixelSize(R.dimen.keyline1)
                delegateArea.top -= around
                delegateArea.bottom += around
                delegateArea.left -= around
                delegateArea.right += around
                parentView.touchDelegate = TouchDelegate(delegateArea, itemView.findViewById<View>(R.id.checkbox) as BrandAwareCheckBox)
            }

            itemView.findViewById<View>(R.id.checkbox).visibility = View.VISIBLE
            (itemView.findViewById<View>(R.id.checkbox) as BrandAwareCheckBox).setOnCheckedChangeListener(null)
            (itemView.findViewById<View>(R.id.checkbox) as BrandAwareCheckBox).isChecked = item!!.isChecked
            (itemView.findViewById<View>(R.id.checkbox) as BrandAwareCheckBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (onCheckBoxChangedListener != null) {
                        // Reports the row's current item; this throws if no item has been bound.
                        onCheckBoxChangedListener.onCheckBoxChanged(currentItem?.let { it }!!, isChecked)
                    }
                }
            })

            // The right action area is 48 with a checkbox and 16 without, in units converted by dpToPx
            // against the context.
            val layoutParams = itemView.findViewById<View>(R.id.right_action_holder).layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = 48.dpToPx(itemView.context)
            // Assigning layoutParams back requests a layout, so the new width takes effect.
            itemView.findViewById<View>(R.id.right_action_holder).layoutParams = layoutParams

        } else {
            itemView.findViewById<View>(R.id.checkbox).gone()
            val layoutParams = itemView.findViewById<View>(R.id.right_action_holder).layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = 16.dpToPx(itemView.context)
            itemView.findViewById<View>(R.id.right_action_holder).layoutParams = layoutParams
        }
    }
}
