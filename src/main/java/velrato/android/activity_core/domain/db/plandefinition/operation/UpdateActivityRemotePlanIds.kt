package velrato.android.activity_core.domain.db.plandefinition.operation

import android.content.ContentValues

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * After a plan was created on the server: stores the plan's remote id on all of its activities,
 * and gives each activity the remote id the server assigned to it.
 *
 * actIds holds one list per day, in the plan's day order, with the ids in the order the activities
 * were sent (plan.daysWithActivities). Activities without a local id, or beyond the ids returned,
 * keep their remote id. Emits the number of activity rows updated.
 */
class UpdateActivityRemotePlanIds(
    private val plan: PlanDefinition,
    private val remotePlanId: Long,
    private val actIds: List<List<Long>>
) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        val planLocalId = plan.localId ?: return 0

        val planValues = ContentValues()
        planValues.put(ActivityTable.PLAN_DEFINITION_ID, remotePlanId)
        var count = database.update(
            ActivityTable.TABLE_NAME,
            planValues,
            "${ActivityTable.PLAN_DEFINITION_LOCAL_ID} = ?",
            arrayOf(planLocalId.toString())
        )

        plan.daysWithActivities.forEachIndexed { dayIndex, activities ->
            val idsForDay = actIds.getOrNull(dayIndex) ?: return@forEachIndexed
            activities.forEachIndexed { index, activity ->
                val localId = activity.localId
                val remoteId = idsForDay.getOrNull(index)
                if (localId != null && remoteId != null) {
                    val values = ContentValues()
                    values.put(ActivityTable.ACTIVITY_INSTANCE_ID, remoteId)
                    count += database.update(
                        ActivityTable.TABLE_NAME,
                        values,
                        "${ActivityTable.ID} = ?",
                        arrayOf(localId.toString())
                    )
                }
            }
        }
        return count
    }
}
