package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.functions.Func1

/**
 * Unwraps a list of activity infos into their activities; every info must hold a non-null
 * activity.
 */
internal object WorkoutActivitiesFunc : Func1<Any, Any> {

    override fun call(o: Any): Any {
        val activityInfos = o as List<ActivityInfo>
        return activityInfos.map { it.activity!! }
    }
}
