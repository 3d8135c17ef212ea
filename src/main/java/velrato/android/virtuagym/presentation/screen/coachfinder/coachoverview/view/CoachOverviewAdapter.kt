/*
 * Binds CoachOverviewItem rows in a ListAdapter. The diff callback treats two rows as the same
 * item when EventDiffCoachCallback matches their coach profiles, and rebinds them when the items
 * differ by equals. Each holder gets its image loader from the view component of its item view.
 * bind sets the picture, name, job title and connected checkmark. A tap passes the coach and the
 * picture view to the listener, and the picture's transition name lets the detail screen animate
 * it.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem
import velrato.virtuagym.client.android.R
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import javax.inject.Inject

/** The coaches of the club finder grid; a tap hands the coach and its picture (shared element) to the listener. */
class CoachOverviewAdapter(private val listener: OnCoachClickListener) :
    ListAdapter<CoachOverviewItem, CoachOverviewAdapter.CoachProfileViewHolder>(object : DiffUtil.ItemCallback<CoachOverviewItem>() {
        override fun areItemsTheSame(oldItem: CoachOverviewItem, newItem: CoachOverviewItem) =
            EventDiffCoachCallback().areItemsTheSame(oldItem.coachProfile, newItem.coachProfile)
        /**
         * Uses CoachOverviewItem's equals, so only a difference that equals detects makes a row
         * rebind.
         */
        override fun areContentsTheSame(oldItem: CoachOverviewItem, newItem: CoachOverviewItem) = oldItem == newItem
    }) {

    interface OnCoachClickListener {
        fun onCoachClicked(item: CoachProfile, pictureHolder: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CoachProfileViewHolder(parent.inflate(R.layout.view_holder_coach_overview_item))

    override fun onBindViewHolder(holder: CoachProfileViewHolder, position: Int) = holder.bind(getItem(position))

    // Inner so the click handler can reach the adapter's listener.
    inner class CoachProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @Inject lateinit var imageLoader: ImageLoader

        init {
            // The @Inject field is filled by hand here; the cast throws ClassCastException when
            // the view's component is of another type.
            imageLoader = (Injector.viewComponent(itemView) as DaggerFitnessViewComponent).createImageLoader()
        }

        fun bind(item: CoachOverviewItem) {
            val coach = item.coachProfile
            // Looked up on every bind rather than cached in the holder.
            val picture = itemView.findViewById<ImageView>(R.id.coach_picture)
            // The coach detail screen names its header picture after the member id, so the shared element matches.
            ViewCompat.setTransitionName(picture, coach.memberId.toString())
            // Shows the gender-neutral icon until the 220 by 220 thumb has loaded.
            imageLoader.loadThumb(coach.thumbId, ImageQualityPath.COACH_HOME_THUMB_220_220)
                .placeholder(R.drawable.ic_gender_neutral)
                .into(picture)
            itemView.findViewById<TextView>(R.id.coach_name).text = coach.fullName
            itemView.findViewById<TextView>(R.id.coach_job_title).text = coach.jobTitle
            // Both branches are set because holders are recycled; GONE also frees the checkmark's
            // space.
            itemView.findViewById<View>(R.id.connected_checkmark).visibility = if (item.isConnectedToUser) View.VISIBLE else View.GONE
            // Replaced on each bind so the click carries the coach and picture of the current
            // position.
            itemView.setOnClickListener { listener.onCoachClicked(coach, picture) }
        }
    }
}
