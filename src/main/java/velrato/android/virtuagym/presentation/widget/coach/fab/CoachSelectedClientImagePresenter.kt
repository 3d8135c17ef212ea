/*
 * A presenter holding an injected Navigator and UserDetails, plus a View that can show a default
 * image, set a profile image by id or hide it.
 */
package velrato.android.virtuagym.presentation.widget.coach.fab

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator

import javax.inject.Inject

class CoachSelectedClientImagePresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails

    interface View {
        fun showDefaultImage()
        fun setProfileImage(imageId: String)
        fun hideProfileImage()
    }

    /**
     * lateinit, so it must be assigned before any call reaches the view.
     */
    lateinit var view: View
}
