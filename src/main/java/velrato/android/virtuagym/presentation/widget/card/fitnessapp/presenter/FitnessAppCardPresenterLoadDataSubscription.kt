/*
 * Fills the card view from one loaded club and does nothing when the club is null.
 */
package velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter

import velrato.android.common.domain.model.club.Club

class FitnessAppCardPresenterLoadDataSubscription(private val presenter: FitnessAppCardPresenter) : (Club?) -> Unit {
    override fun invoke(club: Club?) {
        club?.let {

            presenter.view.setIcon(
                if (it.hasPrintLogo()) {
                    // Non-null is assumed whenever hasPrintLogo is true; otherwise the regular
                    // logo is used, or an empty string when it is missing.
                    it.printLogo!!
                } else {
                    it.logo ?: ""
                }
            )
            presenter.view.setIconBackgroundColor(presenter.primaryColor.getColor())

            presenter.view.setCardTitle(it.name)
            presenter.view.setDescriptionText(it.name)
        }
    }
}
