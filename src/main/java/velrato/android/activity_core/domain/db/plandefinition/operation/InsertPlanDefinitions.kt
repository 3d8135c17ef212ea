/*
 * Stores plan definitions and their activities, one item per transaction step. processItem either
 * inserts a new plan row or updates the row with the same remote id, falling back to an insert
 * when none matched, and so obtains the plan's local id. With a positive id it writes that id back
 * onto the definition, removes the plan's untracked activities and inserts one activity row per
 * activity, tagged with the plan's local id, remote id and day index.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector

import javax.inject.Inject

class InsertPlanDefinitions(planDefinitions: List<PlanDefinition>) : AsyncDatabaseListTransaction<PlanDefinition>(planDefinitions) {

    @Inject
    lateinit var planDefinitionMapper: PlanDefinitionMapper

    @Inject
    lateinit var activityMapper: ActivityMapper

    /**
     * The mappers are assigned here from a newly built component, so they are ready before any
     * item is processed.
     */
    init {
        val activityCoreDatabaseOperationComponent = DaggerActivityCoreDatabaseOperationComponent.builder().applicationComponent(CommonInjector.applicationComponent()).build()
        planDefinitionMapper = activityCoreDatabaseOperationComponent.planDefinitionMapper()
        activityMapper = activityCoreDatabaseOperationComponent.activityMapper()
    }

    override fun processItem(definition: PlanDefinition): Int {
        val insertedRowId: Long

        // With neither id there is no remote id to match an existing row on.
        if (definition.localId == null && definition.remoteId == null) {
            // Simply insert.
            insertedRowId = insertPlanDefinition(definition)
        } else {
            val planDefinitionWhereClause = PlanDefinitionTable.REMOTE_ID + " = ? AND " + PlanDefinitionTable.REMOTE_ID + " IS NOT NULL"
            val extraWhereClauseArgumentIds = arrayOf(definition.remoteId.toString())
            val rowsUpdated = database.update(PlanDefinitionTable.TABLE_NAME, planDefinitionMapper.toContentValues(definition), planDefinitionWhereClause, extraWhereClauseArgumentIds)
            // update returns the number of rows changed. When a row matched, its local id is read
            // back by remote id; otherwise the definition is inserted as a new row.
            if (rowsUpdated > 0L) {
                // Get the local id.
                val cursor = database.rawQuery("SELECT ${PlanDefinitionTable.LOCAL_ID} FROM ${PlanDefinitionTable.TABLE_NAME} WHERE ${PlanDefinitionTable.REMOTE_ID} = ? LIMIT 1",
                    arrayOf(definition.remoteId.toString()))
                cursor.moveToFirst()

                insertedRowId = cursor.getLong(cursor.getColumnIndex(PlanDefinitionTable.LOCAL_ID))

                cursor.close()
            } else {
                insertedRowId = insertPlanDefinition(definition)
            }
        }

        // A row id of zero or less means no plan row was stored, so its activities are left
        // untouched.
        if (insertedRowId > 0L) {
            // Save the new association.
            definition.localId = insertedRowId

            // Delete the activities already stored that have not been tracked.
            val deleteActivitiesWhereClause = ActivityTable.PLAN_DEFINITION_LOCAL_ID + " = ? AND " + ActivityTable.PLAN_DEFINITION_LOCAL_ID + " IS NOT NULL AND " + ActivityTable.TIMESTAMP + " IS NULL"
            // Removing the plan's untracked activities first keeps a repeated insert from
            // duplicating them; activities with a timestamp were tracked and remain.
            val deleteActivitiesExtraWhereClauseArgumentIds = arrayOf(definition.localId.toString())
            database.delete(ActivityTable.TABLE_NAME, deleteActivitiesWhereClause, deleteActivitiesExtraWhereClauseArgumentIds)

            // Save the data into activities as well.
            for (dayIndex in definition.daysWithActivities.indices) {
                val day = definition.daysWithActivities[dayIndex]
                for (activity in day) {
                    val activityContentValues = activityMapper.toContentValues(activity)
                    activityContentValues.put(ActivityTable.PLAN_DEFINITION_LOCAL_ID, definition.localId)
                    activityContentValues.put(ActivityTable.PLAN_DEFINITION_ID, definition.remoteId)
                    activityContentValues.put(ActivityTable.DAY_ID, dayIndex)
                    database.insert(ActivityTable.TABLE_NAME, null, activityContentValues)
                }
            }
        }

        // Each item counts as 1 when a plan row was inserted or updated, else 0.
        return if (insertedRowId > 0L) 1 else 0
    }

    /**
     * Returns the row id reported by the database insert.
     */
    fun insertPlanDefinition(p: PlanDefinition): Long {
        return database.insert(PlanDefinitionTable.TABLE_NAME, null, planDefinitionMapper.toContentValues(p))
    }
}
