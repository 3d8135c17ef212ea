/*
 * Hosts the club home tab as a grid that the presenter fills. Injection happens in onCreate,
 * before onViewCreated builds the adapter and grid, sets this fragment as the presenter's view and
 * starts the first load. Pull-to-refresh and tab selection load again, and onDestroyView drops
 * pending results.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenTileItem
import velrato.android.virtuagym.presentation.screen.home.custom.presenter.CustomHomeScreenPresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The club's home tab: a list of the club header, tiles that open parts of the app, and banners.
 */
class CustomHomeScreenFragment : Fragment(), CustomHomeScreenPresenter.View, BottomNavigationItem.BottomNavItemView {

    @Inject
    lateinit var presenter: CustomHomeScreenPresenter

    private lateinit var adapter: CustomHomeScreenAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done here so presenter exists for onViewCreated and for the check in onSelected.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_custom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before the grid, because the span lookup reads this adapter.
        adapter = CustomHomeScreenAdapter(object : CustomHomeScreenItemTileDelegateAdapter.Listener {
            override fun onTileClicked(item: CustomHomeScreenTileItem) = presenter.onTileClicked(item)
        })
        view.findViewById<RecyclerView>(R.id.list).apply {
            // Tiles fill rows of the club's items per row; the header and banners take a whole row.
            layoutManager = GridLayoutManager(context, maxOf(1, VelratoAppBase.prefs.getInt("primary_club.items_per_row", 3))).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) =
                        if (this@CustomHomeScreenFragment.adapter.getItemViewType(position) == CustomHomeScreenAdapterViewType.ITEM_TILE) 1 else spanCount
                }
            }
            adapter = this@CustomHomeScreenFragment.adapter
        }
        // A refresh reloads through the presenter; hideLoading then stops the spinner.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener { presenter.loadItems() }
        presenter.view = this
        presenter.loadItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike unsubscribe, keeps the presenter's composite usable for a reload after the
        // view is recreated.
        presenter.subscriptions.clear()
    }

    override fun setItems(items: List<ListItem>) = adapter.setItems(items)

    override fun hideLoading() {
        // The null checks allow for a result that arrives when no view exists.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
    }

    override fun onSelected() {
        // Tab selection can come before onCreate or onViewCreated; the checks skip the reload
        // until both have run.
        if (::presenter.isInitialized && view != null) presenter.loadItems()
    }

    override fun onDeselected() {}
    override fun setInAnimation(animation: Int) {}
    override fun setOutAnimation(animation: Int) {}
    override fun hideBar() {}
    override fun setTitle(actionBarTitle: String) {}
}
