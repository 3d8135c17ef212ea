/*
 * Stamps the activity of every given activity info with a plan instance and a plan day index,
 * changing the activities in place. It then inserts them through the interactor's data mapper and
 * returns a Single that emits the stamped list.
 */
package velrato.android.ui.activity.domain.model.activity

import androidx.core.util.Pair
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.functions.Func1

internal class PlanInstanceActivitiesFunc
(private val mInteractor: ActivityMultipleSaveInteractor, private val mPlanInstancePair: Pair<*, *>, private val mPosition: Int?) : Func1<Any, Any> {

    override fun call(o: Any): Any {
        val activityInfos = o as List<ActivityInfo>
        val activities = activityInfos.map { activityInfo ->
            val activity = activityInfo.activity!!
            // The pair's first and second must each be a Long or null, or these casts throw.
            activity.planInstanceLocalId = mPlanInstancePair.first as Long?
            activity.planInstanceRemoteId = mPlanInstancePair.second as Long?
            activity.planDayIndex = mPosition
            activity
        }
        return mInteractor.activityDataMapper.insertActivities(activities).map(PlanInstanceSaveFunc(activities))
    }

}
