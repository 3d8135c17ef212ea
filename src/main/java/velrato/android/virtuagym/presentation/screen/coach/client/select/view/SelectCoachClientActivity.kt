/*
 * Shows a coach's clients in a searchable, paged vertical list, lets the user pick clients into a
 * horizontal strip, and returns the picks to the calling activity. The activity only forwards
 * input to SelectCoachClientPresenter: search text, page requests, client taps, strip taps and the
 * continue button. The presenter then drives the screen back through the View methods below.
 * Injection has to finish before any presenter call, and setView has to run before initialize. The
 * presenter is disposed in onPause and notified in onResume, so its work follows the activity's
 * foreground lifetime.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.view

import velrato.android.common.presentation.widget.search.SearchBar
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.presentation.adapter.clientlist.view.CoachClientListAdapter
import velrato.android.virtuagym.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.selectedclientlist.SelectedClientListItemAnimator
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.selectedclientlist.SelectedCoachClientAdapter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_select_client.*
import java.io.Serializable
import javax.inject.Inject

class SelectCoachClientActivity : BaseActivity(), SelectCoachClientPresenter.View {

    /**
     * Filled in by Injector in onCreate, so every presenter use here comes after that injection
     * call.
     */
    @Inject
    lateinit var presenter: SelectCoachClientPresenter

    /**
     * The three lateinit fields are created in onCreate, so a View callback that arrived before
     * that would throw UninitializedPropertyAccessException.
     */
    private lateinit var clientAdapter: CoachClientListAdapter
    private lateinit var selectedClientAdapter: SelectedCoachClientAdapter
    private lateinit var paginationHandler: RecyclerViewPaginationHandler

    /**
     * Keeps the last snackbar so a new warning is not stacked on one that is still showing.
     */
    private var snackbar: Snackbar? = null
    /**
     * Current state of the selected-clients strip, so animateSelectedClientList skips calls that
     * would not change it.
     */
    private var selectedClientsVisible = false
    /**
     * Read by onPrepareOptionsMenu whenever invalidateOptionsMenu rebuilds the menu.
     */
    private var searchMenuVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_client)

        // Must come before the listeners below, which all call into the injected presenter.
        Injector.get(this).inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar?.title = resources.getString(R.string.select_clients)

        ViewRxDataHelpers.elevateToolbarOnListScroll(client_list, toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, layout_holder)

        search_bar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            // A null query is passed on as an empty string, so the presenter never gets null.
            override fun onQueryTextChanged(query: String?) = presenter.onSearchQueryChanged(query ?: "")
        })

        selected_clients_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        selectedClientAdapter = SelectedCoachClientAdapter { client -> presenter.onSelectedClientClicked(client) }
        selected_clients_list.itemAnimator = SelectedClientListItemAnimator()
        selected_clients_list.adapter = selectedClientAdapter

        client_list.layoutManager = LinearLayoutManager(this)
        client_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a user drag closes the search bar. Flinging and settling leave
                // it as it is.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    search_bar.setSearchActive(false)
                }

                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // The handler watches client_list through its LinearLayoutManager and reports page numbers
        // to pageListener.
        paginationHandler = RecyclerViewPaginationHandler(client_list, client_list.layoutManager as LinearLayoutManager, 20)

        paginationHandler.pageListener = object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.onLoadNextPage(page)
            }
        }

        // Runs after pageListener is assigned, so the first page event already has a receiver.
        paginationHandler.handlePagination()

        // A row tap and a row toggle both go to onClientClicked, so they select or deselect a
        // client the same way.
        val listener = object : CoachClientListAdapter.ItemClickListener {
            override fun onItemClicked(item: CoachClientListItem) = presenter.onClientClicked(item)
            override fun onItemToggled(item: CoachClientListItem) = presenter.onClientClicked(item)
        }
        clientAdapter = CoachClientListAdapter(true, listener)
        client_list.adapter = clientAdapter

        fab_continue.setOnClickListener { presenter.onContinueClicked() }
        ViewRxDataHelpers.addNavigationBarMargin(fab_continue)

        // The view must be attached before initialize, because the presenter may call back into
        // the View right away.
        presenter.setView(this)
        presenter.initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        toolbar.inflateMenu(R.menu.menu_search)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            velrato.android.coaching.R.id.search -> {
                search_bar.setSearchActive(true)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Paired with presenter.onResume in onResume.
     */
    override fun onPause() {
        super.onPause()

        presenter.dispose()
    }

    /**
     * Search stays hidden while searchMenuVisible is false. hideSearchMenu and showSearchMenu flip
     * the flag and force this to run again.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val menuItem: MenuItem? = menu?.findItem(velrato.android.coaching.R.id.search)

        if (menuItem != null) {
            menuItem.isVisible = searchMenuVisible
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun
        onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun addClients(clients: List<CoachClientListItem>) {
        clientAdapter.addItems(clients)
    }

    override fun
        setClients(clients: List<CoachClientListItem>) {
        // Replacing the list restarts page counting. addClients appends a page and leaves the
        // handler's count untouched.
        paginationHandler.reset()
        clientAdapter.setItems(clients)
    }

    /**
     * Grows or shrinks the strip's height over 200 ms. If the dimension is 120 px, showing runs
     * 0→120 and hiding runs 120→0. Each frame writes the height into layoutParams and assigns them
     * back so the view lays itself out again.
     */
    override fun animateSelectedClientList(visible: Boolean) {
        if (visible != selectedClientsVisible) {
            selectedClientsVisible = visible

            val finalHeight = resources.getDimension(R.dimen.selected_client_list_height).toInt()
            val height = if (selectedClientsVisible) finalHeight else 0
            val start = if (selectedClientsVisible) 0 else finalHeight

            val valueAnimator = ValueAnimator.ofInt(start, height)
            valueAnimator.duration = 200
            valueAnimator.addUpdateListener { animation ->
                val layoutParams = selected_clients_list.layoutParams
                layoutParams.height = animation.animatedValue as Int
                selected_clients_list.layoutParams = layoutParams
            }

            valueAnimator.start()
        }
    }

    override fun
        hideNoContent() {
        no_content.visibility = View.GONE
    }

    override fun hideSearchMenu() {
        searchMenuVisible = false

        invalidateOptionsMenu()
    }

    override fun notifyClientChanged(index: Int) {
        clientAdapter.notifyItemChanged(index)
    }

    override fun showSearchMenu() {
        searchMenuVisible = true

        invalidateOptionsMenu()
    }

    override fun addSelectedClient(client: CoachClientListItem) {
        // Adds to the end and notifies that single position. A third client goes in at index 2
        // after size becomes 3.
        selectedClientAdapter.items.add(client)
        selectedClientAdapter.notifyItemInserted(selectedClientAdapter.items.size - 1)
    }

    override fun scrollSelectedClientsToEnd() {
        // Scrolls the strip toward its end, so a client that was just added comes into view.
        selected_clients_list.smoothScrollToPosition(selectedClientAdapter.itemCount)
    }

    override fun removeSelectedClient(client: CoachClientListItem) {
        // A linear scan by clientId that keeps the index of the last match. With ids [4, 7, 9] and
        // client 7 it removes index 1. With no match the index stays -1 and nothing changes.
        var indexToDelete = -1
        selectedClientAdapter.items.forEachIndexed { index, uw ->
            if (uw.clientId == client.clientId) {
                indexToDelete = index
            }
        }

        if (indexToDelete >= 0) {
            selectedClientAdapter.items.removeAt(indexToDelete)
            selectedClientAdapter.notifyItemRemoved(indexToDelete)
        }
    }

    override fun hideClientList() {
        ViewRxDataHelpers.gone(client_list)
    }

    override fun showClientList() {
        ViewRxDataHelpers.visible(client_list)
    }

    override fun showNoActiveMaleClients() {
        // The male and female empty states share the same message and differ only in icon.
        showNoContent(R.drawable.ic_gender_profiles_male, resources.getString(R.string.no_active_clients_add_clients_first))
    }

    override fun showNoActiveFemaleClients() {
        showNoContent(R.drawable.ic_gender_profiles_female, resources.getString(R.string.no_active_clients_add_clients_first))
    }

    override fun showNoSearchResults() {
        showNoContent(velrato.android.coaching.R.drawable.ic_no_search_results, resources.getString(R.string.no_content_coach_clients))
        // Only the no-search-results state applies the primary color to the empty view.
        no_content.applyPrimaryColor()
    }

    override fun showSelectedClientList() {
        ViewRxDataHelpers.visible(selected_clients_list)
    }

    override fun hideSelectedClientList() {
        ViewRxDataHelpers.gone(selected_clients_list)
    }

    override fun showFab() {
        fab_continue.show()
    }

    override fun hideFab() {
        ViewRxDataHelpers.gone(fab_continue)
    }

    /**
     * Puts the list on the intent that started this activity, then finishes with RESULT_OK. The
     * Serializable cast requires the runtime list to implement Serializable, or it throws
     * ClassCastException.
     */
    override fun returnSelectedUsers(clients: List<UserWeight>) {
        // Build result and return it to the calling activity
        intent.putExtra(EXTRA_SELECTED_CLIENTS, clients as Serializable)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showMaxClientsSelected(maxSelectedClients: Int) {
        // While a snackbar is still visible, further max-selection warnings are dropped instead of
        // queued. The limit is put into the string's format placeholder.
        if (!isSnackbarShown()) {
            showSnackbar(String.format(resources.getString(R.string.action_max_clients_selected), maxSelectedClients))
        }
    }

    override fun showActionRequiresClient() {
        if (!isSnackbarShown()) {
            showSnackbar(resources.getString(R.string.action_requires_client))
        }
    }

    /**
     * Shared by the three empty-state methods. hideNoContent undoes it.
     */
    fun showNoContent(drawable: Int, text: String) {
        no_content.setIconAndText(drawable, text)
        no_content.visibility = View.VISIBLE
    }

    /**
     * False before any snackbar has been made, otherwise whether the last one is still on screen.
     */
    private fun isSnackbarShown(): Boolean {
        val currentSnackbar = snackbar ?: return false
        return currentSnackbar.isShown
    }

    private fun showSnackbar(text: String) {
        // A fresh snackbar each time. Its sides and top get a fixed margin of 12, and its bottom
        // margin comes from a dimension, so it is placed above the continue button with its own
        // background and elevation 6.
        snackbar = Snackbar.make(layout_holder, text, Snackbar.LENGTH_SHORT)
        val snackbarLayoutMargin = snackbar?.view?.layoutParams as ViewGroup.MarginLayoutParams
        snackbarLayoutMargin.setMargins(12, 12, 12, resources.getDimension(velrato.android.features.common.R.dimen.snackbar_margin_above_fab).toInt())
        snackbar?.view?.layoutParams = snackbarLayoutMargin
        snackbar?.view?.background = getDrawable(velrato.android.features.common.R.drawable.bg_snackbar)
        snackbar?.view?.let { ViewCompat.setElevation(it, 6f) }

        snackbar?.show()
    }

    companion object {
        /**
         * Key under which callers read the selected clients from the result intent.
         */
        const val EXTRA_SELECTED_CLIENTS = "extra_selected_users"
    }
}
