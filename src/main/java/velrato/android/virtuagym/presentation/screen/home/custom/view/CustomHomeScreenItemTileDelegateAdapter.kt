/*
 * Binds one tile of the custom home screen grid and passes taps to the Listener given by the
 * owner. On each bind it shows or hides the bottom and right border lines from the item's flags
 * and colors them. It then sets the tile's aspect ratio from a stored shape preference and sets
 * the background, icon, label and click handling. The holder keeps the bound item so that a tap
 * reports whichever item is bound at that moment. The image loader comes from the view's Dagger
 * component when the holder is created.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.parseColor
import com.belvevia.certificatetransparency.setOnClick
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenTileItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_holder_custom_home_screen_tile.view.*

class CustomHomeScreenItemTileDelegateAdapter(val listener: Listener) : ViewTypeDelegateAdapter {

    // The owner implements this, and it receives the item of the tapped tile.
    interface Listener {
        fun onTileClicked(item: CustomHomeScreenTileItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_custom_home_screen_tile))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        val tileItem = item as CustomHomeScreenTileItem
        viewHolder.item = tileItem

        // The bottom border shows only for interactive tiles and the right border only for enabled
        // ones. GONE also removes the line from layout, not just from sight.
        val bottomVisibility = if (tileItem.isInteractive) View.VISIBLE else View.GONE
        val rightVisibility = if (tileItem.isEnabled) View.VISIBLE else View.GONE

        with(viewHolder.itemView.border_line_bottom) {
            visibility = bottomVisibility
        }

        with(viewHolder.itemView.border_line_right) {
            visibility = rightVisibility
        }

        with(viewHolder.itemView.border_line_bottom) {
            setBackgroundColor(tileItem.getBorderColor())
        }

        with(viewHolder.itemView.border_line_right) {
            setBackgroundColor(tileItem.getBorderColor())
        }

        // The params are changed and then assigned back so the view lays out again with the new
        // ratio. For example, the stored value "rectangle" gives "4:3", and any other value,
        // including the default "square", gives "1:1".
        with(viewHolder.itemView.tile_size.layoutParams as ConstraintLayout.LayoutParams) {
            dimensionRatio = if (VelratoAppBase.prefs.getString("primary_club.homescreen_items_shape", "square") == "rectangle") "4:3" else "1:1"
            viewHolder.itemView.tile_size.layoutParams = this
        }

        viewHolder.itemView.tile_background.setBackgroundColor(tileItem.backgroundHexColor.parseColor(0))

        // A positive local resource id takes priority. An id of 0 or below falls back to loading
        // iconUrl with centerCrop.
        if (tileItem.localIconResId > 0) {
            viewHolder.itemView.tile_icon.setImageResource(tileItem.localIconResId)
        } else {
            viewHolder.imageLoader.load(tileItem.iconUrl)
                    .centerCrop()
                    .into(viewHolder.itemView.tile_icon)
        }

        viewHolder.itemView.tile_label.apply {
            // fromHtml(...).toString() drops markup, so tags in the label show as plain text
            // without styling.
            text = Html.fromHtml(tileItem.label).toString()
            when (tileItem.textAlignment) {
                CustomHomeScreenTileItem.TextAlignment.LEFT -> gravity = Gravity.START or Gravity.CENTER_VERTICAL
                CustomHomeScreenTileItem.TextAlignment.RIGHT -> gravity = Gravity.END or Gravity.CENTER_VERTICAL
                CustomHomeScreenTileItem.TextAlignment.CENTER -> gravity = Gravity.CENTER
            }
            // With text shadow on, the label gets the text_image_background color behind it.
            // Otherwise it gets a transparent color taken from the coaching module's R class.
            setBackgroundResource(
                if (tileItem.isTextShadowEnabled) R.color.text_image_background
                else velrato.android.coaching.R.color.transparent)
        }

        viewHolder.itemView.touch_view.apply {
            // The lambda reads viewHolder.item at click time rather than capturing tileItem, so
            // after a rebind it reports the newly bound item.
            setOnClick {
                listener.onTileClicked(viewHolder.item)
            }
            // This is set after the click handler is attached, so it is the value the view keeps.
            // Tiles with an empty deeplink end up not clickable.
            isClickable = tileItem.deeplink.isNotEmpty()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject lateinit var imageLoader: ImageLoader

        lateinit var item: CustomHomeScreenTileItem

        /**
         * The cast requires the component found for this view to be a DaggerFitnessViewComponent,
         * or building the holder fails.
         */
        init {
            imageLoader = (Injector.getComponent(view) as DaggerFitnessViewComponent).imageLoader()
        }
    }
}
