/*
 * Binds each ClubSwitcherItem to a row inflated from the club switcher item layout and forwards
 * row taps to the listener given to setListener. setItems only stores the list, so the caller must
 * notify the adapter afterwards for the rows to change.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The user's clubs: logo, name and today's opening hours, the active club marked in the primary colour.
 */
class ClubSwitcherAdapter @Inject constructor() : RecyclerView.Adapter<ClubSwitcherAdapter.ViewHolder>() {

    interface Listener {
        fun onClubClicked(item: ClubSwitcherItem)
    }

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var primaryColor: PrimaryColor

    /**
     * Starts empty, so the list shows no rows until setItems and a notify call.
     */
    private var items: List<ClubSwitcherItem> = emptyList()
    private var listener: Listener? = null

    fun setItems(items: List<ClubSwitcherItem>) {
        this.items = items
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_club_switcher_item, parent, false))

    /**
     * Every bind rewrites each field, including visibility and the click listener, because a
     * recycled row keeps what its previous item set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemView) {
            findViewById<TextView>(R.id.club_name).text = item.name
            findViewById<TextView>(R.id.club_opening_hours).text = item.openingHoursToday
            // The background colour fills the logo area behind the image, which is scaled to fit
            // inside it without cropping.
            val logo = findViewById<ImageView>(R.id.club_logo)!!
            logo.setBackgroundColor(item.logoBackgroundColor)
            imageLoader.load(item.logoUrl).centerInside().into(logo)
            findViewById<View>(R.id.selected_indicator).apply {
                // INVISIBLE rather than GONE keeps the indicator's space, so selected and
                // unselected rows line up.
                visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
                setBackgroundColor(primaryColor.color)
            }
            // The listener is read when the tap happens, so one set after binding still gets taps;
            // with none set, taps do nothing.
            setOnClickListener { listener?.onClubClicked(item) }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
