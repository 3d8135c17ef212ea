/*
 * Loads plan definitions that match a filter from the repository and maps each one to a preview
 * list item, with schedulers applied through ViewRxDataHelpers. When showSection is set, the goals
 * are fetched alongside and zipped in, so the subtitles can name goals. Otherwise the items are
 * mapped without goals. The two collection helpers reuse getWorkoutItems without sections and
 * widen the result type to ListItem.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import rx.Single
import velrato.android.common.presentation.adapter.ListItem
import javax.inject.Inject

class WorkoutPreviewRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var workoutPreviewListItemMapper: WorkoutPreviewListItemMapper

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    fun getWorkoutItems(workoutFilter: WorkoutFilter, showSection: Boolean): Single<List<WorkoutPreviewListItem>> {
        // The zip emits only after both Singles succeed. A failure in either the goals or the plan
        // query fails the whole result.
        return if (showSection) {
            ViewRxDataHelpers.applySchedulers(Single.zip(goalRetrieveInteractor.getGoals(),
                    planDefinitionRepository.selectByFilter(workoutFilter),
                    { goals, items -> toListItems(items, goals) }))
        } else {
            // No goals are passed, so toListItems falls back to an empty list and no subtitle
            // carries a goal name.
            ViewRxDataHelpers.applySchedulers(planDefinitionRepository.selectByFilter(workoutFilter).map { toListItems(it) })
        }
    }

    /** The user's own workouts, for the created-by-me collection. */
    fun getWorkoutItemsCreatedByUser(): Single<List<ListItem>> =
        getWorkoutItems(WorkoutFilter(showOnlyCreatedByMe = true), false).map<List<ListItem>> { it }

    /** The workouts of any of [goals], for one goal collection. */
    fun getWorkoutItemsByGoal(goals: List<Goal>): Single<List<ListItem>> =
        getWorkoutItems(WorkoutFilter(goals = goals), false).map<List<ListItem>> { it }

    /**
     * Plans with a null localId are dropped here, before the mapper's non-null assertion can
     * throw. For example, three plans with one null id give two items.
     */
    fun toListItems(items: List<PlanDefinition>, goals: List<Goal> = emptyList()): List<WorkoutPreviewListItem> {
        return items
                .filter { it.localId != null }
                .map { planDefinition ->
                    workoutPreviewListItemMapper.mapToListItem(planDefinition, goals)
                }
    }
}
