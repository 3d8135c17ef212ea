package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter

import android.graphics.Bitmap
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.UserDetails
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.screen.profile.UserProfileBus
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileFollowInteractor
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
    @Inject lateinit var followInteractor: UserProfileFollowInteractor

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

    /** The follow control: follows (or unfollows) the user, and shows the new state once the server took it. */
    fun onFollowClicked() {
        val profile = item.userProfile
        subscriptions.add(followInteractor.follow(profile.userId, !profile.userFollowing).subscribe({
            if (it.isSuccess) { profile.userFollowing = !profile.userFollowing; view.showFollowOptions() }
        }, { Logger.recordException(it) }))
    }
}
