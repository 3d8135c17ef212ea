/*
 * Shows a paged list of groups and reacts to changes in the search query. onCreate reads the
 * postable-only flag and builds the presenter by hand from the fragment component. onViewCreated
 * wires the adapter and the pagination handler, gives the presenter this view and requests page 1,
 * and the pagination callback requests later pages. While the fragment is resumed the presenter
 * listens to the shared query subject, and onPause drops that subscription. The presenter updates
 * the screen through the View methods, which replace or append adapter items and toggle the list
 * and the no-content text.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.group.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.domain.api.group.requester.GroupRequester
import velrato.android.common.domain.api.group.response.GroupApiResponseParser
import velrato.android.common.domain.api.group.response.GroupDetailApiResponseParser
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.socialsearch.SocialSearchBus
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.model.SearchGroupsItem
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.presenter.SearchGroupsPresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_social_search.*
import javax.inject.Inject

class SearchGroupsFragment : Fragment(), SearchGroupsPresenter.View {

    companion object {
        const val EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST = "extra_show_only_groups_allowed_to_post"
        /**
         * Passed to the pagination handler as its limit, together with the list and its layout
         * manager.
         */
        const val PAGE_LIMIT = 30

        fun newInstance(showOnlyGroupsAllowedToPost: Boolean) = SearchGroupsFragment().apply {
            arguments = android.os.Bundle().apply { putBoolean(EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST, showOnlyGroupsAllowedToPost) }
        }
    }

    private var showOnlyGroupsAllowedToPost = false

    @Inject
    lateinit var presenter: SearchGroupsPresenter

    lateinit var paginationHandler: RecyclerViewPaginationHandler

    lateinit var adapter: SearchGroupsItemAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_social_search, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses a non-null assertion, so a fragment created without arguments, rather than through
        // newInstance, throws here.
        showOnlyGroupsAllowedToPost = arguments!!.getBoolean(EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST)

        val component = Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent

        // The presenter is marked for injection but is assigned here by hand. This has to happen
        // before onViewCreated and onResume, which both use it.
        presenter = SearchGroupsPresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            groupRequester = GroupRequester().apply {
                apiClient = component.createApiClient()
                userDetails = component.createUserDetails()
                responseParser = GroupApiResponseParser()
                detailResponseParser = GroupDetailApiResponseParser()
                mapper = GroupMapper()
            }
            socialSearchBus = SocialSearchBus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(activity)

        list.layoutManager = linearLayoutManager

        adapter = SearchGroupsItemAdapter()
        list.adapter = adapter

        paginationHandler = RecyclerViewPaginationHandler(list, linearLayoutManager, PAGE_LIMIT)
        // Each time the handler reports a page number, the presenter is asked to load that page.
        paginationHandler.pageListener = object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(pageNumber: Int) {
                presenter.loadGroups(pageNumber)
            }
        }
        paginationHandler.handlePagination()

        presenter.view = this

        // The first page is requested explicitly, after the view has been attached; later pages
        // come only through the pagination listener.
        presenter.loadGroups(1)
    }

    override fun onResume() {
        super.onResume()
        // The subscription is added on every resume and removed in onPause, so query changes are
        // handled only while the fragment is in the foreground.
        presenter.subscriptions.add(presenter.socialSearchBus.subscribe(SocialSearchBus.queryChangedSubject, presenter.subscribeOnQueryChanged()))
    }

    override fun onPause() {
        super.onPause()
        // clear unsubscribes everything added so far but leaves the composite usable, so the next
        // onResume can add to it again.
        presenter.subscriptions.clear()
    }

    override fun resetPagination() {
        paginationHandler.reset()
    }

    override fun showGroups(items: MutableList<SearchGroupsItem>) {
        // Swaps in the whole list reference and redraws every row.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun shouldShowOnlyPostableGroups(): Boolean = showOnlyGroupsAllowedToPost

    override fun addGroups(items: MutableList<SearchGroupsItem>) {
        // The size is read before addAll. For example, with 30 rows shown and 30 new items, the
        // insert is reported at position 30 with a count of 30.
        val positionStart = adapter.items.size
        val itemCount = items.size
        adapter.items.addAll(items)
        adapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun showList() {
        ViewRxDataHelpers.visible(list)
        ViewRxDataHelpers.gone(no_content)
    }

    /**
     * Only hides the list. The no-content text is shown separately by showNoContent or
     * showEmptyState.
     */
    override fun hideList() {
        ViewRxDataHelpers.gone(list)
    }

    override fun showNoContent() {
        ViewRxDataHelpers.visible(no_content)
    }

    override fun showEmptyState() {
        no_content.visibility = View.VISIBLE
        // The message depends on the postable-only flag, so an empty result names the narrower
        // search when that flag is set.
        if (showOnlyGroupsAllowedToPost) {
            no_content.setText(R.string.social_group_not_found_post)
        } else {
            no_content.setText(R.string.social_group_not_found)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
