package velrato.android.virtuagym.presentation.screen.home.me.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * Presenter of the account tab: shows who is logged in and opens the profile and the settings.
 */
class HomeMePresenter @Inject constructor() : Presenter() {
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails

    lateinit var view: View

    interface View {
        fun setUserName(name: String)
    }

    fun refresh() = view.setUserName(userDetails.fullName)

    fun onProfileClicked() = navigator.openUserProfile()

    fun onSettingsClicked() = navigator.openSettings()
}
