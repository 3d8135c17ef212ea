package velrato.android.virtuagym.presentation.screen.search.model

/**
 * The workout section of the explore search for [query] (header plus at most three workouts whose name matches);
 * the section is built by ExploreSearchInteractor on the real item models.
 */
internal suspend fun getWorkoutItemsForQuery(interactor: ExploreSearchInteractor, query: String): List<Any> =
    interactor.getWorkoutItemsForQuery(query)
