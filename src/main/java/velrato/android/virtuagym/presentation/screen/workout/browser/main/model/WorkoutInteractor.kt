package velrato.android.virtuagym.presentation.screen.workout.browser.main.model

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory
import javax.inject.Inject

/**
 * The user's own workouts (plan definitions): how many there are (users without pro may have one), creating
 * (planDefinitionFactory) and deleting one. Results come on the main thread.
 */
class WorkoutInteractor @Inject constructor() {

    @Inject lateinit var planDefinitionFactory: PlanDefinitionFactory
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    /** Number of workouts the user created (deleted ones not counted). */
    fun countWorkouts(): Single<Int> =
        planDefinitionRepository.selectCount(WorkoutFilter(showOnlyCreatedByMe = true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** Same count as countWorkouts: the custom workouts are the ones the user created. */
    fun countCustomWorkouts(): Single<Int> = countWorkouts()

    /** Deletes the workout (a synced one is marked deleted until the next sync); emits the rows changed. */
    fun deleteWorkout(planDefinition: PlanDefinition): Single<Int> =
        planDefinitionDataMapper.markDeleted(planDefinition)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
