/*
 * Clears every stored recent search, then has the view show none by passing null.
 */
package velrato.android.virtuagym.presentation.screen.search.presenter

suspend fun ExploreSearchPresenter.cleanRecentSearches() {
    recentSearchInteractor.clearAllRecentSearches()
    view.showRecentSearches(null)
}
