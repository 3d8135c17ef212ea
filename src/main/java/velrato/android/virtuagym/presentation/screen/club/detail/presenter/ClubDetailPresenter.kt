/*
 * Fills a club's detail page. loadClubItemAction takes a ClubDetailItem, stores it and pushes its
 * contact, opening hours, location and services into the View. Each card is shown or hidden by
 * whether the item has data for it, and the add and switch controls follow the user's membership.
 * onAddClubSuccess and onAddClubFailed close the loading dialog and report how adding the club
 * went. The view must be assigned before any of these run, and subscriptions is exposed so the
 * screen can clear it.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItem
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItemMapper
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesItem
import velrato.virtuagym.client.android.R
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Shows a club's contact, opening hours, location and services, and adds a club the user is not a member
 * of yet to the user's clubs.
 */
class ClubDetailPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var clubRequester: ClubRequester
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var clubRepository: ClubRepository
    @Inject lateinit var clubDetailItemMapper: ClubDetailItemMapper
    /**
     * Its hasClub answer decides membership in loadClubItemAction, which in turn sets the add and
     * switch controls.
     */
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var switchClub: SwitchClub
    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * lateinit: any callback that runs before the screen assigns itself throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * A single collection for the page's Rx work, so the screen can stop all of it with one clear
     * call.
     */
    val subscriptions = CompositeSubscription()

    /**
     * The last item loadClubItemAction showed; null until one has been loaded.
     */
    var clubDetailItem: ClubDetailItem? = null

    /**
     * The calls the presenter makes into its screen. getClubItem and isFromClubSwitcher are the
     * ones that return values to the presenter.
     */
    interface View {
        fun getClubItem(): ClubDetailItem?
        fun isFromClubSwitcher(): Boolean
        fun setClubName(contact: ClubContactItem)
        fun setContact(item: ClubContactItem)
        fun setLocation(item: ClubLocationItem)
        fun setServices(item: ClubServicesItem)
        fun setOpeningHours(item: ClubOpeninghoursItem)
        fun setSwitchClubVisible(visible: Boolean)
        fun showMessage(message: String)
        fun showAddingClubDialog()
        fun dismissLoadingDialog()
        fun showAddClubButton()
        fun hideAddClubButton()
        fun showServicesCard()
        fun hideServicesCard()
        fun showLocationCard()
        fun hideLocationCard()
        fun showOpeningHoursCard()
        fun hideOpeningHoursCard()
    }

    /** Shows the loaded club: each section only when the club has data for it. */
    val loadClubItemAction: (ClubDetailItem) -> Unit = { item ->
        clubDetailItem = item
        view.setClubName(item.contact)
        view.setContact(item.contact)
        item.openingHours?.let { view.setOpeningHours(it); view.showOpeningHoursCard() } ?: view.hideOpeningHoursCard()
        item.location?.let { view.setLocation(it); view.showLocationCard() } ?: view.hideLocationCard()
        item.services?.let { view.setServices(it); view.showServicesCard() } ?: view.hideServicesCard()
        val isMember = userDetails.hasClub(item.clubId)
        if (isMember) view.hideAddClubButton() else view.showAddClubButton()
        // Another of the user's clubs can be switched to from a club of hers, unless the page was opened
        // from the club finder's results (Navigator.openClubDetail sets extra_is_from_club_switcher).
        view.setSwitchClubVisible(isMember && !view.isFromClubSwitcher())
    }

    /**
     * After a successful add, the page drops its add button and confirms with a message, whatever
     * the response holds.
     */
    fun onAddClubSuccess(response: Any?) {
        view.dismissLoadingDialog()
        view.hideAddClubButton()
        view.showMessage(resourceRetriever.getString(R.string.club_added_to_my_clubs))
    }

    /**
     * The error itself is not shown; the user gets a generic try-again message, and the add button
     * stays as it was.
     */
    fun onAddClubFailed(error: Throwable) {
        view.dismissLoadingDialog()
        view.showMessage(resourceRetriever.getString(R.string.error_something_wrong_try_again))
    }
}
