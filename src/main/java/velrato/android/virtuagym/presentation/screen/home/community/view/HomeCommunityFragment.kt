/*
 * Shows the community tab as a pull-to-refresh, paginated list, and HomeCommunityPresenter fills
 * it through the HomeCommunityView callbacks. onCreate injects the presenter. onViewCreated wires
 * up the list, the adapter, the pagination handler and the toolbar, and only then registers itself
 * as the presenter's view. onResume and onPause start and unload the presenter. Bottom-navigation
 * selection sets the loaded flag that isScreenVisible reports, and it triggers either a first full
 * load or a groups-only reload.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.community.presenter.HomeCommunityPresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_home_community.*
import javax.inject.Inject

class HomeCommunityFragment : Fragment(), HomeCommunityPresenter.HomeCommunityView, BottomNavigationItem.BottomNavItemView {

    @Inject
    lateinit var presenter: HomeCommunityPresenter

    /**
     * Set true in onSelected and false in onDeselected. It is the sole source for isScreenVisible.
     */
    private var loaded = false

    private lateinit var adapter: HomeCommunityAdapter

    private lateinit var paginationHandler: RecyclerViewPaginationHandler

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Until this runs, the lateinit presenter throws on access, which is why onSelected checks
        // isInitialized.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_community, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Instantiate pull-to-refresh
        swipe_refresh?.setOnRefreshListener {
            // Pull-to-refresh runs the same pair of calls as a first selection: a joined-groups
            // sync, then a full reload.
            presenter.startJoinedGroupsSync()
            presenter.reload()
        }

        val layoutManager = LinearLayoutManager(activity)

        list.layoutManager = layoutManager

        // A fresh adapter is created for every new view, so rows from an earlier view are not
        // carried over.
        adapter = HomeCommunityAdapter()
        list.adapter = adapter

        // Instantiate pagination handler
        paginationHandler = RecyclerViewPaginationHandler(
            list,
            layoutManager,
            10
        )

        // The handler passes the page number it wants, and the presenter loads that page.
        paginationHandler.pageListener = object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.onLoadNextPage(page)
            }
        }

        paginationHandler.handlePagination()

        setupToolbar()

        // This is done last so that presenter callbacks such as setItems find the lateinit adapter
        // and paginationHandler already assigned.
        presenter.view = this
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated into the toolbar itself, not into the menu passed in.
        toolbar.inflateMenu(R.menu.menu_group_overview)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Search opens group search with false. Every other item falls through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.search) {
            presenter.navigator.showGroupSearch(false)
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onPause() {
        super.onPause()
        presenter.unload()
    }

    override fun setItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun setCurrentPage(currentPage: Int) {
        // The pagination handler counts its pages on from the one reported here.
        paginationHandler.page = currentPage
    }

    /**
     * The cast throws if the host activity is not an AppCompatActivity. This runs both on view
     * creation and on each tab selection.
     */
    private fun setupToolbar() {
        if (activity != null) {
            val activity: AppCompatActivity = activity as AppCompatActivity
            activity.setSupportActionBar(toolbar)
            val actionBar = activity.supportActionBar
            actionBar?.setTitle(R.string.community)
            toolbar.addStatusBarPadding()
        }
    }

    override fun showLoading() {
        swipe_refresh?.isRefreshing = true
    }

    override fun hideLoading() {
        swipe_refresh?.isRefreshing = false
    }

    /**
     * Jumps to the top and then flings upward with a negative y velocity. It does nothing when the
     * list view is absent.
     */
    override fun hideBar() {
        list?.let {
            it.scrollToPosition(0)
            it.fling(0, -5000)
        }
    }

    /**
     * The indefinite snackbar is kept in the snackbar field so that setOutAnimation can dismiss
     * it. Its action retries by calling presenter.start().
     */
    override fun showNetworkError() {
        root?.let {
            snackbar = Snackbar.make(it, R.string.error_no_network_connection, Snackbar.LENGTH_INDEFINITE)
            snackbar?.let { bar ->
                bar.setAction(
                    R.string.signuplogin_error_button
                ) { _ ->
                    presenter.start()
                }
                val color = ContextCompat.getColor(activity!!, R.color.white)
                ((bar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
                bar.show()
            }
        }
    }

    /**
     * Each content display resets the paginator's state.
     */
    override fun showContent() {
        paginationHandler.reset()
    }

    override fun onSelected() {

        setupToolbar()

        (activity as BaseActivity?)?.setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        loaded = true
        // The presenter may not have been injected yet
        if (::presenter.isInitialized) {
            // Once the presenter has started, only the groups are reloaded. Otherwise a sync and a
            // full reload run. Both paths mark the presenter as started and track the screen view.
            if (presenter.started) {
                presenter.reloadGroups()
            } else {
                presenter.startJoinedGroupsSync()
                presenter.reload()
            }
            presenter.started = true
            presenter.trackScreenView()
        }
    }

    override fun setTitle(title: String) {
    }

    override fun isScreenVisible() = loaded

    private var snackbar: Snackbar? = null

    override fun onDeselected() {
        loaded = false
    }

    /**
     * The animation value is ignored. Leaving the tab only dismisses any network-error snackbar.
     */
    override fun setOutAnimation(animation: Int) {
        snackbar?.dismiss()
    }

    override fun setInAnimation(animation: Int) {
    }

    companion object
}
