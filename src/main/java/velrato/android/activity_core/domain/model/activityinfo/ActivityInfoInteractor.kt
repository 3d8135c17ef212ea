/*
 * Recalculates an activity's calories and saves the activity through ActivityDataMapper, returning
 * an Rx Single of the update result.
 */
package velrato.android.activity_core.domain.model.activityinfo

import com.belvevia.certificatetransparency.applySchedulers

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper

import javax.inject.Inject

import rx.Single

class ActivityInfoInteractor @Inject constructor() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    fun updateActivityCalories(activityInfo: ActivityInfo): Single<Int> {
        // The calorie calculation already dereferences activity with !!, so a null activity throws
        // here before anything is changed.
        val calories = activityCalorieCalculator.calculateCaloriesForInfo(activityInfo)
        val activity = activityInfo.activity!!
        // The object is changed in memory before saving, so the saved row carries the new calorie
        // value.
        activity.kcal = calories
        activity.touch()
        activity.markDone()
        return saveActivity(activityInfo)
    }

    fun saveActivity(activityInfo: ActivityInfo): Single<Int> {
        // Throws if activityInfo.activity is null; the result is the Single from updateActivity
        // passed through applySchedulers.
        return activityDataMapper.updateActivity(activityInfo.activity!!)
            .applySchedulers()
    }
}
