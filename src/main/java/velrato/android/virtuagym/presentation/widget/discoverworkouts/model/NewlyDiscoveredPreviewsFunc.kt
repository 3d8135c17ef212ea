/*
 * Wraps the interactor's preview mapping as an RxJava function. It turns newly discovered workouts
 * that have a local id into preview list items.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.functions.Func1

class NewlyDiscoveredPreviewsFunc(val interactor: DiscoverWorkoutsInteractor) : Func1<List<PlanDefinition>, List<Any>> {

    override fun call(planDefinitions: List<PlanDefinition>): List<Any> {
        return with(interactor) { planDefinitions.mapToPreviews() }
    }
}
