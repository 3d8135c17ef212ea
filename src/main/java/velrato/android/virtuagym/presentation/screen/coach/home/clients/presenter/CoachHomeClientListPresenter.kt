/*
 * Drives a coach's client list screen: it loads pages of clients and the total client count from
 * the model on Rx schedulers, then pushes the results into the View interface. refreshClients is
 * the central entry point. It reloads the membership, resets paging, recounts clients and redraws
 * the first page. Search changes, swipe refresh and a successful unsubscribe all route through it.
 * The client count and membership it stores are then read by the add-client gate and by item click
 * handling, and model and unsubscribe subscriptions are kept in one composite so
 * clearSubscriptions can cancel them together.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.clients.presenter

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import android.text.TextUtils
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.onWorkFinished
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.Gender
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The nested function classes are the callbacks; the plain ones take the presenter explicitly,
 * while the inner ones reach its fields directly.
 */
public class CoachHomeClientListPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var coachClientUnsubscribeInteractor: CoachClientUnsubscribeInteractor
    @Inject lateinit var permissionRequester: PermissionRequester
    @Inject lateinit var contactRetriever: ContactRetriever
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var model: CoachClientListModel
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var memberPermissionsRepository: MemberPermissionsRepository
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var userDetails: UserDetails

    /**
     * The screen assigns itself here; it must be set before any method below runs, since every
     * path ends in a View call and a lateinit read throws if unset.
     */
    lateinit var view: View

    private val subscriptions = CompositeSubscription()
    /**
     * Stays 0 until the first count arrives, so until then the limit checks treat the coach as
     * having no clients.
     */
    private var clientCount: Int = 0
    /**
     * Assigned only in refreshClients; runIfBelowClientLimit, onItemClicked and the count callback
     * read it, so refreshClients must have run first or the lateinit read throws.
     */
    private lateinit var coachMembership: CoachMembership

    fun loadTotalClientsAmount() {
        // The callback stores the count through the lambda before updating any views, so the limit
        // checks it runs see the new value.
        val subscription = model.countCoachClients()
                .applySchedulers()
                .subscribeSafely(OnCoachClientsCounted({ count: Int -> this.clientCount = count }))

        subscriptions.add(subscription)
    }

    // Runs the function only if freemium coaching is off or the client limit is not reached
    public fun runIfBelowClientLimit(function: () -> Unit) {
        // Example: with maxClients 5 and clientCount 5 on freemium coaching, a DIAMOND membership
        // gets the diamond limit dialog and any other type gets the upgrade prompt; the function
        // is not run.
        if (clubFeatures.isFreemiumCoaching() && clientCount >= coachMembership.maxClients) {
           if (coachMembership.type == CoachMembership.Type.DIAMOND) {
               view.showDiamondLimitDialog()
           } else {
               view.showUpgradeMembership()
           }
        } else {
            // Reached when freemium is off or the count is below the limit; with 4 of 5 clients
            // the function runs.
            if (clubFeatures.isFreemiumCoaching()) {
                // if freemium and client count >= max clients
                if (clientCount >= coachMembership.maxClients) {
                    view.showDiamondLimitDialog()
                } else {
                    function()
                }
            } else {
                function()
            }
        }
    }

    public fun pickContact() {
        // The callback receives the permission result; a denial falls back to the manual
        // add-client screen instead of dropping the action.
        permissionRequester.requestPermission(Manifest.permission.READ_CONTACTS, Action1<PermissionResult> { permissions ->
            if (permissions.allGranted()) {
                // 13 is the request code of the picked contact result
                navigator.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 13, null)
            } else {
                navigator.openAddClient()
            }
        })
    }

    public fun saveCoachClient(coachClient: CoachClient) {
        // The client is stored in preferences as the selected one before navigating home.
        model.clientDataMapper.saveSelectedToPrefs(coachClient)
        navigator.navigateToHome(false)
    }

    private class OnExtendedAddClientClicked(
            private val presenter: CoachHomeClientListPresenter
    ) : () -> Unit {
        override fun invoke() {
            presenter.view.openAddClientScreen()
        }
    }

    override fun trackScreenView() {
        // Skips tracking while the screen is not visible, so loads in the background are not
        // counted as views.
        if (view.isVisible()) analyticsInteractor.trackScreen(AnalyticsScreen.COACH_HOME_CLIENT_LIST)
    }

    public fun refreshClients() {
        // Re-read on every refresh so a changed membership type or limit applies to the gate and
        // badges.
        coachMembership = coachMembershipInteractor.getCoachMembership()
        // Resets paging so the next onNewPage asks for page 2.
        page = 1
        // The count runs in its own subscription alongside the page load, so the two results
        // arrive independently.
        loadTotalClientsAmount()
        val subscription = model.getItemsForPage(1)
                .applySchedulers()
                .subscribeSafely { items: List<CoachClientListItem> ->
                    if (items.isNotEmpty()) {
                        view.showContent()
                        view.hideLoadingIndicator()
                        view.showClients(items)
                    } else {
                        // TextUtils.isEmpty treats both null and "" as empty, so after clearSearch
                        // sets the query to null the gender-based empty message is shown instead
                        // of the no-search-results one.
                        if (!TextUtils.isEmpty(model.searchQuery)) {
                            view.showNoSearchResults()
                        } else if (userDetails.gender == Gender.MALE) {
                            view.showNoClientsMale()
                        } else {
                            view.showNoClientsFemale()
                        }

                        view.hideRefreshing()
                    }
                }

        subscriptions.add(subscription)
    }

    private class OnFabItemAddClientFromContactsClicked(
            private val presenter: CoachHomeClientListPresenter
    ) : () -> Unit {
        override fun invoke() {
            presenter.pickContact()
        }
    }

    private class OnFabItemAddClientClicked(
            private val presenter: CoachHomeClientListPresenter
    ) : () -> Unit {
        override fun invoke() {
            presenter.navigator.openAddClient()
        }
    }

    private class OnSwipeToRefreshFailure(
            private val presenter: CoachHomeClientListPresenter
    ) : (SyncWorker.SyncFailure) -> Unit {

        override fun invoke(failure: SyncWorker.SyncFailure) {
            // Only reacts while the view still reports a refresh in progress.
            if (presenter.view.isRefreshing()) {
                presenter.view.showRefreshIndicator()
            }
        }
    }

    private inner class SwipeToRefreshForPermittedUsers : () -> Unit {
        override fun invoke() {
            // Nothing happens unless the view is in refreshing state. The list is redrawn at once
            // from current data, then a coach client sync is queued and the list is refreshed
            // again when that work finishes; failures go to OnSwipeToRefreshFailure.
            if (view.isRefreshing()) {
                view.showRefreshIndicator()
                refreshClients()
                view.showActionButton()
                // The clients are synced (new ones sent first) and listed again once it ends.
                syncWorkerManager.appendSync(FitnessSyncWorkerType.COACH_CLIENTS_SYNC.type)
                    .onWorkFinished({ refreshClients() }, OnSwipeToRefreshFailure(this@CoachHomeClientListPresenter))
            }
        }
    }

    private class OnLoadNextPage(
            private val presenter: CoachHomeClientListPresenter
    ) : (List<CoachClientListItem>) -> Unit {
        override fun invoke(items: List<CoachClientListItem>) {
            // Appends rather than replaces, so earlier pages stay on screen.
            presenter.view.appendClients(items)
        }
    }

    private fun isClientLimitExceeded() : Boolean {
        // Strictly greater: 6 clients against a limit of 5 gives true, while 5 of 5 gives false.
        return clientCount > coachMembership.maxClients
    }

    private class OnUnsubscribeError(
            private val presenter: CoachHomeClientListPresenter
    ) : (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            // Progress is hidden before the error is shown, so the screen does not stay in its
            // loading state.
            presenter.view.hideProgress()
            presenter.view.showUnsubscribeError()
        }
    }

    private inner class OnUnsubscribeSuccess : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            // The Boolean is ignored; any success hides progress and reloads the list through
            // refreshClients, which also recounts clients.
            view.hideProgress()
            refreshClients()
        }
    }

    private inner class OnCoachClientsCounted(
            private val setClientCount: (Int) -> Unit
    ) : (Int) -> Unit {

        override fun invoke(clients: Int) {
            // Stored first because isClientLimitExceeded and the banner check below read the
            // field, not this argument.
            setClientCount(clients)
            view.showClientCount(clients)

            // Show limit badge if > paid limit on freemium coaching
            if (clubFeatures.isFreemiumCoaching()) {
                if (isClientLimitExceeded()) {
                    view.showClientLimit(coachMembership.maxClients)
                } else {
                    view.hideMembershipLimit()
                }
            }

            // Show upgrade banner if coach clients and on free membership
            if (clubFeatures.isFreemiumCoaching() && coachMembership.type == CoachMembership.Type.FREE && clientCount > 0) {
                view.showUpgradeBanner()
            } else {
                view.hideUpgradeBanner()
            }

            val canCreateMember = memberPermissionsRepository.hasPermission(MemberPermissionsOption.CREATE_MEMBER)

            // Switch out views based on permissions and client count
            if (canCreateMember && clientCount > 0) {
                view.showClientListTitle()
                view.showActionButton()
                view.showAddClientFab()
                view.showFabAddClient()
            } else if(canCreateMember) {
                view.hideEmptyState()
                view.hideAddClientButton()
                view.showAddClientOption()
                view.showFabAddClient()
            } else if(clientCount > 0) {
                view.hideEmptyState()
                view.showClientListTitle()
                view.showActionButton()
                view.showAddButtonOnly()
            } else {
                view.hideEmptyState()
                view.showClientListTitle()
                view.hideAddClientButton()
                view.showAddButtonOnly()
            }
        }
    }

    private class OnContactPicked(
            private val presenter: CoachHomeClientListPresenter
    ) : (ContactRetriever.ContactDetails) -> Unit {
        override fun invoke(contactDetails: ContactRetriever.ContactDetails) {
            presenter.navigator.addClientFromContact(contactDetails)
        }
    }

    /**
     * Implemented by the screen. Besides drawing, the presenter queries isRefreshing and isVisible
     * to decide whether to react to swipes and sync failures and whether to track a screen view.
     */
    public interface View {

        public fun showClientListTitle()

        public fun showClientLimit(limit : Int)

        public fun showDiamondLimitDialog()

        public fun showRefreshIndicator()

        public fun showProgress()

        public fun hideLoadingIndicator()

        public fun showContent()

        public fun isRefreshing(): Boolean

        public fun hideProgress()

        public fun hideRefreshing()

        public fun showClients(data: List<CoachClientListItem>)

        public fun hideEmptyState()

        public fun showNoClientsMale()

        public fun showNoClientsFemale()

        public fun showNoSearchResults()

        public fun hideSearchBar()

        public fun hideClientsSection()

        public fun showLoadingError()

        public fun isActive(): Boolean

        public fun showClientItem(coachClient: CoachClient, maxAllowedClients: Int)

        public fun showUnsubscribeError()

        public fun hideMembershipLimit()

        public fun showActionButton()

        public fun showAddClientFab()

        public fun showUpgradeBanner()

        public fun hideAddClientButton()

        public fun showFabAddClient()

        public fun appendClients(items: List<CoachClientListItem>)

        public fun hideUpgradeBanner()

        public fun showUpgradeMembership()

        public fun showAddClientOption()

        public fun isVisible(): Boolean

        public fun showClientCount(count : Int)

        public fun showAddButtonOnly()

        public fun openAddClientScreen()
    }

    /**
     * Current page of the list; it is 1 after refreshClients and goes up by one on every
     * onNewPage.
     */
    private var page = 1

    fun onContactPicked(contactUri: android.net.Uri) {
        // Resolves the contact URI to its details synchronously, then passes them to
        // navigator.addClientFromContact.
        OnContactPicked(this).invoke(contactRetriever.retrieveContactDetails(contactUri))
    }

    fun onNewPage() {
        // Increments first, then passes the page number as onLoadNextPage's argument, which the
        // model receives as the page to load.
        page++
        onLoadNextPage(page)
    }

    fun searchTextChanged(query: String?, submitted: Boolean) {
        // Every change reloads from page 1 with the new query, whether or not it was submitted.
        model.searchQuery = query
        refreshClients()
    }

    fun clearSearch() {
        model.searchQuery = null
        refreshClients()
    }

    fun clearSubscriptions() {
        // CompositeSubscription.clear unsubscribes all held subscriptions but leaves the composite
        // usable, so later loads can still be added. The sync started by a swipe is not held here.
        subscriptions.clear()
    }

    /**
     * These three handlers go through the client limit gate, so on freemium coaching adding is
     * blocked once the count reaches the limit.
     */
    fun onExtendedFabClicked() = runIfBelowClientLimit(OnExtendedAddClientClicked(this))

    fun onAddItemClicked() = runIfBelowClientLimit(OnFabItemAddClientClicked(this))

    fun onAddFromContactsClicked() = runIfBelowClientLimit(OnFabItemAddClientFromContactsClicked(this))

    fun onSwipe() = SwipeToRefreshForPermittedUsers().invoke()

    /** Above the membership's client limit a client can only be unsubscribed; otherwise it opens. */
    fun onItemClicked(item: CoachClientListItem) {
        // Uses the strict check, so at exactly the limit the client still opens. Example: with a
        // limit of 5 and 6 clients, the limited item dialog is shown instead.
        if (clubFeatures.isFreemiumCoaching() && isClientLimitExceeded()) {
            view.showClientItem(item.coachClient, coachMembership.maxClients)
        } else {
            // The selection is stored in preferences before navigating, the same way
            // saveCoachClient does it.
            model.clientDataMapper.saveSelectedToPrefs(item.coachClient)
            navigator.openCoachClientDetail(false)
        }
    }

    /** Unsubscribes the client on the server, deletes it here and reloads the list. */
    fun onUnsubscribeClientClicked(coachClient: CoachClient) {
        view.showLoadingError()
        // The result of the remote unsubscribe feeds the local delete, and map turns whatever it
        // emits into true for OnUnsubscribeSuccess. An error in either step goes to
        // OnUnsubscribeError, which hides progress and shows the unsubscribe error.
        subscriptions.add(coachClientUnsubscribeInteractor.unsubscribeOnRemote(coachClient)
            .flatMap { CoachClientUnsubscribeInteractor.deleteCoachClient(coachClientUnsubscribeInteractor, it) }
            .map { true }
            .applySchedulers<Boolean, Boolean>()
            .subscribe({ OnUnsubscribeSuccess().invoke(it) }, { OnUnsubscribeError(this).invoke(it) }))
    }

    public fun onLoadNextPage(lastVisibleIndex: Int) {
        // Results go to OnLoadNextPage, which appends them to the items already shown.
        val subscription = model.getItemsForPage(lastVisibleIndex)
                .applySchedulers()
                .subscribeSafely(OnLoadNextPage(this))

        subscriptions.add(subscription)
    }
}
