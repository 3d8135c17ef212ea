/*
 * Turns a list of connection items into rows of one shared layout and forwards every tap or switch
 * change to a Listener supplied by the host. The host assigns items, and each bind then fills the
 * row in a fixed order: it cancels the row's pending work, then sets the icon, title and status,
 * the footer with its delayed "updated" text and the switch, the left button, the right button and
 * card click, and finally the tip card for Google Fit items. Each view holder gets its accent
 * colour and user details from the Injector, and its click handlers read the holder's current item
 * when they run.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.runOnMainThreadAfter
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.enlargeTouchArea
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionListItem
import velrato.android.virtuagym.presentation.widget.card.coach.tabtip.TipCard
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_connections_item.view.*
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The adapter changes no item itself; every user action is reported through listener, and the host
 * decides what follows.
 */
class ConnectionOverviewAdapter(val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter is the default one, so assigning a new list does not refresh rows by itself.
     */
    var items = emptyList<ConnectionListItem>()

    override fun getItemCount() = items.size

    interface Listener {

        fun onLeftButtonClicked(item: ConnectionListItem)
        fun onBondStateChanged(item: ConnectionListItem, checked: Boolean)
        fun onRightButtonClicked(item: ConnectionListItem)
        fun onCardClicked(item: ConnectionListItem)
        fun onTipClicked(item: ConnectionListItem)
    }

    /**
     * Every row uses the same layout, so the second argument, which RecyclerView passes as the
     * view type, is ignored.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): RecyclerView.ViewHolder {
        val view = viewGroup.inflate(R.layout.view_holder_connections_item)
        return ViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this inner ViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        (viewHolder as ViewHolder).bind(pos)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Injection runs once for each created holder, so accentColor and userDetails are set
            // before any bind reads them.
            Injector.viewComponent(itemView).inject(this)
        }

        @Inject lateinit var accentColor: AccentColor
        @Inject lateinit var userDetails: UserDetails

        /**
         * The click lambdas read this property when they fire, not when they are set, so a rebound
         * row reports its new item.
         */
        lateinit var item: ConnectionListItem

        val subscriptions = CompositeSubscription()

        fun bind(pos: Int) {
            val item = items[pos]

            // Clearing before item is reassigned drops a delayed footer update that was queued for
            // the item this recycled row showed earlier.
            subscriptions.clear()
            this.item = item

            bindItemView(item)
            bindFooter()
            bindLeftButton()
            // The right button is bound only while the item is syncing; otherwise it is passed to
            // gone.
            if (item.isSyncing) {
                bindRightButton()
            } else {
                itemView.connection_right_button.gone()
                itemView.connection_card.setOnClickListener(null)
            }

            if (item is GoogleFitConnectionListItem) {
                // The tip is enabled only while Google Fit is connected and the preference is
                // true; a missing key counts as true.
                bindTipCard(
                    GoogleFitConnectionListItem.TipDetails(
                        R.string.google_fit_tip_title,
                        R.string.google_fit_tip_description,
                        item.googleFit.isConnected() && VelratoAppBase.prefs.getBoolean("google_fit.tip_enabled", true)
                    )
                )
            } else {
                // Items that are not Google Fit get gone on the tip card, so a recycled row does not
                // keep a tip from an earlier Google Fit item.
                itemView.device_tip_card.gone()
            }
        }

        /**
         * Title and status are both set on every bind, so a recycled row keeps neither from its
         * earlier item.
         */
        private fun bindItemView(item: ConnectionListItem) {
            itemView.connection_image.setImageResource(item.iconResId)
            itemView.connection_name.setText(item.titleResId)
            itemView.connection_subtitle.setText(item.status)
        }

        private fun bindFooter() {

            // The relative text is shown only for a positive timestamp on an enabled item when the
            // user lacks coaching features. A null or zero timestamp takes the else branch and
            // clears the text at once.
            if (item.timestamp != null && item.timestamp!!.toMillis() > 0L && item.isEnabled && !userDetails.hasCoachingFeatures()) {
                // Held in subscriptions, so the next bind (and onPause) cancels it.
                subscriptions.add(runOnMainThreadAfter({
                    // Any exception while building the text leaves the label empty instead of
                    // crashing the delayed task.
                    itemView.connection_updated_at.text = try {
                        getUpdatedTimeText(item.timestamp!!.toMillis())
                    } catch (exception: Exception) {
                        ""
                    }
                }, 1000L))
            } else {
                itemView.connection_updated_at.text = ""
            }

            itemView.connection_switch.enlargeTouchArea()
            // The old listener is removed before isChecked is set, so the programmatic change does
            // not call onBondStateChanged for this or an earlier item.
            itemView.connection_switch.setOnCheckedChangeListener(null)
            itemView.connection_switch.isChecked = item.isEnabled

            itemView.connection_switch.setOnCheckedChangeListener { _, checked -> listener.onBondStateChanged(item, checked) }
        }

        /**
         * For a timestamp five minutes in the past, the result is the updated string, a space, and
         * an abbreviated relative span for five minutes ago. A minimum resolution of 0 keeps the
         * span at its finest unit.
         */
        private fun getUpdatedTimeText(timeMillis: Long): String {
            val timeAgo = DateUtils.getRelativeTimeSpanString(
                timeMillis,
                System.currentTimeMillis(),
                0L,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
            return itemView.context.getString(R.string.updated) + " " + timeAgo
        }

        private fun bindLeftButton() {
            // Items that are not selectable hide the left button, which leaves its old click
            // listener attached but out of reach.
            if (item.isSelectable) {
                itemView.connection_left_button.setText(item.actionResId)
                itemView.connection_left_button.visible()
                itemView.connection_left_button.setTextColor(accentColor.getColor())
                itemView.connection_left_button.setOnClickListener {
                    listener.onLeftButtonClicked(item)
                }
            } else {
                itemView.connection_left_button.gone()
            }
        }

        private fun bindRightButton() {
            itemView.connection_right_button.setText(item.descriptionResId)
            itemView.connection_right_button.visible()

            // A connected item makes both the card and the right button clickable in the accent
            // colour. Otherwise both click listeners are removed and the button stays visible but
            // disabled and greyed.
            if (item.isConnected) {
                itemView.connection_card.setOnClickListener {
                    listener.onCardClicked(item)
                }
                itemView.connection_right_button.setOnClickListener {
                    listener.onRightButtonClicked(
                        item
                    )
                }
                itemView.connection_right_button.isEnabled = true
                itemView.connection_right_button.setTextColor(accentColor.getColor())
                itemView.connection_right_button.visible()
            } else {
                itemView.connection_card.setOnClickListener(null)
                itemView.connection_right_button.setOnClickListener(null)
                itemView.connection_right_button.isEnabled = false
                itemView.connection_right_button.setTextColor(ContextCompat.getColor(
                    itemView.context,
                    velrato.android.coaching.R.color.button_text_disabled
                ))
                itemView.connection_right_button.visible()
            }
        }

        /**
         * The tip is set only when details exist and are enabled; otherwise the card is hidden.
         */
        private fun bindTipCard(tipDetails: GoogleFitConnectionListItem.TipDetails?) {
            if (tipDetails != null && tipDetails.isEnabled) {
                itemView.device_tip_card.setTip(
                    itemView.resources.getString(tipDetails.titleRes),
                    itemView.resources.getString(tipDetails.descriptionRes),
                    object : TipCard.Listener {
                        override fun onClicked() {
                            // The tip reports the holder's current item, the same way the button
                            // clicks do.
                            listener.onTipClicked(item)
                        }
                    }
                )
                itemView.device_tip_card.setStyle(1, 1)
            } else {
                itemView.device_tip_card.gone()
            }
        }
    }
}
