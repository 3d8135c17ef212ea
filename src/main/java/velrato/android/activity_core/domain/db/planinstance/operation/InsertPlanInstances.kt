package velrato.android.activity_core.domain.db.planinstance.operation

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger

import javax.inject.Inject

/**
 * Inserts or replaces plan instances and writes the new row id back into localId.
 */
class InsertPlanInstances(planInstances: List<PlanInstance>
) : AsyncDatabaseListTransaction<PlanInstance>(planInstances) {

    @Inject
    lateinit var planInstanceMapper: PlanInstanceMapper

    /**
     * The mapper has no dependencies of its own, so it is created here, before any item is
     * executed.
     */
    init {
        planInstanceMapper = PlanInstanceMapper()
    }

    /**
     * Returns 1 for a stored row and 0 for an invalid instance or a failed insert.
     */
    override fun processItem(planInstance: PlanInstance): Int {
        var success: Boolean

        if (!planInstance.isValid()) {
            Logger.writeLog("" + planInstance.remoteId, "Remote id")
            Logger.writeLog("" + planInstance.remotePlanDefinitionId, "Plan remote id")
            Logger.logMessage("Invalid Plan Instance")
            success = false

        } else {
            val playlistContentValues: ContentValues = planInstanceMapper.toContentValues(planInstance)
            // Looks up the remote id only when localId is null, so an instance received again
            // reuses its old _id.
            val existingLocalPlanInstanceId: Long? = if (planInstance.localId == null && planInstance.remoteId != null) findPlanInstanceLocalIdFor(planInstance) else null

            if (existingLocalPlanInstanceId != null) {
                // Reusing the old _id makes the replace keep the same local id, which other rows
                // may point to.
                playlistContentValues.put(PlanInstanceTable.Column.ID, existingLocalPlanInstanceId)
            }

            // CONFLICT_REPLACE deletes the row that clashes on _id or remote id, then inserts.
            // insertWithOnConflict returns -1 on failure.
            val newId = database.insertWithOnConflict(PlanInstanceTable.TABLE_NAME, null, playlistContentValues, SQLiteDatabase.CONFLICT_REPLACE)

            // localId is left as it was when the insert fails.
            if (newId > 0) {
                planInstance.localId = newId
            }

            success = newId > 0
        }

        return if (success) 1 else 0
    }

    /**
     * Tries to find if an existing plan instance exists with the same remote id as the passed model
     * @param model PlanInstance to query the database for
     * @return The local id of the passed model if remote id is found, null if not found
     */
    private fun findPlanInstanceLocalIdFor(model: PlanInstance): Long? {
        var localId: Long? = null
        // The remote id is written straight into the SQL instead of being bound as an argument.
        val sqlQuery = SqlQueryBuilder()
                .select(PlanInstanceTable.Column.ID)
                .addClause("FROM", PlanInstanceTable.TABLE_NAME)
                .addCondition("WHERE", PlanInstanceTable.Column.REMOTE_ID).whereEquals(model.remoteId)
                .limit(1)
                .build()
        val cursor = database.rawQuery(sqlQuery.sql, null)
        // An empty result leaves localId null.
        if (cursor.moveToFirst()) {
            localId = cursor.getLong(cursor.getColumnIndex(PlanInstanceTable.Column.ID))
        }
        cursor.close()

        return localId
    }
}
