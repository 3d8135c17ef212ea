/*
 * Row view for one notification, which also serves as the item presenter's View. Its constructor
 * gets an image loader and a deeplink handler from the component found for itemView, and builds
 * its own NotificationItemPresenter instead of relying on field injection. showRead dims the row,
 * shows an empty circle and uses the secondary background, and showUnread reverses all three.
 * unsubscribe, from LifecycleBoundViewHolder, clears the presenter's pending subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view.listitem.view

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.LifecycleBoundViewHolder
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.listitem.presenter.NotificationItemPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class NotificationItemViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView), LifecycleBoundViewHolder, NotificationItemPresenter.View {

    @Inject lateinit var imageLoader : ImageLoader
    @Inject lateinit var presenter : NotificationItemPresenter

    init {
        // The cast fails with ClassCastException if the component found for this view is of
        // another type.
        val component = Injector.get(itemView) as DaggerFitnessViewComponent
        imageLoader = component.imageLoader()
        // Built by hand, so each holder owns its own presenter, and each dependency the click path
        // uses is set here.
        val presenter = NotificationItemPresenter()
        presenter.deeplinkHandler = component.deeplinkHandler()
        presenter.notificationDataMapper = NotificationDataMapper()
        this.presenter = presenter
    }

    override fun unsubscribe() {
        presenter.subscriptions.clear()
    }

    override fun showRead() {
        val container = itemView.findViewById(R.id.container) as RelativeLayout
        container.alpha = 0.5f
        val circle = itemView.findViewById(R.id.circle) as ImageView
        circle.setImageResource(R.drawable.circle_empty)
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bg_screen_secondary))
    }

    fun showUnread() {
        val container = itemView.findViewById(R.id.container) as RelativeLayout
        container.alpha = 1f
        val circle = itemView.findViewById(R.id.circle) as ImageView
        circle.setImageResource(R.drawable.circle_filled)
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bg_screen_primary))
    }
}
