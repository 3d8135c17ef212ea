package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.operation.RawDatabaseOperation
import rx.Single
import javax.inject.Inject

/**
 * Source of the workout plans offered to discover (plans the user has not used yet).
 */
class UnusedPlanDefinitionRepository @Inject constructor() {

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    /** Club and platform plans (not the user's own), not deleted, without any plan instance. */
    fun selectUnused(): Single<List<PlanDefinition>> = RawDatabaseOperation(
        "SELECT * FROM ${PlanDefinitionTable.TABLE_NAME} WHERE ${PlanDefinitionTable.IS_CUSTOM} = 0 AND ${PlanDefinitionTable.DELETED} = 0" +
            " AND ${PlanDefinitionTable.LOCAL_ID} NOT IN (SELECT ${PlanInstanceTable.Column.LOCAL_PLAN_DEFINITION_ID} FROM ${PlanInstanceTable.TABLE_NAME}" +
            " WHERE ${PlanInstanceTable.Column.LOCAL_PLAN_DEFINITION_ID} IS NOT NULL)"
    ).toSingle().map(MapCursorToEntitiesFunction(planDefinitionDataMapper.planDefinitionMapper))
}
