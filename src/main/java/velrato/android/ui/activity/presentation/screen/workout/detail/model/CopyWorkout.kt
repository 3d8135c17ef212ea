/*
 * Copies a plan definition together with all of its activities, stores the copies, and emits the
 * newly inserted plan. The call chain builds a copy of the plan, inserts it, and zips the inserted
 * plan with the original plan's activities. Each activity is then re-pointed at the new plan, the
 * resulting list is inserted, and the stream finally emits the inserted plan. The inner classes
 * read the outer class's injected fields, so injection must finish before copy is subscribed.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.plandefinition.actions.InsertPlanAction
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber
import rx.functions.Func2

class CopyWorkout @Inject constructor() {
    @Inject lateinit var planDefinitionFactory: PlanDefinitionFactory
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    /** Copies the workout and its activities into a new plan of the user, emitting the inserted copy. */
    fun copy(planDefinition: PlanDefinition): Single<PlanDefinition> =
        Single.create(CopyPlanAndActivitiesAndInsert(planDefinition)).map { it as PlanDefinition }


    inner class CopyPlanAndActivitiesAndInsert(
        val planDefinition: PlanDefinition
    ) : Single.OnSubscribe<Any> {
        /**
         * Holds the inserted plan so that the last map can emit it after insertActivities has
         * replaced the stream value; reading it before the insert step emits would throw.
         */
        lateinit var insertedPlanDefinition: PlanDefinition

        override fun call(subscriber: SingleSubscriber<in Any>) {
            // The original plan's localId must be non-null, because it is dereferenced with !!
            // while the chain is being built, before anything is subscribed.
            planDefinitionFactory.createCopyOf(planDefinition)
                .flatMap { plan -> InsertPlanAction().call(plan!!) }
                .map {plan ->
                    insertedPlanDefinition = plan
                    insertedPlanDefinition
                }
                .zipWith(activityRepository.findByPlanDefinitionLocalId(planDefinition.localId!!),
                    CreateActivityCopies())
                .flatMap { activityList -> activityDataMapper.insertActivities(activityList) }
                .map { insertedPlanDefinition }
                .subscribe(subscriber)
        }

        inner class CreateActivityCopies : Func2<PlanDefinition, List<Activity>, MutableList<Activity>> {
            /**
             * Each copy gets the inserted plan's localId, so the insert must already have assigned
             * one. For example, three activities yield three copies, in the same order as the
             * originals.
             */
            override fun call(plan: PlanDefinition?, activities: List<Activity>?): MutableList<Activity> {
                val newPlanId = plan!!.localId
                val copyOfActivityList = ArrayList<Activity>()
                activities!!.forEach {activitity ->
                    copyOfActivityList.add(activityFactory.copyPlanActivity(activitity, newPlanId!!))
                }
                return copyOfActivityList
            }
        }

    }
}
