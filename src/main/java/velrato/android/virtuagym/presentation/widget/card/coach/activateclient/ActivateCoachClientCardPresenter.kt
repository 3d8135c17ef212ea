/*
 * Decides whether the activate-client card is shown. Inside presenterScope it fetches the selected
 * coach client and calls showActivation only when a client exists that has no user id.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import kotlinx.coroutines.launch
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

/**
 * Shown while the selected client has no user account yet.
 */
class ActivateCoachClientCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var coachClientRepository: CoachClientRepository

    lateinit var view: View

    fun reload() {
        presenterScope.launch {
            val client = coachClientRepository.findSelectedAsync()
            // When no client is selected, the card is hidden too; view must be set before reload,
            // because this line reads it.
            if (client != null && !client.hasUserId()) view.showActivation() else view.hideActivation()
        }
    }

    interface View {
        fun showActivation()
        fun hideActivation()
    }
}
