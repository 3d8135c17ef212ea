/*
 * Maps workouts found again from saved ids into preview list items. As with new discoveries,
 * workouts with no local id are dropped.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.functions.Func1

class PreviouslyDiscoveredPreviewsFunc(val interactor: DiscoverWorkoutsInteractor) : Func1<List<PlanDefinition>, List<Any>> {

    override fun call(planDefinitions: List<PlanDefinition>): List<Any> {
        return with(interactor) { planDefinitions.mapToPreviews() }
    }
}
