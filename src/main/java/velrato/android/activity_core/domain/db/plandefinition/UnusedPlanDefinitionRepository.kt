package velrato.android.activity_core.domain.db.plandefinition

import javax.inject.Inject

/**
 * Source of the workout plans offered to discover (plans the user has not used yet).
 */
class UnusedPlanDefinitionRepository @Inject constructor() {

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
}
