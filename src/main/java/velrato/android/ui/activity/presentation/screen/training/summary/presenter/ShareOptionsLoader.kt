/*
 * Loads the done activities through the presenter, then stores on it both the per-activity muscle
 * group items and the summary entries built by the options interactor.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.presenter

import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView

internal class ShareOptionsLoader (
        private val presenter: TrainingSummaryPresenter,
        private val requestSharing: Boolean
) {

    suspend fun load() {
        val doneActivityInfos = presenter.getDoneActivityInfos()
        // Each muscle item pairs the definition's primary and secondary keys, using an empty list
        // when they are null, with the activity's duration computed with restTime false.
        presenter.muscleGroupItems = doneActivityInfos.map { activityInfo ->
            val actualDurationInSeconds = presenter.activityDurationCalculator.calculateActivityDuration(activityInfo.activity!!, activityInfo.definition.type, restTime = false).totalSeconds
            MuscleGroupsView.MuscleGroupItem(activityInfo.definition.primaryMuscleGroupKeys ?: emptyList(), activityInfo.definition.secondaryMuscleGroupKeys ?: emptyList(), actualDurationInSeconds)
        }
        presenter.summaryItems = presenter.optionsInteractor.buildSummaryItems(doneActivityInfos)
        if (requestSharing) {
            presenter.view.apply { }
        }
    }
}
