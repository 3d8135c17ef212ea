/*
 * Attaches each plan definition's activities, grouped by plan day, and emits the plans in their
 * input order. call asks the repository for one Single per plan and maps each one through
 * AddActivitiesToPlan, which fills that plan's days and appends the plan to the instance's plans
 * list. Single.zip waits for every per-plan Single. SortPlans then sorts that shared list by each
 * plan's position in the input and emits it, because plans are appended in completion order, not
 * input order.
 */
package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.Single
import rx.functions.Func1
import rx.functions.FuncN
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.LinkedHashMap

class AddActivitiesToPlans(private val activityRepository: ActivityRepository) : Func1<List<PlanDefinition>, Single<*>> {

    private val plans: MutableList<PlanDefinition> = ArrayList()

    override fun call(t: List<PlanDefinition>): Single<*> {
        // An empty input is emitted as it is, with no repository call.
        return if (t.isEmpty()) {
            Single.just(t)
        } else {
            val planObservables = ArrayList<Single<*>>()
            t.forEach {
                // localId must be set; a null one throws here, while the Singles are still being
                // built.
                val planObservable = activityRepository.findByPlanDefinitionLocalId(it.localId!!)
                        .map(AddActivitiesToPlan(it))
                planObservables.add(planObservable)
            }
            if (planObservables.isEmpty()) {
                Single.just(ArrayList<PlanDefinition>() as List<PlanDefinition>)
            } else {
                // The zipped per-plan results are ignored; SortPlans emits the shared plans list
                // instead.
                Single.zip(planObservables, SortPlans(t))
            }
        }
    }

    inner class AddActivitiesToPlan(private val plan: PlanDefinition) : Func1<List<Activity>, PlanDefinition> {
        override fun call(t: List<Activity>): PlanDefinition {
            // Grouping keeps the first-seen order of day indexes, not numeric order: activities
            // with indexes 2, 0, 2 give [[first, third], [second]]. An index with no activities
            // leaves no empty day.
            val activitiesByPlanDayIndex = LinkedHashMap<Int, MutableList<Activity>>()
            for (activity in t) {
                activitiesByPlanDayIndex.getOrPut(activity.planDayIndex!!, { ArrayList() }).add(activity)
            }
            plan.daysWithActivities = ArrayList(activitiesByPlanDayIndex.values)
            plans.add(plan)
            return plan
        }
    }

    inner class SortPlans(private val initialList: List<PlanDefinition>) : FuncN<Any> {
        override fun call(vararg args: Any): Any {
            Collections.sort(plans, SortPlanDefinitions(initialList))
            return plans
        }

    }

    inner class SortPlanDefinitions(private val initialList: List<PlanDefinition>) : Comparator<PlanDefinition> {
        override fun compare(planDefinition1: PlanDefinition, planDefinition2: PlanDefinition): Int {
            // indexOf uses equals and scans the list on each comparison; a plan missing from
            // initialList gets -1 and sorts ahead of every listed plan.
            val indexOf1 = initialList.indexOf(planDefinition1)
            val indexOf2 = initialList.indexOf(planDefinition2)

            return if (indexOf1 < indexOf2) {
                -1
            } else if (indexOf1 == indexOf2) {
                0
            } else {
                1
            }

        }
    }


}
