/*
 * Builds the workout section of the explore search list for a query. The workout list comes from
 * an RxJava Single that is awaited inside this suspend function. Each workout is then mapped into
 * a result row under a WORKOUT header through ExploreSearchInteractor.buildSectionItems.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.virtuagym.client.android.R
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal suspend fun getWorkoutItemsForQuery(interactor: ExploreSearchInteractor, query: String): List<ListItem> {
    val filter = WorkoutFilter(searchQuery = query)
    // If the Single fails, the coroutine resumes with that throwable. The error is therefore
    // rethrown to the caller of this function instead of producing an empty section.
    val single = interactor.workoutPreviewRetrieveInteractor.getWorkoutItems(filter, false)
    // Waits for the workout list emitted by the Single.
    val workouts: List<WorkoutPreviewListItem> = suspendCoroutine { continuation ->
        single.subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    }

    fun header(): ExploreSearchListHeaderItem {
        val headerTitle = interactor.resourceRetriever.getString(R.string.workouts)
        return ExploreSearchListHeaderItem(headerTitle, subtitle = null, shouldShowAll = true, type = ExploreSearchListHeaderItem.HeaderType.WORKOUT)
    }

    // Unlike videos, workouts are keyed by planDefinitionLocalId with remoteId null. The lock flag
    // comes straight from the item's isProOnly rather than from user or club status. A null
    // thumbnail reaches getActivityThumbUrl as an empty string.
    fun result(item: WorkoutPreviewListItem): ExploreSearchListResultItem {
        return ExploreSearchListResultItem(
            headerType = ExploreSearchListHeaderItem.HeaderType.WORKOUT,
            itemType = ExploreSearchListResultItem.ResultType.WORKOUT, recentSearchLocalId = null, remoteId = null,
            localId = item.planDefinitionLocalId,
            imageUrl = ExploreSearchInteractor.getActivityThumbUrl(interactor, item.thumbnail ?: ""),
            title = item.name,
            label = "",
            subtitle = item.subtitle,
            isPro = item.isProOnly
        )
    }

    return ExploreSearchInteractor.buildSectionItems(interactor, workouts, ::header, ::result)
}
