package velrato.android.virtuagym.presentation.screen.profile.view.header.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.profile.UserProfileBus
import velrato.android.virtuagym.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import velrato.android.virtuagym.presentation.screen.profile.view.header.presenter.ProfileImagePickedAction
import velrato.virtuagym.client.android.R

class UserProfileHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the header layout, which must contain the user_profile_header view looked up on
        // bind.
        return UserProfileHeaderItemViewHolder(parent.inflate(R.layout.view_holder_user_profile_header))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val vh = holder as UserProfileHeaderItemViewHolder
        val model = item as UserProfileHeaderItem

        // Both casts above throw if the adapter is handed the wrong holder or item type.
        val v = vh.itemView.findViewById<UserProfileHeaderView>(R.id.user_profile_header)

        val presenter = v.presenter
        // The presenter's view is set before bind so that bind and the calls below can reach it.
        presenter.view = v
        presenter.bind(model)
        val subscriptions = presenter.subscriptions

        // Each bind adds another subscription to the same composite, so rebinding one holder
        // accumulates subscriptions.
        subscriptions.add(
            presenter.userProfileBus.subscribe(UserProfileBus.avatarBitmaps, ProfileImagePickedAction(v))
        )

        // The logged-in user's own profile can be edited; other profiles get follow options
        if (presenter.item.userProfile.userId == presenter.userDetails.loggedInUserId) {
            presenter.view.showEditProfile()
        } else {
            presenter.view.showFollowOptions()
        }
    }
}
