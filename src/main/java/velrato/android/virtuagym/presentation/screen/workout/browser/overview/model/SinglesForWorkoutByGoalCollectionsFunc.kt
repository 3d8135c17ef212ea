/*
 * Splits goals into one group per enabled goal plus one shared group for all disabled goals, and
 * makes one Single per group that fetches its workouts and maps them to a collection view model.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import com.belvevia.certificatetransparency.applySchedulers

import velrato.android.common.domain.model.goal.Goal

import rx.Single
import rx.functions.Func1

class SinglesForWorkoutByGoalCollectionsFunc(val interactor: WorkoutCollectionRetrieveInteractor) : Func1<List<Goal>, List<Single<WorkoutCollectionViewModel>>> {

    override fun call(allGoals: List<Goal>): List<Single<WorkoutCollectionViewModel>> {
        // Positions start at 1 because the created-by-me collection uses 0; List.map runs eagerly,
        // so each group takes the next number in list order.
        var index = 1
        val goalGroupsLookup = allGoals.groupBy { it.enabled }
        val enabledGoalGroups: List<List<Goal>> = goalGroupsLookup[true].orEmpty().map { listOf(it) }
        val disabledGoalGroups = goalGroupsLookup[false]
        // listOfNotNull drops the disabled group when no goal is disabled; e.g. enabled A, B and
        // disabled C, D give [[A], [B], [C, D]] at positions 1, 2, 3.
        val groupedGoals = enabledGoalGroups.plus(listOfNotNull(disabledGoalGroups)).toList()
        return groupedGoals.map { goals -> applySchedulers(interactor.interactor.getWorkoutItemsByGoal(goals)).map(GoalWorkoutItemsFunc(goals, index++, this)) }
    }
}
