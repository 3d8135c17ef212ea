/*
 * Presenter that shows which muscle groups an activity definition uses. It clears the view, then
 * highlights secondary groups at partial alpha and primary groups at full alpha. The view is
 * supplied through an interface it defines, and must be set before showing.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model.MuscleGroupsUsedInteractor

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class MuscleGroupsUsedPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var interactor: MuscleGroupsUsedInteractor

    /**
     * Must be assigned before showMuscleGroups; reading an unassigned lateinit throws.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    fun showMuscleGroups(activityDefinition: ActivityDefinition) {
        // Clearing first keeps highlights from a previous definition from persisting.
        view.clearMuscleGroups()

        val primaryMuscleGroups = activityDefinition.primaryMuscleGroupKeys

        val secondaryMuscleGroups = activityDefinition.secondaryMuscleGroupKeys

        // Primary groups are applied after secondary ones, so a key in both lists gets 0.4 and
        // then 1.0.
        if (!secondaryMuscleGroups.isNullOrEmpty()) {
            secondaryMuscleGroups.forEach { view.highlightMuscleGroup(it, 0.4f) }
        }

        if (!primaryMuscleGroups.isNullOrEmpty()) {
            primaryMuscleGroups.forEach { view.highlightMuscleGroup(it, 1.0f) }
        }
    }

    interface View {
        fun highlightMuscleGroup(muscleGroupKey: String, alpha: Float)

        fun clearMuscleGroups()
    }
}
