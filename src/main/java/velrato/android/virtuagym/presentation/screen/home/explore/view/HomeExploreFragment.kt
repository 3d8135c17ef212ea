/*
 * Shows the explore tab and chooses whether its content or a message is visible. The presenter is
 * injected in onCreate, and the fragment becomes its view in onViewCreated. From then on the
 * presenter drives the screen through the View callbacks: showLoading and hideLoading control the
 * swipe spinner, and showContent, showNoConnection, showError and showEmptyState pick which of two
 * siblings is visible. A pull to refresh goes to the presenter. A tap on the search bar opens the
 * search screen directly. Each callback first checks that the view still exists, so a late call
 * after the view is destroyed changes nothing.
 */
package velrato.android.virtuagym.presentation.screen.home.explore.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.explore.presenter.HomeExplorePresenter
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The explore tab: a search field that opens the explore search, above the explore cards of the layout.
 */
class HomeExploreFragment : Fragment(), HomeExplorePresenter.View, BottomNavigationItem.BottomNavItemView {

    @Inject
    lateinit var presenter: HomeExplorePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated and onSelected touch the lateinit
        // presenter; reading it uninitialized throws UninitializedPropertyAccessException.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_explore, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is assigned before the refresh listener is wired, so a pull to refresh can
        // already call back into this fragment.
        presenter.view = this
        view.findViewById<View>(R.id.search_bar).setOnClickListener {
            startActivity(Intent(requireContext(), ExploreSearchActivity::class.java))
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener { presenter.onSwipeToRefresh() }
        // The first state depends only on connectivity at view creation. For example, offline
        // gives a hidden content view and no_content showing the no-network string.
        if (isConnected()) showContent() else showNoConnection()
    }

    override fun showLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = true
    }

    override fun hideLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
    }

    /**
     * activeNetworkInfo is null when there is no active network, and the null-safe comparison then
     * yields false.
     */
    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean =
        (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    override fun showContent() = showState(R.id.content, null)

    override fun showNoConnection() = showState(R.id.no_content, getString(R.string.error_no_network_connection))

    override fun showError(error: String) = showState(R.id.no_content, error)

    override fun showEmptyState() = showState(R.id.no_content, getString(R.string.explore_search_empty_state))

    /**
     * For either of the two ids, exactly one of content and no_content is visible afterwards. With
     * R.id.content the message text is set to null, which clears it. showError("Timeout") leaves
     * content GONE and no_content VISIBLE, reading "Timeout". Before onCreateView or after
     * onDestroyView, view is null and nothing changes.
     */
    private fun showState(visibleId: Int, message: String?) {
        val root = view ?: return
        root.findViewById<View>(R.id.content).visibility = if (visibleId == R.id.content) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.no_content).apply {
            visibility = if (visibleId == R.id.no_content) View.VISIBLE else View.GONE
            text = message
        }
    }

    override fun onSelected() {
        // A tab can be selected before the fragment is created or after its view is gone, so
        // tracking runs only when both the injection and the view exist.
        if (::presenter.isInitialized && view != null) presenter.trackScreen()
    }

    /**
     * The remaining bottom navigation callbacks do nothing for this tab.
     */
    override fun onDeselected() {}
    override fun setInAnimation(animation: Int) {}
    override fun setOutAnimation(animation: Int) {}
    override fun hideBar() {}
    override fun setTitle(actionBarTitle: String) {}
}
