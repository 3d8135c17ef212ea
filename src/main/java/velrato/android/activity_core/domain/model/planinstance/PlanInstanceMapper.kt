/*
 * Converts plan instances between server JSON models, database cursor rows and ContentValues for
 * writes. Server models carry only remote ids and get a false dirty flag. Models that fail the
 * PlanInstance validity check are rejected, and batch mapping logs and drops them so that one bad
 * entry does not fail the whole list. Dates are stored as millis and booleans as 1 or 0, which is
 * the form the cursor mapping reads back.
 */
package velrato.android.activity_core.domain.model.planinstance

import android.content.ContentValues
import android.database.Cursor

import velrato.android.activity_core.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel
import velrato.android.activity_core.domain.api.planinstance.requestbody.PlanInstanceJsonRequestBody
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.logging.Logger

import javax.inject.Inject

class PlanInstanceMapper @Inject constructor() :
    Mapper.JsonRequestBodyMapper<PlanInstanceJsonRequestBody, PlanInstance>,
    Mapper.ContentValuesMapper<PlanInstance>,
    Mapper.CursorMapper<PlanInstance>,
    Mapper.JsonModelMapper<PlanInstanceJsonModel, PlanInstance> {

    /**
     * Output keeps the input order minus rejected models; for example, three models where the
     * second has user_id 0 yield two instances.
     */
    override fun mapJsonModels(jsonModels: List<PlanInstanceJsonModel>): List<PlanInstance> {
        val planInstances = ArrayList<PlanInstance>()
        for (jsonModel in jsonModels) {
            // invalid models are logged and skipped
            val planInstance = try {
                fromJsonModel(jsonModel)
            } catch (e: InvalidJsonModelException) {
                Logger.logException(e)
                null
            }
            if (planInstance != null) {
                planInstances.add(planInstance)
            }
        }
        return planInstances
    }

    /**
     * The _id column fills localId and plan_inst_id fills remoteId; start and end dates are
     * rebuilt from stored millis.
     */
    override fun mapCursor(cursor: Cursor) = PlanInstance(
        cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
        CursorHelper.getLong(cursor, "plan_inst_id"),
        CursorHelper.getLong(cursor, "local_plan_definition_id"),
        CursorHelper.getLong(cursor, "remote_plan_definition_id"),
        Timestamp.FACTORY.fromMillis(
            cursor.getLong(cursor.getColumnIndexOrThrow("start_date"))
        ),
        Timestamp.FACTORY.fromMillis(
            cursor.getLong(cursor.getColumnIndexOrThrow("end_date"))
        ),
        with(cursor) { getLong(getColumnIndexOrThrow("user_id")) },
        CursorHelper.getBoolean(cursor, "deleted"),
        CursorHelper.getBoolean(cursor, "dirty")
    )

    /**
     * Local ids are null because the JSON supplies only remote ids, and dirty starts false; a zero
     * start or end date or a non-positive user id throws.
     */
    @Throws(InvalidJsonModelException::class)
    override fun fromJsonModel(jsonModel: PlanInstanceJsonModel): PlanInstance {
            val planInstance = PlanInstance(
                localId = null,
                remoteId = jsonModel.plan_instance_id,
            localPlanDefinitionId = null,
            remotePlanDefinitionId = jsonModel.plan_id,
            startDate = Timestamp.FACTORY.fromApiTimestamp(jsonModel.start_date),
            endDate = Timestamp.FACTORY.fromApiTimestamp(jsonModel.end_date),
            userId = jsonModel.user_id,
            deleted = jsonModel.deleted,
            dirty = false
        )

        if (!planInstance.isValid()) {
            throw InvalidJsonModelException(Exception("Invalid Plan Instance : ${jsonModel.plan_instance_id}"))
        }
        return planInstance
    }

    /**
     * localId is not written, so the row's _id is not set from it; the remaining fields mirror the
     * columns mapCursor reads.
     */
    override fun toContentValues(planInstance: PlanInstance): ContentValues {
        return ContentValues().apply {
            put("plan_inst_id", planInstance.remoteId)
            put("local_plan_definition_id", planInstance.localPlanDefinitionId)
            put(
                "remote_plan_definition_id",
                planInstance.remotePlanDefinitionId
            )
            put("start_date", planInstance.startDate.toMillis())
            put("end_date", planInstance.endDate.toMillis())
            put("user_id", planInstance.userId)
            put("deleted", if (planInstance.deleted) 1 else 0)
            put("dirty", if (planInstance.dirty) 1 else 0)
        }
    }
}
