package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.resource.ResourceRetriever
import rx.Single
import javax.inject.Inject

/**
 * Builds the user's new workout plans, ordered after the plans already stored.
 */
class PlanDefinitionFactory @Inject constructor() {

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    /** A blank plan with the first of the user's goals. */
    fun createNew(): Single<PlanDefinition> =
        Single.zip(planDefinitionRepository.getNextOrder(), goalRetrieveInteractor.getGoals(), NewPlanFunc(this))

    /** A private copy of the plan (null when the plan is null), without its days' activities. */
    fun createCopyOf(planDefinition: PlanDefinition?): Single<PlanDefinition?> =
        planDefinitionRepository.getNextOrder().map { order -> CopyOfPlanFunc(this).call(planDefinition, order) }
}
