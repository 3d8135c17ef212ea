/*
 * Builds one square thumbnail cell of the player timeline. The cell starts dimmed at the section's
 * DIMMED_ALPHA and reports its activity when tapped. markCurrent lifts it to selected and full
 * opacity, but a later highlight call on the parent ActivityPlayerTimelineItemView sets isSelected
 * and alpha again on every child, so the two must agree on which cell is current.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent

/**
 * The thumbnail of one activity in the player's timeline; a tap reports the activity.
 */
class ActivityPlayerTimelineItemImage(
    context: Context,
    val activityInfo: ActivityInfo,
    itemListener: ActivityPlayerTimelineView.ItemListener?
) : FrameLayout(context) {

    val imageLoader: ImageLoader

    init {
        val size = resources.getDimensionPixelSize(R.dimen.list_item_height_activity_thumb)
        // Width and height are both the thumb dimension, and CENTER_CROP fills that square and
        // cuts off whatever overflows.
        addView(ImageView(context).apply { id = R.id.activity_image; scaleType = ImageView.ScaleType.CENTER_CROP }, LayoutParams(size, size))
        alpha = ActivityPlayerTimelineItemView.DIMMED_ALPHA
        imageLoader = (InjectorActivityUI.viewComponent(this) as DaggerActivityUIViewComponent).createImageLoader()
        // With a null listener the tap is still taken by the cell, but nothing is reported.
        setOnClickListener { itemListener?.onItemClicked(activityInfo) }
    }

    fun markCurrent() {
        isSelected = true
        alpha = 1f
    }
}
