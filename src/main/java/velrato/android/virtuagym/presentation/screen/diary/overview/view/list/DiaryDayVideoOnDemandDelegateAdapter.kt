/*
 * Binds a video-on-demand diary entry into a card. onCreateViewHolder inflates the layout and
 * takes imageLoader from the view's Dagger component. onBindViewHolder fills the thumbnail, title,
 * subtitle and menu icon from a DiaryVideoOnDemandItem. The bound item is stored on the
 * ViewHolder, and the card click hands it to the listener's onItemClicked while the menu click
 * hands it to onItemSelected. Each bind resets the thumbnail and the menu icon's visibility and
 * click listener, since holders are reused for other items.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.enlargeTouchArea
import com.belvevia.certificatetransparency.inflate
import dagger.internal.Preconditions
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoOnDemandItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class DiaryDayVideoOnDemandDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = parent.inflate(R.layout.view_holder_diary_video_on_demand)
        val viewHolder = ViewHolder(itemView)
        with(Injector.getComponent(viewHolder.itemView) as DaggerFitnessViewComponent) {
            Preconditions.checkNotNull(
                applicationComponent.primaryColor(),
                "Cannot return null from a non-@Nullable component method"
            )
            // Set for every new holder; onBindViewHolder reads this lateinit field, so it depends
            // on onCreateViewHolder having run first.
            imageLoader = imageLoader()
            activityDefinitionRepository()
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val vh = holder as ViewHolder
        val viewModel = item as DiaryVideoOnDemandItem
        // Kept on the holder so the click lambdas below read the item bound at tap time.
        vh.item = viewModel


        vh.itemView.findViewById<CardView>(R.id.card).apply {
            vh.setKeylineMargin(this, viewModel.isFullGrid)
        }

        val url = viewModel.thumbUrl
        // A null or empty URL skips the loader and shows the local fallback at once. A URL that
        // fails to load shows the same drawable through error().
        if (url.isNullOrEmpty()) {
            val fallback = AppCompatResources.getDrawable(vh.itemView.context, R.drawable.vod_fallback_image)
            vh.itemView.findViewById<RoundedCornersImageView>(R.id.background_picture).apply {
                setImageDrawable(fallback)
            }
        } else {
            imageLoader.load(url)
                .centerCrop()
                .error(R.drawable.vod_fallback_image)
                .into(vh.itemView.findViewById<RoundedCornersImageView>(R.id.background_picture))
        }

        vh.itemView.findViewById<TextView>(R.id.title).apply {
            text = viewModel.name
        }
        val durationString = vh.itemView.resources.getString(
            R.string.duration_minute_short,
            viewModel.duration.inMinutes
        )
        // Calories appear only when positive. With calories, the subtitle is the duration text,
        // then a bullet with three spaces on each side, then the kcal text. With zero or less, it
        // is the duration text alone.
        val subtitleText = if (viewModel.calories > 0) {
            val separator = "   \u2022   "
            StringBuilder(durationString).append(separator).append(
                vh.itemView.resources.getString(
                    R.string.amount_kcal,
                    viewModel.calories
                )
            ).toString()
        } else {
            durationString
        }
        vh.itemView.findViewById<TextView>(R.id.subtitle).apply {
            text = subtitleText
        }
        // Items without menu actions hide the icon and clear its listener, so a recycled holder
        // cannot call onItemSelected for an item that has no menu.
        if (viewModel.hasMenuActions) {
            vh.itemView.findViewById<ImageView>(R.id.menu_icon).apply {
                visible()
                setOnClick {
                    listener.onItemSelected(vh.item)
                }
                enlargeTouchArea()
            }
        } else {
            vh.itemView.findViewById<ImageView>(R.id.menu_icon).apply {
                gone()
                setOnClickListener(null)
            }
        }
        // Card taps report the stored item through onItemClicked whether or not the menu icon is
        // shown.
        vh.itemView.findViewById<CardView>(R.id.card).setOnClick {
            listener.onItemClicked(vh.item)
        }
    }

    inner class ViewHolder(itemView: View) : DiaryDayViewHolder(itemView) {
        lateinit var item: DiaryVideoOnDemandItem
    }
}
