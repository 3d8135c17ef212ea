/*
 * Creates workout activity drafts for a list of definition ids, with orders counting up from a
 * given starting value. For each id it zips the definition, the user's previous activity and the
 * current order through the factory's ZipIntoActivityInfoForWorkout, then merges every result into
 * one list in id order.
 */
package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.Single
import rx.functions.Func1
import rx.functions.Func3
import rx.internal.util.ScalarSynchronousSingle

class CreateNewForWorkoutFunc (
        val factory: ActivityFactory,
        val definitionIds: List<Long>,
        val planDefinitionLocalId: Long,
        val planDefinitionDayId: Int
) : Func1<Int, Single<List<ActivityInfo>>> {

    /**
     * Orders count up from priority: a start of 5 with three ids gives 5, 6 and 7. An empty id
     * list returns an empty list without zipping.
     */
    override fun call(priority : Int): Single<List<ActivityInfo>> {
        var priorityCounter = priority
        val userId = factory.userDetails.activeUserId
        val infos: MutableList<Single<ActivityInfo>> = ArrayList()

        val finishedZipIntoActivityInfoFunc: Func3<ActivityDefinition?, Activity?, Int, ActivityInfo>  = factory.ZipIntoActivityInfoForWorkout(
                planDefinitionLocalId,
                planDefinitionDayId
        )

        for (definitionId in definitionIds) {
            val definition = factory.definitionRepository.selectOne(definitionId)
            val activity = factory.activityRepository.findForDefinition(userId, definitionId)
            infos.add(Single.zip(definition, activity, ScalarSynchronousSingle.create(priorityCounter), finishedZipIntoActivityInfoFunc))
            priorityCounter ++
        }

        return if (infos.isEmpty()) {
            ScalarSynchronousSingle.create(ArrayList<ActivityInfo>())
        } else {
            Single.zip(infos, factory.ZipActivityInfos())
        }
    }
}
