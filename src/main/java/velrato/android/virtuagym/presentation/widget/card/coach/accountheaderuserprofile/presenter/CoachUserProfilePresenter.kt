package velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus

import javax.inject.Inject

/**
 * Holds the view and injected dependencies for the coach profile header; the view is nullable so
 * it can be detached.
 */
class CoachUserProfilePresenter @Inject constructor() : Presenter() {

    interface View {
        fun setProfilePicture(userAvatar: String)
        fun setUserName(userDisplayName: String)
        fun showLoading()
        fun hideLoading()
    }

    /**
     * Null until a view attaches; callers must check before use.
     */
    var view: View? = null

    @Inject lateinit var profilePickerBus: ProfilePickerBus
    @Inject lateinit var userDetails: UserDetails

    /** Shows the user's name and picture. */
    fun refresh() {
        view?.setUserName(userDetails.fullName)
        view?.setProfilePicture(userDetails.avatarUrl)
    }

    /** A tap on the picture asks for a new one (whoever offers the picker listens to ProfilePickerBus). */
    fun onProfilePictureClicked() {
        ProfilePickerBus.voidSubject.onNext(null)
    }
}
