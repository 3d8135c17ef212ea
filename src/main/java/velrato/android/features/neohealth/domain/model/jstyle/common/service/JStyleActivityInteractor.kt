/*
 * Writes a device's daily sleep and steps totals into the local activity store. Each public method
 * first looks up the newest stored activity for that day, activity definition, user and device
 * origin through queryActivityForDay, then passes the result to a CreateOrUpdateActivityAction
 * subclass. That action inserts a new activity when the lookup yields null, updates the found one
 * when the new total is higher, or emits 0 otherwise. So within a day the stored totals only grow.
 * The injected model decides which external origin the lookup matches.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDay

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Single
import rx.functions.Func1

open class JStyleActivityInteractor @Inject constructor() {
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var distanceUnit: DistanceUnit
    @Inject lateinit var activityFactory: JStyleActivityFactory
    @Inject lateinit var model: NeoHealthDevice.Model

    fun createOrUpdateSleepActivityForDay(
        durationInMinutes: Int,
        day: Timestamp,
        userId: Int?,
    ): Single<Int> {
        // A zero or negative duration skips the lookup and writes nothing. For example, 0 minutes
        // emits 0 at once.
        return if (durationInMinutes <= 0) {
            Single.just(0)
        } else {
            // 145 is the activity definition of sleep
            queryActivityForDay(145L, day, userId)
                .flatMap(CreateOrUpdateSleepActivityForDay(durationInMinutes, day))
        }
    }

    /**
     * Stores the day's steps as the device's steps activity (definition 517), or raises the one
     * already stored when the device now counts more steps.
     */
    fun createOrUpdateStepsActivityForDay(activityForDay: ActivityForDay, userId: Int?): Single<Int> {
        return queryActivityForDay(517L, activityForDay.timestamp, userId)
            .flatMap(CreateOrUpdateStepsActivityForDay(activityForDay))
    }

    /**
     * Compares durations in seconds. For example, 480 minutes (28800 s) replaces a stored 7 h
     * (25200 s), but a stored 8 h is kept because the comparison is strictly greater.
     */
    private inner class CreateOrUpdateSleepActivityForDay(
        val minutes: Int,
        val day: Timestamp,
    ) : CreateOrUpdateActivityAction() {
        override fun isUpdateNeeded(existingActivity: Activity): Boolean {
            val existingActivityDuration = existingActivity.duration
            val minuteDuration = Duration(minutes.toLong(), TimeUnit.MINUTES)

            return minuteDuration.totalSeconds > existingActivityDuration.totalSeconds
        }

        override fun createActivity(): Single<Activity> {
            return activityFactory.createSleepActivity(minutes, day)
        }

        /**
         * Only the duration changes. All other fields of the stored activity keep their values.
         */
        override fun updateActivity(activity: Activity): Activity {
            activity.duration = Duration(minutes.toLong(), TimeUnit.MINUTES)

            return activity
        }
    }

    /**
     * Matches rows with the given definition, a timestamp in the day's inclusive start-to-end
     * range, not deleted, the model's origin compared in lower case on both sides, and the given
     * user. Rows are sorted by the ORDER column descending and limited to one, so the
     * highest-ordered match is returned. userId must be non-null, since the !! below throws
     * otherwise.
     */
    fun queryActivityForDay(
        activityDefinitionId: Long,
        day: Timestamp,
        userId: Int?,
    ): Single<Activity> {
        // Lowercasing with Locale.ROOT keeps the result the same whatever the device locale is.
        // This matters because the SQL side is lowercased too.
        val externalOrigin = model.externalOrigin.technicalName.lowercase(Locale.ROOT)
        val startMillis = day.startOfDay().toMillis()
        val endMillis = day.endOfDay().toMillis()

        val queryBuilder = SqlQueryBuilder()
        queryBuilder.addClause("SELECT", "*")
        queryBuilder.addClause("FROM", ActivityTable.TABLE_NAME)
        queryBuilder.addCondition("WHERE", ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID)
        queryBuilder.whereEquals(activityDefinitionId)
        queryBuilder.addCondition("AND", ActivityTable.TIMESTAMP)
        queryBuilder.whereGreaterOrEqual(startMillis)
        queryBuilder.addCondition("AND", ActivityTable.TIMESTAMP)
        queryBuilder.whereLessOrEqual(endMillis)
        queryBuilder.addCondition("AND", ActivityTable.DELETED)
        queryBuilder.whereEquals(0)
        queryBuilder.addCondition("AND", "LOWER(${ActivityTable.EXTERNAL_ORIGIN})")
        queryBuilder.whereEquals(externalOrigin)
        queryBuilder.addCondition("AND", ActivityTable.USER_ID)
        queryBuilder.whereEquals(userId!!)
        queryBuilder.addClause("ORDER BY", "${ActivityTable.ORDER} DESC")
        queryBuilder.limit(1)

        return activityRepository.find(queryBuilder.build())
    }

    /**
     * Updates only when the device reports strictly more steps. A stored activity with null steps
     * counts as 0, so any positive count updates it.
     */
    private inner class CreateOrUpdateStepsActivityForDay(var activityForDay: ActivityForDay) : CreateOrUpdateActivityAction() {
        override fun isUpdateNeeded(existingActivity: Activity): Boolean {
            return activityForDay.totalSteps > (existingActivity.steps ?: 0)
        }

        override fun createActivity(): Single<Activity> {
            return activityFactory.createStepsActivity(activityForDay)
        }

        /**
         * Overwrites steps, distance, duration and kcal together from the day's totals. Minutes
         * become seconds here, for example 90 minutes gives 5400 s.
         */
        override fun updateActivity(activity: Activity): Activity {
            val distance = Distance(activityForDay.distanceInKm, distanceUnit)
            val duration = Duration(activityForDay.durationInMinutes.toLong() * 60, TimeUnit.SECONDS)

            activity.setSteps(activityForDay.totalSteps)
            activity.distance = distance
            activity.duration = duration
            activity.kcal = activityForDay.calories
            activity.touch()

            return activity
        }
    }

    /**
     * Applied to the lookup result. A null result creates a new activity and then inserts it. A
     * non-null result is updated only when isUpdateNeeded agrees. Otherwise 0 is emitted without
     * writing.
     */
    private abstract inner class CreateOrUpdateActivityAction : Func1<Activity?, Single<Int>> {
        /**
         * Returns true if the existing activity should be updated, otherwise false.
         */
        protected abstract fun isUpdateNeeded(existingActivity: Activity): Boolean

        protected abstract fun createActivity(): Single<Activity>
        protected abstract fun updateActivity(activity: Activity): Activity

        override fun call(activityAsObject: Activity?): Single<Int> {
            val activity = activityAsObject

            return if (activity == null) {
                createActivity()
                    .flatMap(object : Func1<Activity, Single<Int>> {
                        override fun call(newActivity: Activity): Single<Int> {
                            return activityDataMapper.insertActivity(newActivity)
                        }
                    })
            } else if (isUpdateNeeded(activity)) {
                // updateActivity changes and returns the same instance, which is then passed to
                // the data mapper.
                activityDataMapper.updateActivity(updateActivity(activity))
            } else {
                Single.just(0)
            }
        }
    }
}
