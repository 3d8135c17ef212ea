/*
 * Adapts the plan definition insert for use as an RxJava Func1. The call method runs a single-item
 * InsertPlanDefinitions operation and, once it finishes, emits the plan definition it was given.
 * The init block builds a component to fill its field.
 */
package velrato.android.activity_core.domain.db.plandefinition.actions

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.injection.CommonInjector

import javax.inject.Inject

import rx.Single
import rx.functions.Func1

class InsertPlanAction: Func1<PlanDefinition, Single<PlanDefinition>> {
    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    init {
        val activityCoreDatabaseOperationComponent = DaggerActivityCoreDatabaseOperationComponent.builder().applicationComponent(CommonInjector.applicationComponent()).build()
        planDefinitionDataMapper = activityCoreDatabaseOperationComponent.planDefinitionDataMapper()
    }

    override fun call(planDefinition: PlanDefinition): Single<PlanDefinition> {
        // map drops the operation's row count and re-emits the argument. InsertPlanDefinitions
        // assigns localId to the instance it processes, so the emitted object can carry its new
        // local id.
        return InsertPlanDefinitions(listOf(planDefinition)).toSingle().map { planDefinition }
    }
}
