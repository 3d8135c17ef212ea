/*
 * Stores the query, then shows recent searches for a null or blank query and otherwise runs a
 * search.
 */
package velrato.android.virtuagym.presentation.screen.search.presenter

suspend fun ExploreSearchPresenter.searchTextChanged(query: String?) {
    searchQuery = query
    if (query.isNullOrBlank()) {
        loadRecentSearches()
    } else {
        searchInteractor.search(query)
    }
}
