/*
 * Holds one user row and posts its item to the shared UserListBus.userListItemClicked subject when
 * tapped.
 */
package velrato.android.virtuagym.presentation.screen.userlist.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import javax.inject.Inject

/** A user row; a tap is posted on the user list bus. */
class UserListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Must be set before the row can be tapped; the listener reads it at tap time, so rebinding
     * needs no new listener.
     */
    lateinit var item: UserListItem

    init {
        Injector.viewComponent(view).inject(this)
    }

    fun bindItemClickListener() {
        itemView.setOnClickListener { UserListBus.userListItemClicked.onNext(item) }
    }
}
