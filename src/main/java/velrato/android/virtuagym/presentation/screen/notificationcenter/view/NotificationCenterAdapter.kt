/*
 * Binds the notification list to RecyclerView rows, with one NotificationItemViewHolder per row
 * and item ids taken from each notification's timestamp. Binding loads the thumbnail, renders the
 * HTML text and the relative time, and points the holder's item presenter at the row's
 * notification. A click on an unclicked notification marks it clicked, viewed and dirty, then
 * saves it through ReplaceNotifications on the item presenter's subscriptions. Every click then
 * opens its deeplink. Each adapter method reads the notifications list directly, and replacing the
 * list does not notify RecyclerView by itself.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view

import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.virtuagym.domain.db.notification.operation.ReplaceNotifications
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.listitem.view.NotificationItemViewHolder
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class NotificationCenterAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position-indexed source for count, ids and binding; replace it and then notify the adapter.
     */
    var notifications : List<Notification> = emptyList()

    init {
        // Called in init, before any RecyclerView can register an observer, which setHasStableIds
        // requires.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = notifications.size

    /**
     * Rows are identified by timestamp in milliseconds, so two notifications stamped in the same
     * millisecond get the same id.
     */
    override fun getItemId(position: Int): Long = notifications[position].timestamp.getMillis()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.view_holder_notification_item, parent, false)

        return NotificationItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder creates this one holder type for every view type.
        val holder = viewHolder as NotificationItemViewHolder
        val notification = notifications[position]

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The click reads the presenter's current notification, not the captured one, so a
                // recycled row acts on whatever it is bound to now.
                val presenter = holder.presenter
                // Already clicked notifications skip the update and the write, but still open
                // their deeplink below.
                if (!presenter.notification.isClicked) {
                    presenter.view.showRead()
                    val clickedNotifications = listOf(presenter.notification)
                    for (clickedNotification in clickedNotifications) {
                        clickedNotification.isClicked = true
                        clickedNotification.isViewed = true
                        clickedNotification.isDirty = true
                    }
                    // isDirty marks the row as changed locally; the write is tied to the row's
                    // subscriptions, so unsubscribe on the holder clears it.
                    presenter.subscriptions.add(subscribeSafely(ReplaceNotifications(clickedNotifications).toSingle()))
                }
                presenter.deeplinkHandler.handleDeepLink(Uri.parse(presenter.notification.deeplink))
            }
        })

        val resource = holder.imageLoader
                .loadThumb(notification.notificationImage, ImageQualityPath.NOTIFICATION_THUMB_140_140)
        resource.centerCrop()
        val imageView = holder.itemView.findViewById(R.id.notification_image) as RoundedImageView
        resource.into(imageView)

        // On API 24 and above the flags overload is used with the legacy mode, and
        // older versions use the flagless overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val notificationText =  holder.itemView.findViewById(R.id.notification_text) as TextView
            notificationText.text = Html.fromHtml(notification.notificationText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            val notificationText =  holder.itemView.findViewById(R.id.notification_text) as TextView
            notificationText.text = Html.fromHtml(notification.notificationText)
        }

        val notificationTime =  holder.itemView.findViewById(R.id.notification_time) as TextView
        // minResolution 0 is below a minute, so a notification 30 seconds old is shown in seconds
        // rather than rounded up to minutes.
        notificationTime.text = DateUtils.getRelativeTimeSpanString((notification.timestamp.getMillis()), System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString()

        // Reassigned on every bind because holders are recycled and the click listener reads these
        // fields at click time.
        holder.presenter.view = holder
        holder.presenter.notification = notification

        // Both branches restyle the row fully, so a recycled holder keeps nothing of its previous
        // read or unread look.
        if (notification.isClicked) {
            holder.showRead()
        } else {
            holder.showUnread()
        }

    }
}
