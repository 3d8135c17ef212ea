package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.model

import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper
import javax.inject.Inject

/**
 * Retrieves the club workouts shown on the workouts library card; WorkoutItemsMappingFunc maps them
 * with this mapper.
 */
class WorkoutsCardRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var workoutPreviewListItemMapper: WorkoutPreviewListItemMapper
}
