/*
 * Runs the coach's client list screen. onCreate builds the presenter and the dialogs by hand from
 * the fragment's Dagger component, and onViewCreated wires the search bar, swipe refresh,
 * paginated list and buttons, setting presenter.view as its last step. User events reach the
 * presenter through small listener classes that hold the fragment. The presenter answers through
 * the View methods below, which toggle widgets, open dialogs and set the toolbar title. activeFlag
 * follows bottom navigation selection and gates the toolbar and menu updates. onResume starts a
 * refresh and a count load, and onPause and onDestroy clear the presenter's subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.clients.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll

import dagger.internal.Preconditions

import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.search.ToolbarSearchListener
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.presentation.adapter.clientlist.view.CoachClientListAdapter
import velrato.android.virtuagym.presentation.screen.coach.home.clients.presenter.CoachHomeClientListPresenter
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.dialog.upgradeplan.UpgradeMembershipDialog
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_coach_client_list.*

class CoachHomeClientListFragment :
    Fragment(),
    CoachHomeClientListPresenter.View,
    BottomNavigationItem.BottomNavItemView {

    // Assigned in onCreate. onSelected and onDeselected check isInitialized first, since bottom
    // navigation may call them before onCreate has run.
    @Inject
    lateinit var presenter: CoachHomeClientListPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var dialogUpgradeMembership: UpgradeMembershipDialog

    @Inject
    lateinit var accent: AccentColor

    // Null until the first showLoadingError; hideProgress dismisses whichever dialog was stored
    // last.
    private var loadingDialog: LoadingDialog? = null

    // Starts true. onDeselected sets it false, and onSelected and hideBar set it true again. While
    // it is false, showFabAddClient, showAddButtonOnly and showClientCount do nothing. isActive
    // reports it to the presenter.
    private var activeFlag = true

    // Read by onPrepareOptionsMenu. showFabAddClient sets it false and showAddButtonOnly sets it
    // true, and each then invalidates the options menu so the new value is applied.
    private var isAddClientMenuItemVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Member injection of the fragment's dependencies from the fragment component
        val component = Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent
        // Each collaborator comes either from a component factory method or from a direct
        // construction, and is set field by field before the presenter gets a view in
        // onViewCreated.
        presenter = CoachHomeClientListPresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            model = component.createCoachClientListModel()
            navigator = component.createNavigator()
            memberPermissionsRepository = MemberPermissionsRepository()
            clubFeatures = component.createClubFeatures()
            userDetails = component.createUserDetails()
            coachMembershipInteractor = CoachMembershipInteractor()
            coachClientUnsubscribeInteractor = component.createCoachClientUnsubscribeInteractor()
            permissionRequester = component.createPermissionRequester()
            contactRetriever = ContactRetriever().apply {
                // Preconditions.checkNotNull throws a NullPointerException carrying this message
                // if the component returns null, so a missing context fails here rather than later
                // inside the retriever.
                context = Preconditions.checkNotNull(
                    component.applicationComponent.context(),
                    "Cannot return null from a non-@Nullable component method"
                )
            }
            analyticsInteractor = component.createFirebaseAnalyticsInteractor()
            syncWorkerManager = component.createSyncWorkerManager()
        }
        // These @Inject fields are assigned directly here, so they are set before onViewCreated or
        // any View callback uses them.
        dialogFactory = component.createDialogFactory()
        dialogUpgradeMembership = UpgradeMembershipDialog().apply {
            navigator = component.createNavigator()
            accentColor = Preconditions.checkNotNull(
                component.applicationComponent.accentColor(),
                "Cannot return null from a non-@Nullable component method"
            )
            coachMembershipInteractor = CoachMembershipInteractor()
        }
        accent = Preconditions.checkNotNull(
            component.applicationComponent.accentColor(),
            "Cannot return null from a non-@Nullable component method"
        )

        // Without this, the fragment gets no onCreateOptionsMenu, onPrepareOptionsMenu or
        // onOptionsItemSelected calls.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_coach_client_list, container, false)
    }

    // Makes the layout's toolbar the activity's support action bar and resets its title to the
    // plain clients string. onViewCreated, showClientCount and showClientListTitle all call it. It
    // does nothing while detached, and the cast requires the host to be an AppCompatActivity.
    fun setupToolbar() {
        if (activity != null) {
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar?.setTitle(R.string.clients)

            coach_client_list.elevateToolbarOnListScroll(toolbar)
        }
    }

    // Both stay null until their ViewStub is first inflated. A ViewStub can be inflated only once,
    // so later calls reuse these stored views.
    private var freemiumUpgradeButton: View? = null
    private var maxAmountOfClientsNotice: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        search_bar.initWithAccentColor()
        search_bar.fullWidthSearchBar()
        search_bar.setHint(R.string.search)
        search_bar.listener = SearchBarListener(this)

        setupToolbar()
        swipe_refresh.setOnRefreshListener(SwipeRefreshListener(this))

        coach_client_list.run {
            // The pagination handler below casts this manager to LinearLayoutManager, so it must
            // be set first and must be of that type.
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
        }

        paginationHandler = RecyclerViewPaginationHandler(
            coach_client_list,
            coach_client_list.layoutManager as LinearLayoutManager,
            10
        ).apply {
            // PageListener forwards each next-page event to the presenter, which tracks the page
            // itself.
            pageListener = PageListener(this@CoachHomeClientListFragment)
            handlePagination()
        }

        coachClientAdapter = CoachClientListAdapter(
            false,
            ClientItemClickListener(this)
        )

        coach_client_list.adapter = coachClientAdapter

        fab_extended.run {
            setIconResource(velrato.android.coaching.R.drawable.fab_add)
            setOnClickListener(ExtendedFabClickListener(this@CoachHomeClientListFragment))
        }
        fab_item_add.setOnClickListener(AddItemClickListener(this))
        fab_item_add_from_contacts.setOnClickListener(AddFromContactsClickListener(this))
        // Set last, so any presenter callback finds the list, adapter, pagination handler and
        // buttons already wired.
        presenter.view = this
    }

    private class SearchBarListener(
        private val view: CoachHomeClientListFragment
    ) : ToolbarSearchListener {
        override fun onOpen() {}
        override fun onClose() {}
        /**
         * A query that was already submitted is not forwarded again, so resubmitting the same text
         * does not trigger a second search.
         */
        override fun onSearch(searchQuery: String?, queryAlreadySubmitted: Boolean) {
            if (!queryAlreadySubmitted) {
                view.presenter.searchTextChanged(searchQuery, true)
            }
        }
        override fun onClear() {
            view.presenter.clearSearch()
        }
    }

    // Pads fab_collapsed with keyline1 on the left, top and right, and with the given dimension at
    // the bottom. getDimension returns pixels as a float, which toInt truncates. bringToFront
    // keeps the button drawn above its siblings, such as the upgrade banner.
    fun setFabBottomPadding(@DimenRes bottomPaddingRes: Int) {
        val fabBottomPadding = resources.getDimension(bottomPaddingRes).toInt()
        val fabClientPadding = resources.getDimension(velrato.android.coaching.R.dimen.keyline1).toInt()
        fab_collapsed.setPadding(
            fabClientPadding,
            fabClientPadding,
            fabClientPadding,
            fabBottomPadding
        )
        fab_collapsed.bringToFront()
    }

    // On the first call, inflates the banner stub, makes it full width with wrapped height, pins
    // it to the parent's bottom with keyline1 margins on every side, and routes its click to the
    // upgrade screen. Later calls only show it again. Both branches raise the FAB's bottom padding
    // so the FAB sits above the banner.
    override fun showUpgradeBanner() {
        if (freemiumUpgradeButton == null) {
            freemiumUpgradeButton = upgrade_button_stub.inflate().also {
                it.visible()
                val upgradeBtnParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                upgradeBtnParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                val fabMargin = resources.getDimension(velrato.android.coaching.R.dimen.keyline1).toInt()
                upgradeBtnParams.setMargins(fabMargin, fabMargin, fabMargin, fabMargin)
                it.layoutParams = upgradeBtnParams
            }
            setFabBottomPadding(velrato.android.coaching.R.dimen.fab_above_freemium_button)
            freemiumUpgradeButton?.setOnClickListener {
                presenter.navigator.navigateToUpgradeMembership()
            }
        } else {
            setFabBottomPadding(velrato.android.coaching.R.dimen.fab_above_freemium_button)
            freemiumUpgradeButton?.let {
                it.visible()
            }
        }
    }

    // Does nothing if the banner was never inflated. Otherwise it restores the FAB's bottom
    // padding to keyline1 and hides the banner.
    override fun hideUpgradeBanner() {
        if (freemiumUpgradeButton != null) {
            setFabBottomPadding(velrato.android.coaching.R.dimen.keyline1)
            freemiumUpgradeButton?.let {
                it.gone()
            }
        }
    }

    private class ExtendedFabClickListener(
        private val view: CoachHomeClientListFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            view.presenter.onExtendedFabClicked()
        }
    }

    private class AddItemClickListener(
        private val view: CoachHomeClientListFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            view.presenter.onAddItemClicked()
        }
    }

    private class AddFromContactsClickListener(
        private val view: CoachHomeClientListFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            view.presenter.onAddFromContactsClicked()
        }
    }

    lateinit var coachClientAdapter: CoachClientListAdapter

    companion object {}

    // onResume reloads the data, so subscriptions cleared here are restarted when the screen
    // returns.
    override fun onPause() {
        super.onPause()
        presenter.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        // The order is: the swipe spinner is stopped, the client list is refreshed, then the total
        // client count is loaded.
        presenter.run {
            view.showRefreshIndicator()
            refreshClients()
            loadTotalClientsAmount()
        }
    }

    override fun onDestroy() {
        // Subscriptions are cleared before super.onDestroy, so no presenter work is left pending
        // during teardown.
        presenter.clearSubscriptions()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu goes into the fragment's own toolbar, not into the passed menu.
        // onPrepareOptionsMenu then finds the item through findItem, or skips it if the item is
        // absent.
        // Cleared first: this runs again each time the activity's menu is rebuilt (on each resume).
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_coach_client_list)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_item_add)?.let { it ->
            it.isVisible = isAddClientMenuItemVisible
        }

        super.onPrepareOptionsMenu(menu)
    }

    // These three navigation item hooks are left empty; the title comes from showClientCount and
    // setupToolbar instead.
    override fun setTitle(title: String) {}

    override fun setInAnimation(inAnimationResId: Int) {}

    override fun setOutAnimation(outAnimationResId: Int) {}

    // Reactivates the gated updates, then tracks a screen view and reloads the client total, but
    // only once the presenter exists.
    override fun onSelected() {
        activeFlag = true
        if (::presenter.isInitialized) {
            presenter.trackScreenView()
            presenter.loadTotalClientsAmount()
        }
    }

    // Goes through the presenter's view to showProgress, which closes fab_collapsed. It then marks
    // the fragment inactive so toolbar and menu updates stop while another tab is shown.
    override fun onDeselected() {
        if (::presenter.isInitialized) {
            presenter.view.showProgress()
        }
        activeFlag = false
    }

    // The add item opens the permission warning dialog through hideClientsSection and consumes the
    // event. Any other item is left to the superclass.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_add -> {
                presenter.view.hideClientsSection()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showDiamondLimitDialog() {
        val dialog = dialogFactory.createMessageDialogFromResource(
            R.string.warning_limit_clients_reached
        )
        dialog.show()
    }

    override fun hideSearchBar() {
        search_bar.gone()
    }

    override fun showNoSearchResults() {
        showNoContent(velrato.android.coaching.R.drawable.ic_no_search_results, getString(R.string.no_content_coach_clients))
        no_content?.applyPrimaryColor()
    }

    override fun showAddClientOption() {
        fab_extended?.visible()
    }

    // Hides the menu's add item. invalidateOptionsMenu makes onPrepareOptionsMenu run again with
    // the new flag.
    override fun showFabAddClient() {
        if (activity != null && activeFlag) {
            isAddClientMenuItemVisible = false
            (activity as AppCompatActivity).invalidateOptionsMenu()
        }
    }

    override fun showAddClientFab() {
        fab_collapsed?.visible()
    }

    override fun hideMembershipLimit() {
        maxAmountOfClientsNotice?.gone()
    }

    override fun hideAddClientButton() {
        fab_extended?.gone()
    }

    override fun hideEmptyState() {
        fab_collapsed?.gone()
    }

    // The options come from the add_client_options string array. Position 0 opens the add client
    // screen, and any other position starts the add-from-contacts flow. The dialog is dismissed
    // after either choice.
    override fun openAddClientScreen() {
        val options = resources.getStringArray(R.array.add_client_options)
        dialogFactory
            .createOptionsDialog(
                listOf(*options),
                DialogInterface.OnClickListener { dialogInterface: DialogInterface, position: Int ->
                    if (position == 0) {
                        presenter.navigator.navigateToAddClient()
                    } else {
                        presenter.onAddFromContactsClicked()
                    }
                    dialogInterface.dismiss()
                }
            )
            .show()
    }

    // Needs an attached activity: when activity is null, nothing is shown. The dialog is added
    // under an empty tag.
    override fun showUpgradeMembership() {
        activity?.supportFragmentManager?.let {
            dialogUpgradeMembership.show(it, "")
        }
    }

    override fun hideClientsSection() {
        val dialog = dialogFactory.createMessageDialogFromResource(
            R.string.permission_warning_add_client
        )
        dialog.show()
    }

    // Joins the two formatted strings with one space, so with a limit of 3 the message is the
    // max-clients warning for "3" followed by the unsubscribe question naming the client. OK
    // passes this client to onUnsubscribeClientClicked and then dismisses the dialog; cancel only
    // dismisses it.
    override fun showClientItem(coachClient: CoachClient, maxAllowedClients: Int) {
        val maxClientReachedMessage = getString(R.string.freemium_warning_max_clients, maxAllowedClients.toString())
        val unsubscribeMessage = getString(R.string.want_to_unsubscribe, coachClient.fullName)
        val message = "$maxClientReachedMessage $unsubscribeMessage"

        val promptDialog = dialogFactory.createPromptDialogWithIconAndMessage(
            null,
            message,
            R.string.unsubscribe
        )

        promptDialog.listener =
            object : OkCancelDialog.Listener {
                override fun onOk(dialog: Dialog?) {
                    presenter.onUnsubscribeClientClicked(coachClient)
                    dialog?.dismiss()
                }

                override fun onCancel(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            }

        promptDialog.show()
    }

    // The first call inflates the notice stub, which must inflate to a TextView or the cast
    // throws. The text is rewritten on every call, with the limit passed as an Int format
    // argument.
    override fun showClientLimit(maxAllowedClients: Int) {
        if (maxAmountOfClientsNotice == null) {
            maxAmountOfClientsNotice = notice_stub
                .inflate()
                .apply {
                    visible()
                } as TextView
        } else {
            maxAmountOfClientsNotice?.visible()
        }

        maxAmountOfClientsNotice?.text = getString(
            R.string.freemium_warning_max_clients_for_coaching,
            maxAllowedClients
        )
    }

    override fun showUnsubscribeError() {
        val dialog = dialogFactory.createMessageDialogFromResource(
            velrato.android.coaching.R.string.signuplogin_error_network_message
        )
        dialog.show()
    }

    override fun showClients(clientList: List<CoachClientListItem>) {
        // Resets the pagination handler so page tracking restarts with this fresh list, then
        // replaces the adapter's items. notifyDataSetChanged redraws every row.
        paginationHandler.reset()
        coachClientAdapter.items = clientList.toMutableList()
        coachClientAdapter.submitList(clientList)
        coachClientAdapter.notifyDataSetChanged()
    }

    override fun appendClients(clientList: List<CoachClientListItem>) {
        // The adapter is a ListAdapter: the page must be submitted for its rows to count and show.
        coachClientAdapter.addItems(clientList)
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun showProgress() {
        fab_collapsed?.close(false)
    }

    // Creates a new non-cancelable LoadingDialog with the please-wait text and the accent tint on
    // each call. It needs an attached activity: when activity is null the field becomes null and
    // the !! throws.
    override fun showLoadingError() {
        loadingDialog = activity?.let {
            LoadingDialog(it, velrato.android.coaching.R.string.please_wait)
        }
        loadingDialog!!.tintColor = accent.getColor()
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.show()
    }

    override fun isActive(): Boolean {
        return activeFlag
    }

    override fun isRefreshing(): Boolean {
        // Reports false when the layout's view is gone and swipe_refresh is null.
        return swipe_refresh?.isRefreshing == true
    }

    // Despite its name this stops the spinner: resume, a swipe and a failed sync call it, and a
    // spinning SwipeRefreshLayout takes no further pull.
    override fun showRefreshIndicator() {
        swipe_refresh?.isRefreshing = false
    }

    override fun showContent() {
        no_content.gone()
    }

    override fun hideLoadingIndicator() {
        coach_client_list.visible()
    }

    override fun hideRefreshing() {
        coach_client_list.gone()
    }

    // Does nothing while inactive or detached. Otherwise it reattaches the toolbar and appends the
    // count in parentheses, so a count of 12 gives the clients title plus " (12)" and a count of 0
    // leaves the plain title.
    override fun showClientCount(count: Int) {
        if (activity != null && activeFlag) {
            setupToolbar()
            var title = getString(R.string.clients)
            if (count > 0) {
                title += " ($count)"
            }
            (activity as AppCompatActivity).supportActionBar!!.title = title
        }
    }

    // The male and female variants differ only in the drawable and share the same no-clients text.
    override fun showNoClientsMale() {
        showNoContent(R.drawable.ic_gender_profiles_male, getString(R.string.coach_no_clients))
    }

    override fun showNoClientsFemale() {
        showNoContent(R.drawable.ic_gender_profiles_female, getString(R.string.coach_no_clients))
    }

    // Besides scrolling the list back to its first row, this marks the fragment active again.
    override fun hideBar() {
        activeFlag = true
        coach_client_list.scrollToPosition(0)
    }

    override fun showClientListTitle() = setupToolbar()

    override fun showActionButton() {
        search_bar.visible()
    }

    // Sets the icon and text, then makes the view visible. Both steps are skipped when no_content
    // is null.
    fun showNoContent(@DrawableRes image: Int, text: String) {
        no_content?.run {
            setIconAndText(image, text)
        }
        no_content?.visibility = View.VISIBLE
    }

    // Restores the add item in the options menu; the counterpart of showFabAddClient.
    override fun showAddButtonOnly() {
        if (activity != null && activeFlag) {
            isAddClientMenuItemVisible = true
            (activity as AppCompatActivity).invalidateOptionsMenu()
        }
    }

    // Set in onViewCreated. showClients calling reset before then would throw
    // UninitializedPropertyAccessException.
    private lateinit var paginationHandler: RecyclerViewPaginationHandler

    private class SwipeRefreshListener(
        private val view: CoachHomeClientListFragment
    ) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            view.presenter.onSwipe()
        }
    }

    class ClientItemClickListener(
        private val view: CoachHomeClientListFragment
    ) : CoachClientListAdapter.ItemClickListener {
        /**
         * A click and a toggle both reach the same presenter method, so they are handled the same
         * way.
         */
        override fun onItemClicked(item: CoachClientListItem) {
            view.presenter.onItemClicked(item)
        }

        override fun onItemToggled(item: CoachClientListItem) {
            view.presenter.onItemClicked(item)
        }
    }

    private class PageListener(
        private val view: CoachHomeClientListFragment
    ) : RecyclerViewPaginationHandler.NextPageListener {
        /**
         * nextPageIndex is ignored; presenter.onNewPage gets no arguments, so the presenter
         * decides which page to load next.
         */
        override fun onNextPage(nextPageIndex: Int) {
            view.presenter.onNewPage()
        }
    }
}
