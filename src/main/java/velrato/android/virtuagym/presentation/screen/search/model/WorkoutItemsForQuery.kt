package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.virtuagym.client.android.R
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Searches workouts whose name matches the search string and returns them as one section, with no
 * result cap here.
 */
internal suspend fun getWorkoutItemsForQuery(interactor: ExploreSearchInteractor, query: String): List<Any> {
    val filter = WorkoutFilter(searchString = query)
    val single = interactor.workoutInteractor.getWorkoutItems(filter, false)
    // Waits for the workout list emitted by the Single.
    val workouts: List<WorkoutPreviewListItem> = suspendCoroutine { continuation ->
        single.subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    }

    fun header(): ExploreSearchListHeaderItem {
        val headerTitle = interactor.resourceRetriever.getString(R.string.workouts)
        return ExploreSearchListHeaderItem(headerTitle, displayHeaderTitle = true, type = ExploreSearchListHeaderItem.HeaderType.WORKOUT)
    }

    fun result(item: WorkoutPreviewListItem): ExploreSearchListResultItem {
        return ExploreSearchListResultItem(
            sectionType = ExploreSearchListHeaderItem.HeaderType.WORKOUT,
            type = ExploreSearchListResultItem.ResultType.WORKOUT,
            objectLocalId = item.planDefinitionLocalId,
            imageUrl = ExploreSearchInteractor.getActivityThumbUrl(interactor, item.thumbnail ?: ""),
            title = item.name,
            link = "",
            subtitle = item.subtitle,
            isProOnly = item.isProOnly
        )
    }

    return ExploreSearchInteractor.buildSectionItems(interactor, workouts, ::header, ::result)
}
