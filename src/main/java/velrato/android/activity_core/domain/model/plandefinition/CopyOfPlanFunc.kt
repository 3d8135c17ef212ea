/*
 * Builds a new, unsaved plan definition from an existing one, as an RxJava two-argument function
 * that takes an optional source plan and an order position. Descriptive fields such as name, goal,
 * difficulty, equipment and day names are copied, while ids and club are cleared and ownership,
 * privacy and sync flags are reset.
 */
package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp
import rx.functions.Func2

class CopyOfPlanFunc(val factory: PlanDefinitionFactory) : Func2<PlanDefinition?, Int, PlanDefinition?> {
    override fun call(copyOf: PlanDefinition?, order: Int): PlanDefinition? {
        // A null source gives null; otherwise the copy has no local or remote id, so it counts as
        // a new record, and dirty is set so it is treated as changed.
        return copyOf?.let {
            // Day activities are not carried over: the copy starts with an empty list, and circuit
            // training is false whatever the source had.
            val newPlan = PlanDefinition(
                localId = null,
                remoteId = null,
                name = copyOf.name,
                modified = Timestamp.now(),
                order = order.toLong(),
                thumbnail = copyOf.thumbnail,
                description = copyOf.description,
                difficulty = copyOf.difficulty,
                goal = copyOf.goal,
                privacy = Privacy.MYSELF,
                equipment = copyOf.equipment,
                equipmentKeys = copyOf.equipmentKeys,
                dayNames = copyOf.dayNames,
                repeat = copyOf.repeat,
                proOnly = copyOf.proOnly,
                clubId = null,
                daysPerWeek = copyOf.daysPerWeek,
                duration = copyOf.duration,
                isMine = true,
                isCustom = true,
                isCircuitTraining = false,
                isPublic = false,
                deleted = false,
                dirty = true,
                daysWithActivities = ArrayList<List<Activity>>()
            )
            return newPlan
        }
    }
}
