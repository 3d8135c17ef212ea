/*
 * Turns query changes into paged group searches and feeds the results to the view. A query change
 * stores the text, resets the view's paging and asks for page 1; later pages come through
 * loadGroups with the stored query. Each request remembers the query it was made for, so only
 * answers to the current query reach the view. Page 1 replaces the list and later pages append to
 * it.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.group.presenter

import com.belvevia.certificatetransparency.applySchedulers
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.api.group.request.GroupSearchApiRequestGet
import velrato.android.common.domain.api.group.requester.GroupRequester
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.socialsearch.SocialSearchBus
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.model.SearchGroupsItem
import javax.inject.Inject

/**
 * The groups page of the social search: groups of the active club matching the typed query, 30 a page;
 * when posting, only the groups the user may post in.
 */
class SearchGroupsPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var groupRequester: GroupRequester
    @Inject lateinit var socialSearchBus: SocialSearchBus

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * Empty until the first query arrives; loadGroups still sends a search with an empty query.
     */
    private var query = ""

    interface View {
        fun resetPagination()
        fun showGroups(items: MutableList<SearchGroupsItem>)
        fun addGroups(items: MutableList<SearchGroupsItem>)
        fun shouldShowOnlyPostableGroups(): Boolean
        fun showList()
        fun hideList()
        fun showNoContent()
        fun showEmptyState()
    }

    fun subscribeOnQueryChanged() = Action1<String> {
        query = it
        view.resetPagination()
        loadGroups(1)
    }

    fun loadGroups(page: Int) {
        // The page size is fixed at 30 here, whatever the view shows, and the club is the active
        // one from the requester's user details.
        val request = GroupSearchApiRequestGet(query, groupRequester.userDetails.activeClubId, page, 30)
        val requestedQuery = query
        subscriptions.add(groupRequester.searchGroups(request).applySchedulers().subscribe({ groups ->
            // The answer to an earlier query, arriving after a newer one was typed, is not shown.
            if (requestedQuery != query) return@subscribe
            // The postable filter runs after the fetch, so a page can hold fewer than 30 groups. A
            // later page may even hold none, which is still simply appended.
            val items = groups
                .filter { !view.shouldShowOnlyPostableGroups() || it.allowedToPost }
                .map { SearchGroupsItem(it.remoteId, it.name, it.thumbImageId, it.numberOfMembers) }
                .toMutableList()
            if (page == 1) view.showGroups(items) else view.addGroups(items)
            if (page == 1 && items.isEmpty()) {
                view.hideList()
                view.showEmptyState()
            } else {
                view.showList()
            }
        }, {
            // Any failure, on any page, hides the whole list and shows the no-content state.
            view.hideList()
            view.showNoContent()
        }))
    }
}
