/*
 * Writes plan-definition changes through operation objects: deletes, the deleted and dirty flags,
 * and remote-id updates on activities. Flag updates build a ContentValues and go through
 * updateByLocalId, which selects rows by local id and returns the update as a Single<Int>. Only
 * deletePlanDefinitions is a suspend call; the other methods return Singles.
 */
package velrato.android.activity_core.domain.db.plandefinition

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.DeletePlanDefinitionsByLocalId
import velrato.android.activity_core.domain.db.plandefinition.operation.UpdateActivityRemotePlanIds
import velrato.android.activity_core.domain.db.plandefinition.operation.UpdatePlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.common.data.db.DataMapper
import rx.Single
import javax.inject.Inject

class PlanDefinitionDataMapper @Inject constructor() : DataMapper() {

    @Inject lateinit var planDefinitionMapper: PlanDefinitionMapper
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    suspend fun deletePlanDefinitions(planDefinitions: List<PlanDefinition>): Int? {
        return DeletePlanDefinitionsByLocalId(planDefinitions).execute()
    }

    fun markDeleted(planDefinition: PlanDefinition): Single<Int> {
        // A plan with a remote id is kept and flagged both deleted and dirty; a plan without one
        // is removed outright. So a plan with remoteId 42 becomes an update, and one with a null
        // remoteId becomes a delete.
        return if (planDefinition.remoteId != null) {
            val contentValues = ContentValues()
            contentValues.put(PlanDefinitionTable.DELETED, 1)
            contentValues.put(PlanDefinitionTable.DIRTY, 1)
            updateByLocalId(contentValues, planDefinition.localId)
        } else {
            DeletePlanDefinitionsByLocalId(listOf(planDefinition)).toSingle()
        }
    }

    fun markClean(planDefinition: PlanDefinition): Single<Int> {
        val contentValues = ContentValues()
        // Clears only the dirty flag; deleted is left as it was.
        contentValues.put(PlanDefinitionTable.DIRTY, 0)
        return updateByLocalId(contentValues, planDefinition.localId)
    }

    fun updateByLocalId(values: ContentValues, localId: Long?): Single<Int> {
        // The where clause and its arguments both come from the same localId, so they stay in
        // step.
        val localIdSelection = toWhereClause(PlanDefinitionTable.LOCAL_ID, localId)
        val selectionArgs = toSelectionArgs(localId)
        return UpdatePlanDefinition(values, localIdSelection, selectionArgs).toSingle()
    }

    /**
     * Stores the plan's remote id on its activities and the per-day activity remote ids the
     * server returned (see [UpdateActivityRemotePlanIds]).
     */
    fun updateActivityRemotePlanIds(plan: PlanDefinition, remotePlanId: Long, actIds: List<List<Long>>): Single<Int> =
        UpdateActivityRemotePlanIds(plan, remotePlanId, actIds).toSingle()
}
