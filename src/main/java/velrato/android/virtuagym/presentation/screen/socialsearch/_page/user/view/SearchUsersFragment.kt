/*
 * Shows a paged list of users driven by an injected presenter. onViewCreated injects the fragment,
 * sets up the RecyclerView and its adapter, and adds a pagination handler that asks the presenter
 * for each next page. It then attaches itself as the presenter's view. The presenter calls back
 * through the View methods to set or append items and to show or hide the loader, list and empty
 * state. onPause stops the presenter's two subscription groups, and onResume calls
 * presenter.resume().
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible

import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.presenter.SearchUsersPresenter
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.view.UserListItemAdapter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_social_search.*

class SearchUsersFragment : Fragment(), SearchUsersPresenter.View {

    // Filled only in onViewCreated, so any use before the view exists fails with an uninitialized
    // lateinit error.
    @Inject lateinit var presenter: SearchUsersPresenter
    // Created in onViewCreated, so resetPagination must not be called before then.
    lateinit var paginationHandler: RecyclerViewPaginationHandler

    lateinit var adapter: UserListItemAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_social_search, container, false)
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.unsubscribe()
        presenter.followingSubscriptions.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fitnessComponent = Injector.fragmentComponent(this)
        // Must run before the presenter is used below, since presenter is only set by this
        // injection.
        fitnessComponent.inject(this)

        val layoutManager = LinearLayoutManager(activity)
        list.layoutManager = layoutManager
        adapter = UserListItemAdapter()
        list.adapter = adapter

        // The handler is given the 30-item page size from getPageSize, so it uses the same value
        // the presenter reads.
        paginationHandler = RecyclerViewPaginationHandler(list, layoutManager, getPageSize())
        paginationHandler.nextPageListener = object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(pageToLoad: Int) {
                presenter.loadPage(pageToLoad)
            }
        }
        paginationHandler.handlePagination()

        // Attached last, so the adapter and pagination handler already exist if the presenter
        // calls back at once.
        presenter.attachView(this)
    }

    override fun isFollowingOnly(): Boolean {
        // Throws if the fragment has no arguments, for example when it was not built through
        // newInstance; a missing key reads as false.
        return arguments!!.getBoolean("extra_search_following_only")
    }

    override fun isInFragmentWrapper(): Boolean {
        return arguments!!.getBoolean("extra_is_in_fragment_wrapper", false)
    }

    override fun getPageSize(): Int {
        return 30
    }

    override fun resetPagination() {
        paginationHandler.reset()
    }

    override fun showLoader() {
        loader.visible()
    }

    override fun hideLoader() {
        loader.gone()
    }

    override fun showList() {
        list.visible()
    }

    override fun hideList() {
        list.gone()
    }

    override fun appendItems(items: List<UserListItem>) {
        adapter.addItems(items)
    }

    override fun setItems(items: List<UserListItem>) {
        // A mutable copy replaces the list so later appendItems calls can add to it, and every row
        // is redrawn.
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun showNoContent() {
        no_content.visibility = View.VISIBLE
    }

    override fun hideNoContent() {
        no_content.gone()
    }

    override fun setNoContentText(resId: Int) {
        no_content.setText(resId)
    }

    override fun showNoNetworkError() {
        // Uses a string from another module's R; this image and text stay until setNoContentText
        // replaces the text.
        no_content.setImageAndText(
                R.drawable.ic_no_network_connection,
                velrato.android.coaching.R.string.error_no_network_connection
        )
        no_content.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Stores both flags under the exact keys that isFollowingOnly and isInFragmentWrapper read
         * back.
         */
        fun newInstance(isFollowedOnlySearch: Boolean, isInFragmentWrapper: Boolean) = SearchUsersFragment().apply {
            arguments = android.os.Bundle().apply {
                putBoolean("extra_search_following_only", isFollowedOnlySearch)
                putBoolean("extra_is_in_fragment_wrapper", isInFragmentWrapper)
            }
        }
    }
}
