package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter

import android.graphics.Bitmap
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.screen.profile.UserProfileBus
import velrato.android.virtuagym.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import javax.inject.Inject

/** The header of a user profile: avatar, name and place; a tap on the avatar goes to the profile screen through the bus. */
class UserProfileHeaderItemPresenter @Inject constructor() {

    interface View {
        fun showName(name: String)
        fun showAvatar(imageId: String)
        fun showLocation(location: String)
        fun setImage(bitmap: Bitmap)
        fun showEditProfile()
        fun showFollowOptions()
    }

    @Inject lateinit var userProfileBus: UserProfileBus
    @Inject lateinit var userDetails: UserDetails

    lateinit var view: View
    lateinit var item: UserProfileHeaderItem
    val subscriptions = CompositeSubscription()

    fun bind(item: UserProfileHeaderItem) {
        this.item = item
        val profile = item.userProfile
        view.showName(profile.userDisplayname)
        view.showAvatar(profile.userAvatar)
        view.showLocation(listOf(profile.city, profile.countryCode).filter { it.isNotBlank() && it != "-" }.joinToString(", "))
    }

    fun onAvatarClicked() = UserProfileBus.headerItems.onNext(item)
}
