/*
 * Forms the base screen for paged user lists. Subclasses supply the presenter, the title and the
 * empty-state message. The presenter drives this activity through the UserListPresenter.View
 * methods: it shows or hides the list, the loader and the empty or no-network message, and it
 * replaces or appends items. Scrolling near the end makes RecyclerViewPaginationHandler ask the
 * presenter for the next page through loadPage.
 */
package velrato.android.virtuagym.presentation.screen.userlist.view

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_user_search.*

abstract class UsersListActivity() : BaseActivity(), UserListPresenter.View {
    // Both are set in onCreate. Calling any View method before that throws
    // UninitializedPropertyAccessException.
    lateinit var adapter: UserListItemAdapter
    lateinit var paginationHandler: RecyclerViewPaginationHandler

    abstract fun getPresenter(): UserListPresenter<*>
    @StringRes abstract fun getTitleResId(): Int
    @StringRes abstract fun getNoContentMessageResId(): Int
    // The pagination handler below is given its own literal 30, so changing this value does not
    // change the handler's page size.
    override val pageSize: Int
        get() = 30

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_search)
        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar
        // as the action bar.
        supportActionBar!!.setTitle(getTitleResId())
        displayBackArrow(toolbar)

        toolbar.addStatusBarPadding()
        elevateToolbarOnListScroll(list, toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)

        val linearLayoutManager = LinearLayoutManager(this)

        list.layoutManager = linearLayoutManager
        adapter = UserListItemAdapter()
        list.adapter = adapter
        paginationHandler = RecyclerViewPaginationHandler(list, linearLayoutManager, 30)
        // The listener must be set before handlePagination starts reacting to scrolls.
        paginationHandler.pageListener = object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                getPresenter().loadPage(page)
            }
        }
        paginationHandler.handlePagination()

        list.enableFitsSystemWindows()
    }

    // Lifecycle calls are forwarded to the presenter after the superclass call.
    public override fun onPause() {
        super.onPause()
        getPresenter().onPause()
    }

    public override fun onResume() {
        super.onResume()
        getPresenter().onResume()
    }

    // Replaces the adapter's list with a copy and redraws every row. appendItems instead notifies
    // only the inserted range.
    public override fun setItems(items: List<UserListItem>) {
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()
    }

    public override fun appendItems(items: List<UserListItem>) {
        adapter.addItems(items)
    }

    public override fun showList() {
        list.visible()
    }

    // The exit animation is applied right after finish so it is used for this activity's closing
    // transition.
    override fun finish() {
        super.finish()
        overridePendingTransition(velrato.android.coaching.R.anim.push_in_from_background_right,
                velrato.android.coaching.R.anim.push_out_to_right)
    }

    public override fun hideList() {
       list.gone()
    }

    public override fun showLoader() {
       loader.visible()
    }

    public override fun hideLoader() {
       loader.gone()
    }

    // The no_content view is shared by the empty state and the no-network error. Each call sets
    // its own message, so whichever runs last wins.
    public override fun showNoContent() {
       no_content.setContent(null, getNoContentMessageResId())
       no_content.visibility = View.VISIBLE
    }

    public override fun hideNoContent() {
        no_content.gone()
    }

    public override fun showNoNetworkError() {
        no_content.setContent(null, velrato.android.coaching.R.string.error_no_network_connection)
        no_content.visibility = View.VISIBLE
    }

    // Resets the handler's paging state, for example before the list is loaded again from the
    // first page.
    public override fun resetPagination() {
        paginationHandler.reset()
    }
}
