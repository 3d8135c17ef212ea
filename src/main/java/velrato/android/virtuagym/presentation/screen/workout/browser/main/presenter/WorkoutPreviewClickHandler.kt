/*
 * Rx click callback for workout preview rows. When a non-pro user taps a pro-only workout, it
 * hides the filter sheet; any other tap opens the workout detail.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import rx.functions.Action1

class WorkoutPreviewClickHandler(private val presenter: WorkoutOverviewPresenter) : Action1<WorkoutPreviewListItem> {
    override fun call(listItem: WorkoutPreviewListItem) {
        val planDefinitionLocalId = listItem.planDefinitionLocalId
        if (listItem.isProOnly && !presenter.userDetails.isProUser()) {
            presenter.view.hideFilterSheet()
        } else {
            // The view's selected creator id is wrapped as a millisecond Timestamp and passed with
            // the plan's local id.
            presenter.navigator.openWorkoutDetail(planDefinitionLocalId, Timestamp.FACTORY.fromMillis(presenter.view.getSelectedCreatorId()))
        }
    }
}
