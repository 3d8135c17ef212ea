/*
 * Builds new planned activities for one plan day by copying existing activities that have activity
 * info. MapCursorToLocalIds reduces a cursor of activity rows to local ids.
 * ZipCreatePlannedActivitiesForDay turns each id and a day index into a Single that yields a copy
 * dated at noon of forDay, or null when the id has no info. MergeActivitiesIntoList zips those
 * Singles into one list and drops the nulls. The repositories, calculator and user details are
 * wired by hand in init, so an instance is ready to use as soon as it is constructed.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionMapper
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.injection.CommonInjector
import rx.Single
import rx.functions.Func1
import rx.functions.Func2
import rx.functions.FuncN
import java.util.UUID
import javax.inject.Inject

/**
 * Creates 'planned' activities for a certain day, based on the info of existing activities.
 */
public class CreatePlannedActivitiesForDay constructor(
        planDefinitionLocalId: Long,
        planDayIndex: Int,
        localPlanInstanceId: Long,
        forDay: Timestamp,
        userWeight: UserWeight
) {

    /**
     * Marked for injection, but this field and the three below are assigned directly in init from
     * the built component.
     */
    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Copied from the constructor arguments in init; planInstanceLocalId receives
     * localPlanInstanceId.
     */
    private val planDefinitionLocalId: Long
    private val planInstanceLocalId: Long
    private val userWeight: UserWeight
    private val planDayIndex: Int
    private val forDay: Timestamp

    init {
        // Builds the operation component on top of the shared application component. Each
        // repository below is created with a constructor call and given its mapper by hand.
        val applicationComponent = DaggerActivityCoreDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
        activityRepository = ActivityRepository().apply { this.mapper = applicationComponent.activityMapper() }
        // The info repository gets its own activity, definition and instruction repositories,
        // separate from the activityRepository field above.
        activityInfoRepository = ActivityInfoRepository().apply {
            this.activityRepository = ActivityRepository().apply { this.mapper = applicationComponent.activityMapper() }
            this.activityDefinitionRepository = ActivityDefinitionRepository().apply { this.mapper = applicationComponent.activityDefinitionMapper() }
            this.activityInstructionRepository = ActivityInstructionRepository().apply { this.mapper = ActivityInstructionMapper() }
            applicationComponent.activityCalorieCalculator()
        }
        activityCalorieCalculator = applicationComponent.activityCalorieCalculator()
        userDetails = applicationComponent.userDetails()

        this.planDefinitionLocalId = planDefinitionLocalId
        this.planDayIndex = planDayIndex
        this.planInstanceLocalId = localPlanInstanceId
        this.forDay = forDay
        this.userWeight = userWeight
    }

    /**
     * Produces one Single per activity local id, kept in the same order as the ids, and gives
     * every copy the same dayIndex offset.
     */
    inner class ZipCreatePlannedActivitiesForDay : Func2<List<Long>, Int, ArrayList<Single<Activity?>>> {
        override fun call(activityLocalIds: List<Long>, dayIndex: Int): ArrayList<Single<Activity?>> {
            val activities = ArrayList<Single<Activity?>>()
            for (activityLocalId in activityLocalIds) {
                // Resolves to null when no activity info exists for the local id
                val activity = activityInfoRepository
                    .findActivityInfo(activityLocalId)
                    .map(Func1<ActivityInfo?, Activity?> { activityInfo: ActivityInfo? ->
                        var planned: Activity? = null
                        // With no info, planned stays null for this id, and
                        // MergeActivitiesIntoList later skips it.
                        activityInfo?.let { activityInfo ->
                            val activityFromPlan: Activity = activityInfo.activity!!
                            // Set only for users with coaching features; it links the copy to the
                            // remote id of the activity it came from.
                            var eventRemoteActivityId: Long? = null
                            // Stays 0 unless the copy is checked.
                            var updatedCalories = 0
                            // if in the past, auto-check it & calculate calories
                            var checked = forDay
                                .startOfDay()
                                .isBefore(Timestamp.now())
                            // For coaching users, a day counts as past only once it has fully
                            // ended. Example: with forDay as today, its start of day is before now
                            // but not before today's start, so checked becomes false; without
                            // coaching features it would be true.
                            if (userDetails.hasCoachingFeatures()) {
                                checked = forDay
                                    .startOfDay()
                                    .isBefore(Timestamp.now().startOfDay())
                                eventRemoteActivityId = activityFromPlan.remoteId
                            }
                            // Calories are computed from the activity info and the user's weight
                            // only for checked copies.
                            if (checked) {
                                updatedCalories = activityCalorieCalculator.calculateCalories(activityInfo, userWeight)
                            }
                            // The new activity has no local or remote id and gets a fresh UUID. It
                            // is tied to this plan instance and plan day. Its order is offset by
                            // dayIndex, e.g. dayIndex 10 and source order 2 give 12, and its
                            // timestamp is noon of forDay.
                            planned = Activity(
                                null,
                                null,
                                activityFromPlan.definitionRemoteId,
                                userWeight.userId,
                                activityFromPlan.restPeriodAfterExercise,
                                activityFromPlan.steps,
                                activityFromPlan.duration,
                                checked,
                                updatedCalories,
                                activityFromPlan.speed,
                                activityFromPlan.distance,
                                planInstanceLocalId,
                                null,
                                null,
                                activityFromPlan.planDefinitionRemoteId,
                                planDayIndex,
                                dayIndex + activityFromPlan.order,
                                forDay.atNoon(),
                                activityFromPlan.modified,
                                activityFromPlan.sets,
                                activityFromPlan.setType,
                                activityFromPlan.workoutNote,
                                activityFromPlan.personalNote,
                                null,
                                null,
                                activityFromPlan.linkedToNextInOrder,
                                UUID.randomUUID().toString(),
                                activityFromPlan.eventId,
                                eventRemoteActivityId,
                                true,
                                false
                            )
                        }
                        planned
                    })
                // The Single is only collected here, and the list keeps the order of
                // activityLocalIds.
                activities.add(activity)
            }
            return activities
        }
    }

    inner class MapCursorToLocalIds : Func1<Cursor, List<Long>> {
        override fun call(cursor: Cursor): List<Long> {
            val activityLocalIds: MutableList<Long> = mutableListOf()
            // Reads the ID column from each row after the cursor's current position;
            // getColumnIndexOrThrow throws if that column is not in the projection.
            while (cursor.moveToNext()) {
                activityLocalIds.add(cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.ID)))
            }
            // Closes the cursor, so the caller must not use it afterwards; an exception while
            // reading skips this close.
            cursor.close()
            return activityLocalIds
        }
    }

    inner class MergeActivitiesIntoList : Func1<List<Single<Activity?>>, Single<*>> {
        override fun call(singles: List<Single<Activity?>>): Single<*> {
            // An empty input gives an empty list directly, without calling zip.
            return if (singles.isEmpty()) {
                Single.just(ArrayList<Activity>())
            } else {
                // zip emits once every Single has succeeded, with results in input order, and
                // fails if any Single fails. Null results from ids without info are dropped, so
                // the list can be shorter than the input.
                Single.zip(singles, FuncN { activitiesToMerge ->
                    val mergedActivities: MutableList<Activity?> = ArrayList()
                    for (`object` in activitiesToMerge) {
                        if (`object` != null) {
                            mergedActivities.add(`object` as Activity)
                        }
                    }
                    mergedActivities
                })
            }
        }
    }
}
