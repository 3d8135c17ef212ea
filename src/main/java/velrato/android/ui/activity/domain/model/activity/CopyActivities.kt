/*
 * Copies existing activities onto a chosen day as new rows, placed after whatever that day already
 * holds. The constructor wires its dependencies from a Dagger component by hand.
 * copyActivitiesToNextOrder reads the day's next free order once and looks up each source activity
 * by id. It maps each one to a fresh Activity with consecutive orders and inserts them all. The
 * work runs on the io scheduler and the result is delivered on the main thread.
 */
package velrato.android.ui.activity.domain.model.activity

import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.ui.activity.injection.component.DaggerDatabaseOperationComponent
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject

class CopyActivities(val activityIds: List<Long>, val day: Timestamp) {

    /**
     * These fields are assigned by hand in init, not by field injection, and all five must be set
     * before any method runs.
     */
    @Inject @JvmField internal var database: SQLiteDatabase
    @Inject @JvmField var activityInfoRepository: ActivityInfoRepository
    @Inject @JvmField var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject @JvmField var activityDataMapper: ActivityDataMapper
    @Inject @JvmField internal var userDetails: UserDetails

    /**
     * Builds the operation component on top of the application component from CommonInjector. The
     * data mapper is created directly, so its activityMapper has to be set here.
     */
    init {
        val component = DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.component())
                .build()
        database = component.applicationComponent.getSQLiteDatabase()
        activityInfoRepository = component.createActivityInfoRepository()
        activityCalorieCalculator = component.createActivityCalorieCalculator()
        val mapper = ActivityDataMapper()
        mapper.activityMapper = component.createActivityMapper()
        activityDataMapper = mapper
        userDetails = component.createUserDetails()
    }

    fun copyActivitiesToNextOrder(): Single<Int> {

        // ZipActivitiesAction gets one Single per source id. The Single it creates must emit a
        // List<Activity>, because that is what InsertActivityAction accepts.
        val action = ZipActivitiesAction(getActivityInfos())

        return Single.create(action)
                .flatMap(InsertActivityAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // One above the highest order already used on the day
    private val nextOrder: Int
        @Synchronized get() {

            // Both bounds are inclusive, from the start to the end of the day; if the day's
            // highest order is 4, this yields 5.
            val binding = database.compileStatement("select max(" + ActivityTable.ORDER + ") from " + ActivityTable.TABLE_NAME + " where " + ActivityTable.TIMESTAMP + ">=? and " + ActivityTable.TIMESTAMP + "<=?")
            val nextOrder = try {
                binding.bindLong(1, day.startOfDay().toMillis())
                binding.bindLong(2, day.endOfDay().toMillis())
                (binding.simpleQueryForLong() + 1).toInt()
            } finally {
                // Closed in finally, so the compiled statement is released even when binding or
                // the query throws.
                binding.close()
            }

            return nextOrder

        }

    private fun getActivityInfos(): List<Single<Activity?>> {

        // Read only once, because the getter queries the database on every access. Each copy adds
        // its index to this base, so three ids copied after max order 4 get orders 5, 6 and 7.
        val nextOrder = nextOrder

        val result = ArrayList<Single<Activity?>>()
        // Positions follow list order, so an id whose info maps to null still uses up its
        // position.
        for ((nextIdToCopy, activityId) in activityIds.withIndex()) {
            activityInfoRepository.findById(activityId)
                    .map(CopyActivityToDay(day, nextOrder + nextIdToCopy))
                    .let { result.add(it) }
        }

        return result
    }

    private inner class CopyActivityToDay(private val day: Timestamp, private val position: Int) : Func1<ActivityInfo?, Activity?> {
        override fun call(o: ActivityInfo?): Activity? {
            val activityInfo = o ?: return null

            val activityToCopy = activityInfo.activity!!

            var calories = activityToCopy.kcal
            // Without coaching features, any day up to and including today counts as past, since
            // today's start is before now. With coaching features, only days before today count.
            // So a copy to today is marked done, with recalculated calories, unless the user has
            // coaching features.
            var inPast = day.startOfDay().isBefore(Timestamp.FACTORY.now())
            if (userDetails.hasCoachingFeatures()) {
                inPast = day.startOfDay().isBefore(Timestamp.FACTORY.now().startOfDay())
            }
            if (inPast) {
                // Past copies get their calories recalculated from the info, while later days keep
                // the source's kcal.
                calories = activityCalorieCalculator.calculateCaloriesForInfo(activityInfo)
            }


            // Null local and remote ids plus a random clientId make this a new record rather than
            // an update of the source.
            return Activity(
                    localId = null,
                    remoteId = null,
                    definitionRemoteId = activityToCopy.definitionRemoteId,
                    userId = activityToCopy.userId,
                    restPeriodAfterExercise = activityToCopy.restPeriodAfterExercise,
                    steps = activityToCopy.steps,
                    duration = activityToCopy.duration,
                    isDone = inPast,
                    kcal = calories,
                    speed = activityToCopy.speed,
                    distance = activityToCopy.distance,
                    planInstanceLocalId = activityToCopy.planInstanceLocalId,
                    planInstanceRemoteId = activityToCopy.planInstanceRemoteId,
                    planDefinitionLocalId = activityToCopy.planDefinitionLocalId,
                    planDefinitionRemoteId = activityToCopy.planDefinitionRemoteId,
                    planDayIndex = activityToCopy.planDayIndex,
                    order = position,
                    plannedFor = day,
                    modified = activityToCopy.modified,
                    sets = activityToCopy.sets,
                    setType = activityToCopy.setType,
                    workoutNote = activityToCopy.workoutNote,
                    personalNote = activityToCopy.personalNote,
                    clientId = UUID.randomUUID().toString(),
                    externalActivityId = activityToCopy.externalActivityId,
                    externalOrigin = activityToCopy.externalOrigin,
                    linkedToNextInOrder = activityToCopy.linkedToNextInOrder
            )
        }
    }

    /**
     * The count emitted by insertActivities becomes the result of copyActivitiesToNextOrder.
     */
    private inner class InsertActivityAction : Func1<List<Activity>, Single<Int>> {
        override fun call(o: List<Activity>): Single<Int> {
            val activities = o
            return activityDataMapper.insertActivities(activities)
        }
    }
}
