/*
 * Fills the club card from one club emitted by AccountClubViewPresenter.loadData: icon, primary
 * colour, name and today's opening hours from ClubOpeningPeriodHandler. It hides the card when the
 * club is null.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.club

import velrato.android.common.domain.api.club.ClubOpeningPeriodHandler
import velrato.android.common.domain.model.club.Club

internal class AccountClubViewPresenterLoadDataSubscription(private val presenter: AccountClubViewPresenter) : (Club?) -> Unit {

    override fun invoke(club: Club?) {
        if (club != null) {
            // Uses the print logo when hasPrintLogo() is true, else the logo, else an empty url.
            val icon = if (club.hasPrintLogo()) club.printLogo!! else club.logo ?: ""

            presenter.view.setIcon(icon)
            presenter.view.setIconBackgroundColor(presenter.primaryColor.color)
            presenter.view.setName(club.name)

            val clubOpeningPeriodHandler = ClubOpeningPeriodHandler(club.openingHours)
            val openingHours = clubOpeningPeriodHandler.getOpeningHoursToday()
            presenter.view.setOpeningHours(openingHours)
        } else {
            presenter.view.hide()
        }
    }
}
