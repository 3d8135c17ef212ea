/*
 * Supplies the duration filter options through WorkoutDurationFilterOptionsLoader, handing the
 * loader this interactor with its injected resourceRetriever and filterRetrieveInteractor. Because
 * getDurationFilterOptions is suspend, it must be called from a coroutine.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor
import javax.inject.Inject

class WorkoutDurationFilterInteractor @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var filterRetrieveInteractor: WorkoutFilterRetrieveInteractor

    suspend fun getDurationFilterOptions(): List<BottomSheetDurationFilterOptionItem> =
        WorkoutDurationFilterOptionsLoader(this)()
}
