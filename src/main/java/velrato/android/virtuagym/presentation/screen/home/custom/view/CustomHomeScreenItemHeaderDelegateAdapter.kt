/*
 * Binds the header row of the custom home screen. createViewHolder inflates the header layout. The
 * holder takes its image loader and primary color from the view's Dagger component when it is
 * built, so each later bind can use them. bindViewHolder picks which background view shows from
 * the item's background type, loads or hides the club logo, and colors the border line. Each
 * branch sets visibility on both background views, so a recycled holder shows nothing left from
 * the item it bound before.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.hide
import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.parseColor
import com.belvevia.certificatetransparency.show
import dagger.internal.Preconditions
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenHeaderItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_holder_custom_home_screen_header.view.*

class CustomHomeScreenItemHeaderDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_custom_home_screen_header))
    }

    // Both casts assume the list adapter only sends CustomHomeScreenHeaderItem entries and holders
    // built by createViewHolder to this delegate. Any other type throws ClassCastException.
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        val headerItem = item as CustomHomeScreenHeaderItem
        viewHolder.item = headerItem

        when (headerItem.type) {
            // The COLOR background takes its color from the injected PrimaryColor, not from the
            // item, so every COLOR header shows the same branding color.
            CustomHomeScreenHeaderItem.BackgroundType.COLOR -> {
                viewHolder.itemView.header_background_color.show()
                viewHolder.itemView.header_background_image.hide()
                viewHolder.itemView.header_background_color.background = ColorDrawable(viewHolder.primaryColor.getColor())
            }
            CustomHomeScreenHeaderItem.BackgroundType.IMAGE -> {
                viewHolder.itemView.header_background_image.show()
                viewHolder.itemView.header_background_color.hide()

                // If loading fails, the image view gets a transparent drawable, so a broken
                // backgroundUrl leaves the area blank.
                viewHolder.imageLoader.load(headerItem.backgroundUrl)
                        .centerCrop()
                        .error(ColorDrawable(Color.TRANSPARENT))
                        .into(viewHolder.itemView.header_background_image)
            }
            // NONE hides both background views, so only what lies behind them in the layout shows.
            CustomHomeScreenHeaderItem.BackgroundType.NONE -> {
                viewHolder.itemView.header_background_image.hide()
                viewHolder.itemView.header_background_color.hide()
            }
        }

        // An empty logo URL skips loading and hides club_logo, so a recycled holder does not keep
        // the logo its previous item had.
        if (headerItem.logoUrl.isNotEmpty()) {
            viewHolder.itemView.club_logo.show()
            viewHolder.imageLoader.load(headerItem.logoUrl)
                    .centerInside()
                    .into(viewHolder.itemView.club_logo)
        } else {
            viewHolder.itemView.club_logo.hide()
        }

        // The border uses the club's configured hex color, or white when the border is not shown
        viewHolder.itemView.border_line.setBackgroundColor(
                if (headerItem.clubFeatures.showBorder()) StringBuilder().append('#').append(VelratoAppBase.prefs.getString("primary_club.homescreen_tile_border_color", "")).toString().parseColor(0)
                else Color.WHITE)
    }

    // This is an inner class, so each holder keeps a reference to the adapter instance that
    // created it.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject lateinit var imageLoader: ImageLoader
        @Inject lateinit var primaryColor: PrimaryColor

        /**
         * Holds the most recently bound item; it is only set in bindViewHolder, so reading it
         * before the first bind throws.
         */
        lateinit var item: CustomHomeScreenHeaderItem

        init {
            // The @Inject fields are filled by hand here from the component found for this view.
            // The cast means that component must be a DaggerFitnessViewComponent, or building the
            // holder fails.
            with(Injector.getComponent(view) as DaggerFitnessViewComponent) {
                imageLoader = imageLoader()
                // checkNotNull throws with the given message if the application component returns
                // null, so primaryColor is always set once the holder exists.
                primaryColor = Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method")
            }
        }
    }
}
