/*
 * Presenter for a body-metrics picker: it loads metrics into a View, moves rows between selected
 * and unselected positions by notifying the view and inserting the row, and filters rows by search
 * query. attachView must run before any other call, since every method reads the lateinit view.
 * searchActive is set when a non-empty query has results and cleared when a metric is selected, so
 * picking a search hit first restores the full list.
 */
package velrato.android.common.presentation.progress.selector.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.progress.selector.model.BodyMetricsInteractor
import velrato.android.common.presentation.progress.selector.model.BodyMetricsListItem
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ProgressMetricsSelectorPresenter @Inject constructor() : ScreenPresenter() {

    // Injected
    @Inject
    lateinit var bodyMetricsInteractor: BodyMetricsInteractor

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    // Local
    private lateinit var view: View

    fun attachView(view: View) {
        this.view = view
    }
    private val subscriptions = CompositeSubscription()
    private var searchActive: Boolean = false

    interface View {
        val items: List<ListItem>
        fun showLoading()
        fun hideLoading()
        fun showEmptyState()
        fun hideEmptyState()
        fun showSearchResults(results: List<ListItem>)
        fun refreshList()
        fun notifyItemChanged(item: ListItem)
        fun setItems(items: List<ListItem>)
        fun insertItem(item: ListItem, index: Int)
        fun hideSearchBar()
        fun showRetry()
        fun clearSearchQuery()
        fun showResults()
    }

    /**
     * Marks the row selected and inserts it before the first view-type-2 row. For example, view
     * types [1, 1, 2, 1] give index 2.
     */
    fun selectItem(item: BodyMetricsListItem) {
        view.notifyItemChanged(item)
        item.selected = true
        // insert before the first item of view type 2, or at the top when there is none
        var index = view.items.indexOfFirst { listItem -> listItem.viewType == 2 }
        if (index < 0) {
            index = 0
        }
        view.insertItem(item, index)
    }

    /**
     * Deselecting puts the row back among unselected metrics by sortOrder. For example, with
     * unselected rows of sortOrder 3 and 7 and an item of sortOrder 5, the index is the row with
     * 7.
     */
    fun setItemSelected(item: BodyMetricsListItem, selected: Boolean) {
        if (!selected) {
            view.notifyItemChanged(item)
            item.selected = false
            // insert before the first unselected metric with a higher sort order, or at the end
            val items = view.items
            var index = items.indexOfFirst { listItem ->
                listItem.viewType == 1 && ((listItem as BodyMetricsListItem).let { !it.selected && it.bodyMetric.sortOrder > item.bodyMetric.sortOrder })
            }
            if (index < 0) {
                index = items.size
            }
            view.insertItem(item, index)
        } else {
            // The tapped item comes from the search results, so the search is closed and the full
            // list refreshed before the selection is applied.
            if (searchActive) {
                view.hideSearchBar()
                searchActive = false
                view.refreshList()
                view.clearSearchQuery()
                // look up the item with the same name in the refreshed list
                val name = item.bodyMetric.name
                val foundItem = view.items
                    .firstOrNull { listItem ->
                        listItem.viewType == 1 && ((listItem as BodyMetricsListItem).bodyMetric.name == name)
                    } as? BodyMetricsListItem
                // If no row with that name exists, nothing is selected.
                if (foundItem != null) {
                    selectItem(foundItem)
                }
            } else {
                selectItem(item)
            }
        }
    }

    suspend fun loadList() {
        view.setItems(bodyMetricsInteractor.getAllBodyMetrics())
    }

    suspend fun onSearchQueryChanged(query: String?) {
        val items = view.items

        // A null query is sent as an empty string, together with the rows currently shown.
        val results = bodyMetricsInteractor.getAllBodyMetricsForSearchQuery(query ?: "", items)

        // Empty results show the empty state whatever the query was, and searchActive keeps its
        // value.
        if (results.isEmpty()) {
            view.hideLoading()
            view.showEmptyState()
            view.refreshList()
        } else if (!query.isNullOrEmpty()) {
            searchActive = true
            view.hideLoading()
            view.hideEmptyState()
            view.showResults()
            view.showSearchResults(results)
        } else {
            // The query is already empty; clearing it again would fire the watcher and loop.
            view.hideLoading()
            view.hideEmptyState()
            view.refreshList()
        }
    }
}
