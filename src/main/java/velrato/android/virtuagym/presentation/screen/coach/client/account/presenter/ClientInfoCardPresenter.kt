/*
 * Builds the three account navigation cards for one coach client (general info, address and bank
 * details) and hands them to the attached view. ClientInfoCard assigns itself as view, loads the
 * selected client and calls populateCards. Each card carries a type key that the card's click
 * handler later matches to choose an edit screen. An address or account number that is null or
 * empty is replaced by a localized prompt string.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ClientInfoCardPresenter @Inject constructor() : Presenter() {

    /**
     * Must be assigned before populateCards runs, otherwise the lateinit access throws.
     */
    lateinit var view: View

    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    /**
     * Holds the repository subscription that ClientInfoCard.loadContent adds.
     */
    var subscriptions = CompositeSubscription()

    interface View {
        fun showCards(cards: List<NavigationCardItem>)
    }

    fun populateCards(client: CoachClient) {
        // First and last name joined by exactly one space.
        val clientFullNameString: String = client.firstname + " " + client.lastname
        val navigationCardItems = mutableListOf<NavigationCardItem>()
        navigationCardItems.add(NavigationCardItem(iconResId = R.drawable.ic_person, titleResId = R.string.client_info_general_info, customSubtitle = clientFullNameString, type = GENERAL_INFO_TYPE))

        // takeIf turns an empty street into null, so both null and "" fall through to the
        // add-address prompt.
        val addressOrEmptyMessage = client.street?.takeIf { it.isNotEmpty() } ?: resourceRetriever.getString(R.string.client_info_add_address)
        navigationCardItems.add(NavigationCardItem(iconResId = R.drawable.ic_location, titleResId = R.string.client_info_address, customSubtitle = addressOrEmptyMessage, type = ADDRESS_INFO_TYPE ))

        val bankDetailsTitle = client.accountNumber?.takeIf { it.isNotEmpty() } ?: resourceRetriever.getString(R.string.client_info_add_bank_details)
        navigationCardItems.add(NavigationCardItem(iconResId = R.drawable.ic_wallet, titleResId = R.string.client_info_bank_details, customSubtitle = bankDetailsTitle, type = BANK_DETAILS_TYPE ))
        // The view always receives exactly three cards, in the order general info, address, bank
        // details.
        view.showCards(navigationCardItems)
    }

    companion object {
        /**
         * These keys are matched in ClientInfoCard's click handler, so any change here must be
         * mirrored there.
         */
        const val GENERAL_INFO_TYPE = "general_info_type"
        const val ADDRESS_INFO_TYPE = "address_info_type"
        const val BANK_DETAILS_TYPE = "bank_details_type"
    }

}
