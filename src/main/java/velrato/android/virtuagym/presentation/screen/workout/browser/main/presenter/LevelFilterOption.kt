/*
 * Builds one difficulty-level entry for the workout filter bottom sheet, using the presenter's
 * interactor to count workouts matching that level alone.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem

class LevelFilterOption(private val presenter: WorkoutOverviewPresenter) {

    suspend fun create(level: Difficulty): BottomSheetFilterOptionItem? {
        val workoutItemCount = presenter.filterRetrieveInteractor.getWorkoutItemsCountByFilter(WorkoutFilter(difficulties = listOf(level)))
        // Levels with zero matching workouts yield null so callers can drop them; otherwise the id
        // is the level id widened to Long.
        return if (workoutItemCount > 0) {
            BottomSheetFilterOptionItem(level.id.toLong(), presenter.resourceRetriever.getString(level.titleResId))
        } else {
            null
        }
    }
}
