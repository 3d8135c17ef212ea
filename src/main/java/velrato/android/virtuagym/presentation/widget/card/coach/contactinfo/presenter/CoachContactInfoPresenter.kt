/*
 * Turns a coach profile published on CoachDetailsBus into contact rows on a card.
 * subscribeToCoachDetailsEvents registers showCoachProfile with the bus. Each profile then yields
 * at most three NavigationCardItem rows for phone, email and website, each tagged with a type
 * string. The presenter then either hides the card or sets its title, rows and visibility. view
 * must be set before the first profile arrives.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.contactinfo.presenter

import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.virtuagym.client.android.R
import rx.functions.Action1
import javax.inject.Inject

/**
 * Shows the phone, email and website of the coach whose profile is published on the bus.
 */
class CoachContactInfoPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    lateinit var view: View
    lateinit var coachProfile: CoachProfile

    fun subscribeToCoachDetailsEvents() {
        coachDetailsBus.subscribeToCoachProfileLoaded(Action1 { showCoachProfile(it) })
    }

    private fun showCoachProfile(profile: CoachProfile) {
        coachProfile = profile
        // Null or blank fields are dropped and the order stays phone, email, website; a profile
        // with only an email, for example, gives a single email row.
        val cards = listOfNotNull(
            profile.phone?.takeIf { it.isNotBlank() }
                ?.let { NavigationCardItem(android.R.drawable.ic_menu_call, customTitle = it, type = "type_phone") },
            profile.email?.takeIf { it.isNotBlank() }
                ?.let { NavigationCardItem(android.R.drawable.ic_dialog_email, customTitle = it, type = "type_email") },
            profile.link?.takeIf { it.isNotBlank() }
                ?.let { NavigationCardItem(android.R.drawable.ic_menu_view, customTitle = it, type = "type_website") }
        )
        // When no contact field is usable, the card is hidden and its title and rows are left as
        // they were.
        if (cards.isEmpty()) {
            view.hideCard()
            return
        }
        view.setCardTitle(resourceRetriever.getString(R.string.contact))
        view.showCards(cards)
        view.showCard()
    }

    interface View {
        fun showCard()
        fun hideCard()
        fun showCards(cards: List<NavigationCardItem>)
        fun setCardTitle(cardTitle: String)
        fun showCallConfirmationDialog()
    }
}
