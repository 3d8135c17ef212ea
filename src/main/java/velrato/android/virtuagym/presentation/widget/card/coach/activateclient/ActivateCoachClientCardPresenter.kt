package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import kotlinx.coroutines.launch
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * Shown while the selected client has no user account yet; a tap opens the client with the invitation dialog.
 */
class ActivateCoachClientCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var navigator: Navigator

    lateinit var view: View

    fun reload() {
        presenterScope.launch {
            val client = coachClientRepository.findSelectedAsync()
            if (client != null && !client.hasUserId()) view.showActivation() else view.hideActivation()
        }
    }

    fun onActivateClicked() = navigator.openCoachClientDetail(false, true)

    interface View {
        fun showActivation()
        fun hideActivation()
    }
}
