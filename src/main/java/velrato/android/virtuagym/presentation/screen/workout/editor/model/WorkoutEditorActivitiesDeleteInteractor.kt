package velrato.android.virtuagym.presentation.screen.workout.editor.model

import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import javax.inject.Inject

/**
 * Deletes activities removed in the workout editor: synced ones are flagged deleted, never uploaded ones removed.
 */
class WorkoutEditorActivitiesDeleteInteractor @Inject constructor() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /** Emits how many activities were deleted (0 for an empty list). */
    fun deleteActivities(activities: List<Activity>): Single<Int> =
        if (activities.isEmpty()) Single.just(0)
        else Single.zip(activities.map { activityDataMapper.markActivityDeleted(it) }, DeletedActivitiesCountFunction(activities))
}
