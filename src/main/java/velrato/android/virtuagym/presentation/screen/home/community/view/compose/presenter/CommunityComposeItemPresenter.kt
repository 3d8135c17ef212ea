package velrato.android.virtuagym.presentation.screen.home.community.view.compose.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/** The "write a post" row at the top of the community stream. */
class CommunityComposeItemPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var navigator: Navigator

    fun onComposeClicked() = navigator.openComposePost()
}
