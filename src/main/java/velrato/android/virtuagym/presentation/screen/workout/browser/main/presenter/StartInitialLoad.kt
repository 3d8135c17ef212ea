/*
 * Runs the workout browser's first load. Workouts and each filter setup start as async jobs in the
 * given scope and are awaited together. Only after that are filter selections reapplied through
 * updateFilters. The level block writes presenter.levelOptions, so it builds options only while
 * that field is still null.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter

import com.belvevia.certificatetransparency.mapSkippingNulls
import velrato.android.common.domain.model.difficulty.Difficulty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class StartInitialLoad(private val presenter: WorkoutOverviewPresenter) {

    suspend fun load(coroutineScope: CoroutineScope) {
        // awaitAll throws once any job fails, so updateFilters is then skipped.
        listOf(
                coroutineScope.async { presenter.loadInitialWorkouts() },
                coroutineScope.async { presenter.setupGoalFilter() },
                coroutineScope.async { presenter.setupDurationFilter() },
                coroutineScope.async { presenter.setupEquipmentFilter() },
                coroutineScope.async {
                    // only run once
                    if (presenter.levelOptions == null) {
                        // mapSkippingNulls maps each difficulty through LevelFilterOption; levels with no
                        // workouts yield null from create.
                        val levels = Difficulty.values().toList().mapSkippingNulls { LevelFilterOption(presenter).create(it) }
                        presenter.levelOptions = levels
                        // With two or more levels available, the view's filter options are hidden.
                        if (levels.size >= 2) {
                            presenter.view.hideFilterOptions()
                        }
                    }
                },
                coroutineScope.async {
                    presenter.setupCreatorFilter()
                })
            .awaitAll()
        //Reapply filter selections
        presenter.updateFilters()
    }
}
