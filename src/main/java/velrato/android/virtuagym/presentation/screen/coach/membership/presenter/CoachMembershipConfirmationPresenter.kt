/*
 * Confirmation screen for a coach membership: the presenter holds an injected membership
 * interactor and a view that shows the silver, gold or diamond icon and text, a dialog, and
 * confetti.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import javax.inject.Inject

class CoachMembershipConfirmationPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    /**
     * Late-initialized, so it must be assigned before anything calls the view.
     */
    lateinit var view: View

    interface View {
        fun setSilverIcon()
        fun setGoldIcon()
        fun setDiamondIcon()
        fun setSilverMembershipText()
        fun setGoldMembershipText()
        fun setDiamondMembershipText()
        fun showDialog()
        fun startConfetti()
        fun stopConfetti()
    }

}
