/*
 * Drives a screen where a coach picks clients from a paged, searchable list and hands them back as
 * weights. Each page from the model is marked against the interactor's selection. Page 1 replaces
 * the local clients list, which mirrors the view's list, and later pages extend it. The click
 * handlers keep three things in step: the interactor's selected items, the selected-clients row in
 * the view, and the selected flag on list items. Call setView before initialize, because view is
 * lateinit, and call dispose to drop loads that are still pending.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.presenter

import velrato.android.common.data.Gender
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.presentation.screen.coach.client.select.model.CoachClientSelectInteractor
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Picks clients of the active club (searchable, paged); the selection is returned to the caller
 * as the clients' weights.
 */
class SelectCoachClientPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Implemented by the screen; the presenter only pushes state into it and never reads anything
     * back.
     */
    interface View {
        fun addClients(clients: List<CoachClientListItem>)
        fun setClients(clients: List<CoachClientListItem>)
        fun animateSelectedClientList(visible: Boolean)
        fun hideNoContent()
        fun hideSearchMenu()
        fun notifyClientChanged(index: Int)
        fun showSearchMenu()
        fun addSelectedClient(client: CoachClientListItem)
        fun scrollSelectedClientsToEnd()
        fun removeSelectedClient(client: CoachClientListItem)
        fun hideClientList()
        fun showClientList()
        fun showNoActiveMaleClients()
        fun showNoActiveFemaleClients()
        fun showNoSearchResults()
        fun showSelectedClientList()
        fun hideSelectedClientList()
        fun showFab()
        fun hideFab()
        fun returnSelectedUsers(clients: List<UserWeight>)
        fun showMaxClientsSelected(maxSelectedClients: Int)
        fun showActionRequiresClient()
    }

    /**
     * Holds the current search query: getItemsForPage uses it, and showContentState reads it to
     * choose the empty message.
     */
    @Inject lateinit var model: CoachClientListModel
    /**
     * Keeps the selection across pages and searches; loadPage marks items against it and
     * onContinueClicked turns it into the result.
     */
    @Inject lateinit var selectInteractor: CoachClientSelectInteractor
    /**
     * Read only to choose between the male and female empty-state messages.
     */
    @Inject lateinit var userDetails: UserDetails

    /**
     * Any presenter method that touches the view throws if it runs before setView.
     */
    lateinit var view: View
        private set
    /**
     * Holds every page load; clear() unsubscribes them but leaves the composite usable, so
     * loadPage still works after dispose.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Holds the same items in the same order as the view's list, so an index found here is the
     * adapter position passed to notifyClientChanged.
     */
    private val clients = mutableListOf<CoachClientListItem>()

    fun setView(view: View) {
        this.view = view
    }

    /**
     * Nothing is selected yet, so the selected row and the continue button start hidden.
     */
    fun initialize() {
        view.hideSelectedClientList()
        view.hideFab()
        loadPage(1)
    }

    fun onResume() {}

    fun dispose() {
        subscriptions.clear()
    }

    /**
     * A new query restarts at page 1, so its result replaces the list instead of appending to it.
     */
    fun onSearchQueryChanged(query: String) {
        model.searchQuery = query
        loadPage(1)
    }

    fun onLoadNextPage(page: Int) {
        loadPage(page)
    }

    /**
     * Results are handled on the main thread before they touch the view or clients. Errors are
     * only logged, so a failed page changes nothing on screen.
     */
    private fun loadPage(page: Int) {
        subscriptions.add(model.getItemsForPage(page).observeOn(AndroidSchedulers.mainThread()).subscribe({ items ->
            // Clients picked earlier stay marked in a new page or search result.
            items.forEach { item -> item.selected = selectInteractor.selectedItems.any { it.clientId == item.clientId } }
            // The empty state is checked only for the first page. For example, page 1 with 0 items
            // clears the list and shows an empty message, while page 3 with 0 items changes
            // nothing visible.
            if (page <= 1) {
                clients.clear()
                clients.addAll(items)
                view.setClients(items)
                showContentState()
            } else {
                clients.addAll(items)
                view.addClients(items)
            }
        }, OnErrorLogException()))
    }

    /**
     * An empty list hides the client list and shows a message. An active search wins over the
     * gender-specific messages and keeps the search menu, so the coach can change the query.
     */
    private fun showContentState() {
        if (clients.isNotEmpty()) {
            view.hideNoContent()
            view.showClientList()
            view.showSearchMenu()
        } else {
            view.hideClientList()
            when {
                !model.searchQuery.isNullOrEmpty() -> view.showNoSearchResults()
                userDetails.gender == Gender.MALE -> { view.hideSearchMenu(); view.showNoActiveMaleClients() }
                else -> { view.hideSearchMenu(); view.showNoActiveFemaleClients() }
            }
        }
    }

    /** The list adapter has already flipped the item's selected flag when this is called. */
    fun onClientClicked(client: CoachClientListItem) {
        // The flag already holds the new state, so true means the client was just picked.
        if (client.selected) {
            selectInteractor.selectedItems.add(client)
            view.addSelectedClient(client)
            // Scrolls so the newly appended client is visible at the end of the row.
            view.scrollSelectedClientsToEnd()
        } else {
            selectInteractor.deselect(client)
            view.removeSelectedClient(client)
        }
        updateSelectionState()
    }

    /**
     * Tapping a client in the selected row deselects it. The list entry is found by clientId
     * rather than by identity, because every load builds new item objects. If the client is not on
     * a loaded page, index is -1 and only the selection changes.
     */
    fun onSelectedClientClicked(client: CoachClientListItem) {
        selectInteractor.deselect(client)
        view.removeSelectedClient(client)
        val index = clients.indexOfFirst { it.clientId == client.clientId }
        if (index >= 0) {
            clients[index].selected = false
            view.notifyClientChanged(index)
        }
        updateSelectionState()
    }

    /**
     * When the selection becomes empty, the row is not hidden explicitly here but animated out
     * through animateSelectedClientList(false).
     */
    private fun updateSelectionState() {
        val hasSelection = selectInteractor.hasSelectedItems()
        if (hasSelection) {
            view.showSelectedClientList()
            view.showFab()
        } else {
            view.hideFab()
        }
        view.animateSelectedClientList(hasSelection)
    }

    /**
     * Continuing with no selection shows a hint instead of returning.
     */
    fun onContinueClicked() {
        if (!selectInteractor.hasSelectedItems()) {
            view.showActionRequiresClient()
            return
        }
        view.returnSelectedUsers(selectInteractor.selectedItems.map {
            // Each client becomes a weight in kilograms; a client without a userId is sent with id
            // 0.
            UserWeight(it.coachClient.userId ?: 0L, it.coachClient.weight, WeightUnit.KG)
        })
    }
}
