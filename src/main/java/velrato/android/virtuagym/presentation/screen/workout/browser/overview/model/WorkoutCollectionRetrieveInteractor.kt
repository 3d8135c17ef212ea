/*
 * Builds the workout browser's collections: getWorkoutCollections loads goals,
 * SinglesForWorkoutByGoalCollectionsFunc turns them into one Single per goal group, and
 * WorkoutCollectionsFunc prepends the created-by-me Single, zips them all and flattens the result
 * back into one list. The companion functions build each view model and are called from those Func
 * classes with this interactor passed in. All four lateinit fields must be injected before
 * getWorkoutCollections runs, or reading them throws.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.CompactWorkoutCreateItem
import velrato.virtuagym.client.android.R

import rx.Single
import javax.inject.Inject

class WorkoutCollectionRetrieveInteractor
@Inject constructor() {

    companion object {
        fun createdByMeCollection(interactor: WorkoutCollectionRetrieveInteractor, workoutItems: MutableList<ListItem>): WorkoutCollectionViewModel {
            // Measured before the create item is added, so an empty list hides the show-all button
            // even while the create item is shown.
            val showShowAllButton = !workoutItems.isEmpty()
            if (interactor.clubFeatures.isPlanCreationEnabled) {
                workoutItems.add(0, CompactWorkoutCreateItem())
            }
            return WorkoutCollectionViewModel(interactor.resourceRetriever.getString(R.string.created_by_me), workoutItems, true, emptyList(), 0, showShowAllButton)
        }

        /**
         * goals[0] needs a non-empty group; the grouping in SinglesForWorkoutByGoalCollectionsFunc
         * never builds an empty one.
         */
        fun goalCollection(interactor: WorkoutCollectionRetrieveInteractor, goals: List<Goal>, workoutItems: List<ListItem>, viewPosition: Int): WorkoutCollectionViewModel = WorkoutCollectionViewModel(goals[0].goalName, workoutItems, false, goals, viewPosition, true)
    }

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor
    @Inject
    lateinit var interactor: WorkoutPreviewRetrieveInteractor
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var clubFeatures: ClubFeatures

    /** The created-by-me collection first, then one collection per enabled goal and one for the others. */
    fun getWorkoutCollections(): Single<List<WorkoutCollectionViewModel>> =
        goalRetrieveInteractor.getGoals()
            .map(SinglesForWorkoutByGoalCollectionsFunc(this))
            .flatMapObservable(WorkoutCollectionsFunc(this))
            .toList()
            .toSingle()
}
