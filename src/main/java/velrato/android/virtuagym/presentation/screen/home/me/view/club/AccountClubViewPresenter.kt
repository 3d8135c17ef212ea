/*
 * Loads the current club from ClubRepository and drives the account club card through
 * AccountClubView, so view must be set before loadData. Each call shows the loader. On a result it
 * shows the data area and hands the club to AccountClubViewPresenterLoadDataSubscription, which
 * fills or hides the card. On an error it hides both the loader and the card.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.club

import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.presentation.navigation.Navigator
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class AccountClubViewPresenter @Inject constructor() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubRepository: ClubRepository

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    lateinit var view: AccountClubView

    /**
     * Collects each loadData subscription, so every call adds one more.
     */
    val subscriptions = CompositeSubscription()

    interface AccountClubView {
        fun setIcon(url: String)
        fun setIconBackgroundColor(color: Int)
        fun setName(name: String)
        fun setOpeningHours(openingHours: String)
        fun hide()
        fun show()
        fun showData()
        fun showLoading()
        fun hideLoading()
    }

    /** Shows the active club on the card; the card is hidden when there is none. */
    fun loadData() {
        view.showLoading()
        subscriptions.add(clubRepository.selectCurrentClub().applySchedulers().subscribe({
            view.hideLoading()
            view.showData()
            // showData runs before the null check, so a null club shows the data area and then
            // hides the card.
            AccountClubViewPresenterLoadDataSubscription(this)(it)
        }, {
            view.hideLoading()
            view.hide()
        }))
    }

    fun onClubClicked() = navigator.openClub()
}
