/*
 * Shows a club's name and logo as a header view. The constructor inflates the layout into this
 * view and takes the image loader from the injection component. setData then hands off to the
 * companion bind, which writes the name, tints the logo background and loads the logo into the
 * icon view. Because bind is posted, it runs on the view's message queue after setData returns,
 * not during the call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import velrato.android.common.extensions.tint
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_club_name_item.view.*
import javax.inject.Inject

class ClubNameHeader(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        LayoutInflater.from(context).inflate(R.layout.view_holder_club_name_item, this, true)

        val component = Injector.obtain<DaggerFitnessViewComponent>(this)
        imageLoader = component.imageLoader()
    }

    fun setData(item: ClubContactItem) {
        // Bind after the pending layout pass
        club_icon_background.post({ ClubNameHeader.bind(this, item) })
    }

    companion object {
        /**
         * clubLogoBackgroundColor may be null; the background is then left untinted.
         */
        fun bind(header: ClubNameHeader, item: ClubContactItem) {
            header.club_name.text = item.clubName

            header.club_icon_background.apply {
                // mutate() gives this view its own drawable state, so the tint does not reach
                // other views that share the same background resource.
                item.clubLogoBackgroundColor?.let { background.mutate().tint(it) }
            }

            // clubLogoUrl is never null here because ClubContactItem swaps null for an empty
            // string.
            val icon = header.imageLoader.load(item.clubLogoUrl)
            icon.centerInside()
            icon.into(header.club_icon)
        }
    }
}
