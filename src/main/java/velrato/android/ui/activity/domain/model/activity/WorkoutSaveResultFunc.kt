package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.model.activity.Activity
import rx.functions.Func1

/**
 * Ignores the insert result it is given and returns the activity list passed in at construction.
 */
internal class WorkoutSaveResultFunc(private val mActivities: List<Activity>) : Func1<Any, Any> {
    override fun call(o: Any): Any {
        return mActivities
    }
}
