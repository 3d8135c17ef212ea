package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.model.activity.Activity
import javax.inject.Inject

/**
 * Removes activities similar to removed ones from the plan's future days; reports what it removed
 * and the warnings to show.
 */
class ActivityDiaryDayFuturePlanDayRemoveInteractor @Inject constructor() {

    class RemovalState(
        val removedActivities: List<Activity>,
        val warnings: List<String>
    )
}
