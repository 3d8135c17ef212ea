package velrato.android.virtuagym.presentation.screen.search.model

/**
 * The video section of the explore search for [query] (header plus at most three videos); the section is built by
 * ExploreSearchInteractor on the real item models.
 */
internal suspend fun getVideoItemsForQuery(interactor: ExploreSearchInteractor, query: String): List<Any> =
    interactor.getVideoItemsForQuery(query)
