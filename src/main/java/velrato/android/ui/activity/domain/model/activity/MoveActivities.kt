/*
 * Moves the activities with the given ids onto one target day and reports the result as a Single
 * that runs on the io scheduler and delivers on the main thread. The constructor injects the
 * database, repository, calculator, mapper and user details, so they are ready before moveToDay
 * runs. moveToDay first reads the highest order number already stored for that day. It then builds
 * one request per id that loads the activity info, passes it through MoveActivityToDay to reset
 * done state, calories, order and date, and writes the activity back. The requests are combined
 * through ZipSinglesAction.
 */
package velrato.android.ui.activity.domain.model.activity

import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.ui.activity.injection.component.DaggerDatabaseOperationComponent
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class MoveActivities(val activityIds: List<Long>, val date: Timestamp) {
    @Inject lateinit var database: SQLiteDatabase
    @Inject lateinit var activityInfoRepository: ActivityInfoRepository
    @Inject lateinit var calorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var userDetails: UserDetails

    /**
     * Injection runs in the constructor so that every lateinit field is set before any method
     * reads it; reading one earlier would throw UninitializedPropertyAccessException.
     */
    init {
        DaggerDatabaseOperationComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build()
            .inject(this)
    }

    fun moveToDay(): Single<Int> {
        val maxOrderNumber: Int
        val targetDay: Timestamp = date
        // This query runs on the calling thread at the moment moveToDay is called, not on the io
        // scheduler used by the returned Single.
        synchronized(this) {
            val db: SQLiteDatabase = this.database
            // Both bounds are inclusive, so rows timestamped exactly at the start or end of the
            // day count.
            val query = "select max(" + ActivityTable.ORDER + ") from " + ActivityTable.TABLE_NAME + " where " + ActivityTable.TIMESTAMP + ">=? and " + ActivityTable.TIMESTAMP + "<=?"
            val sqLiteStatement = db.compileStatement(query)
            sqLiteStatement.bindLong(1, targetDay.startOfDay().toMillis())
            sqLiteStatement.bindLong(2, targetDay.endOfDay().toMillis())
            // Adding one places the moved activities after the ones already on the day: with a
            // maximum of 4, the first moved activity gets order 5.
            maxOrderNumber = (sqLiteStatement.simpleQueryForLong() + 1).toInt()
            sqLiteStatement.close()
        }

        val sortOrder = maxOrderNumber

        val requests = ArrayList<Single<Int>>()
        for (i in activityIds.indices) {
            val activityId = activityIds[i]
            // Each activity gets sortOrder plus its index, which keeps the order of activityIds:
            // with a start of 5, the third id gets 7.
            requests.add(activityInfoRepository.getActivityInfo(activityId).flatMap(MoveActivityToDay(date, sortOrder + i)))
        }

        return Single.create(ZipSinglesAction(requests))
            .map { count -> count as Int }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Maps one loaded activity onto targetDay and returns the Single from the update, or a Single
     * of 0 when nothing changes.
     */
    inner class MoveActivityToDay(val targetDay: Timestamp, val sortOrder: Int) : Func1<ActivityInfo, Single<Int>> {

        override fun call(oldActivityInfo: ActivityInfo): Single<Int> {
            val activity = oldActivityInfo.activity!!

            // An activity already planned for the target day is left alone, so it keeps its old
            // order.
            if (targetDay.isSameDay(activity.plannedFor)) {
                return Single.just(0)
            }

            val targetDayIsSameOrInPast = targetDay.startOfDay().isBefore(Timestamp.now())

            // With coaching features, only days before today count as done. Otherwise any day
            // whose start lies before now counts, so today counts too. At 10:00 today, moving to
            // today marks the activity done without coaching and undone with it.
            if (if (userDetails.hasCoachingFeatures()) targetDay.startOfDay().isBefore(Timestamp.now().startOfDay()) else targetDayIsSameOrInPast) {
                activity.markDone()
            } else {
                activity.markUndone()
            }

            // Calories are computed from the info as loaded, before the date and order change.
            activity.kcal = calorieCalculator.calculateCaloriesForInfo(oldActivityInfo)
            activity.touch()

            activity.order = sortOrder
            activity.touch()

            // Set new date and update with new order number
            activity.plannedFor = targetDay.atNoon()
            activity.touch()

            return activityDataMapper.updateActivity(activity)
        }
    }
}
