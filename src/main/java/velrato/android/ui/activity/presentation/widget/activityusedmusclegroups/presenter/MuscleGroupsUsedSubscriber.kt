/*
 * Kotlin function object that forwards each non-null activity definition to the presenter for
 * display.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition

class MuscleGroupsUsedSubscriber(
        private val presenter: MuscleGroupsUsedPresenter
) : (ActivityDefinition?) -> Unit {

    override fun invoke(activityDefinition: ActivityDefinition?) {
        // A null definition is ignored and leaves the current highlights unchanged.
        activityDefinition?.let {
            presenter.showMuscleGroups(it)
        }
    }
}
