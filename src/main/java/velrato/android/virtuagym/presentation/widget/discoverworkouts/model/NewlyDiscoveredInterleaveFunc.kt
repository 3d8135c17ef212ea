/*
 * Lets the interactor's interleave step be passed as an RxJava function. Call shuffles and
 * interleaves the list, keeping at most ten workouts.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.functions.Func1

class NewlyDiscoveredInterleaveFunc(val interactor: DiscoverWorkoutsInteractor) :
    Func1<List<PlanDefinition>, List<PlanDefinition>> {

    override fun call(planDefinitions: List<PlanDefinition>): List<PlanDefinition> {
        return with(interactor) { planDefinitions.interleaveFeaturedAndRegular() }
    }
}
