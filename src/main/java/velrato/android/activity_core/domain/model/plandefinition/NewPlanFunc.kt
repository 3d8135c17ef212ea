/*
 * Creates a default, unsaved plan definition as an RxJava two-argument function that combines an
 * order position with a list of earlier results. The first element of that list supplies the goal,
 * and the name comes from a string resource through the factory's resource retriever. Every other
 * field takes a fixed starting value.
 */
package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.features.common.R
import rx.functions.Func2

class NewPlanFunc(val factory: PlanDefinitionFactory) : Func2<Int, List<Any>, PlanDefinition> {
    override fun call(order: Int, resultList: List<Any>): PlanDefinition {
        // Expects the first element to be a Goal; an empty list throws an index error, and any
        // other type throws a cast exception.
        val defaultGoal = resultList[0] as Goal
        val resourceRetriever = factory.resourceRetriever
        // The plan starts with a single day name entry, daysPerWeek of 1, no activities, and dirty
        // set so it counts as an unsaved change.
        return PlanDefinition(
            localId = null,
            remoteId = null,
            name = resourceRetriever.getString(R.string.new_workout),
            modified = Timestamp.now(),
            order = order.toLong(),
            thumbnail = null,
            description = "",
            difficulty = Difficulty.NOVICE,
            goal = defaultGoal,
            privacy = Privacy.MYSELF,
            equipment = null,
            equipmentKeys = null,
            dayNames = listOf(""),
            repeat = 1,
            proOnly = false,
            clubId = null,
            daysPerWeek = 1,
            duration = 0,
            isMine = true,
            isCustom = true,
            isCircuitTraining = false,
            isPublic = false,
            deleted = false,
            dirty = true,
            daysWithActivities = ArrayList<List<Activity>>()
        )
    }
}
