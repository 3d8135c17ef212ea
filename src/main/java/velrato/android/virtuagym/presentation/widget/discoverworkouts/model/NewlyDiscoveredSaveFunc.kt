/*
 * Saves the workouts' remote ids, the active club and the current time to preferences, then passes
 * the same list on unchanged. An empty list saves nothing.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.functions.Func1

class NewlyDiscoveredSaveFunc(val interactor: DiscoverWorkoutsInteractor) :
    Func1<List<PlanDefinition>, List<PlanDefinition>> {

    override fun call(planDefinitions: List<PlanDefinition>): List<PlanDefinition> {
        with(interactor) { planDefinitions.saveDiscoveredIdsToPrefs() }

        return planDefinitions
    }
}
