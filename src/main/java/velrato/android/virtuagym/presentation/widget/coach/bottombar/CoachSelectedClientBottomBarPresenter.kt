/*
 * A presenter holding an injected Navigator and UserDetails, plus a View that must be assigned
 * before use and can receive a label name.
 */
package velrato.android.virtuagym.presentation.widget.coach.bottombar

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator

import javax.inject.Inject

class CoachSelectedClientBottomBarPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    interface View {
        fun setLabelText(name: String)
    }

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: View
}
