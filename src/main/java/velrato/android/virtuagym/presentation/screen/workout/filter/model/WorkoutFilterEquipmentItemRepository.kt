/*
 * Loads the equipment choices for the workout filter. It builds a plan-definition query from a
 * default WorkoutFilter, runs it as a raw database operation and maps the resulting cursor to
 * FilterEquipmentItem values. context and planDefinitionRepository are field-injected and must be
 * set before findAll runs.
 */
package velrato.android.virtuagym.presentation.screen.workout.filter.model

import android.content.Context
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.ui.activity.domain.model.equipmentfilter.MapCursorToEquipmentItems
import javax.inject.Inject

class WorkoutFilterEquipmentItemRepository @Inject constructor() : Repository<FilterEquipmentItem>() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    suspend fun findAll(): List<FilterEquipmentItem> {
        // The filter is a fresh WorkoutFilter and the second argument is null, so no filter values
        // are set on the query. Results are requested as PLAN_DEFINITION rows.
        val planDefinitionQuery = planDefinitionRepository.buildSqlQuery(
            WorkoutFilter(),
            null,
            WorkoutQueryBuilder.ResultType.PLAN_DEFINITION
        )

        // Runs in the caller's coroutine context, because findAll does not switch dispatchers
        // itself.
        val equipmentCursor = RawDatabaseOperation(planDefinitionQuery).execute()

        // The mapper reads the EQUIPMENT and EQUIPMENT_KEYS columns of the cursor.
        return MapCursorToEquipmentItems(
            context,
            PlanDefinitionTable.EQUIPMENT,
            PlanDefinitionTable.EQUIPMENT_KEYS,
            false,
            true
        ).call(equipmentCursor)
    }
}
