/*
 * Carries the shared state of a club contact card and has no logic of its own. The card sets view
 * and item, fills the four collaborators, and reads them back when rows are tapped or dialog
 * options are picked.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import javax.inject.Inject

class ClubContactItemPresenter @Inject constructor() {

    interface View {

        fun showContactOptions(options: List<ClubContactOption>)

        fun showCards(cards: List<NavigationCardItem>)

    }

    /**
     * Every property here is lateinit, so reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    lateinit var item: ClubContactItem

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    internal lateinit var clubFeatures: ClubFeatures

    companion object

}
