package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.model.activity.Activity
import rx.functions.Func1

/**
 * Inserts a list of activities through the interactor's data mapper and returns a Single that
 * emits that same list once the insert succeeds.
 */
internal class WorkoutSaveFunc(private val mInteractor: ActivityMultipleSaveInteractor) : Func1<Any, Any> {
    override fun call(o: Any): Any {
        val activities = o as List<Activity>
        return mInteractor.activityDataMapper.insertActivities(activities).map(WorkoutSaveResultFunc(activities))
    }
}
