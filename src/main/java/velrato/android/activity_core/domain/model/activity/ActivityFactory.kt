/*
 * Builds Activity drafts, each paired with its ActivityDefinition as an ActivityInfo, from the
 * stored definition and the user's previous activity for it, and copies plan activities. Per-field
 * resolve helpers prefer the previous activity's values and fall back to the definition, then to
 * fixed defaults. The public methods zip three Singles (definition, previous activity, order)
 * through the inner Func3 classes, and multi-definition calls then merge the results with
 * ZipActivityInfos. All dependencies are field-injected lateinit properties, so they must be set
 * before any method runs.
 */
package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.user.UserWeight
import rx.Single
import rx.functions.Func3
import rx.functions.FuncN
import rx.internal.util.ScalarSynchronousSingle
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActivityFactory @Inject constructor() {

    /**
     * Public because CreateNewForWorkoutFunc reads these repositories and userDetails directly
     * from the factory.
     */
    @Inject lateinit var definitionRepository: ActivityDefinitionRepository
    @Inject lateinit var activityRepository: ActivityRepository

    /**
     * Units used for the zero-valued defaults (speed, distance, set weight) when nothing is taken
     * from a previous activity.
     */
    @Inject lateinit var velocityUnit: VelocityUnit
    @Inject lateinit var distanceUnit: DistanceUnit
    @Inject lateinit var weightUnit: WeightUnit

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var activityDurationCalculator: ActivityDurationCalculator

    /**
     * Only cardio definitions carry a distance; every other case gets zero in the injected
     * distance unit.
     */
    private fun resolveDistance(activity: Activity?, definition: ActivityDefinition): Distance {
        return if (definition.isTypeCardio && activity != null) {
            activity.distance
        } else {
            Distance(0f, distanceUnit)
        }
    }

    /**
     * Cardio only: a previous activity's duration wins if it is positive, then the definition's,
     * else 1800 seconds (30 minutes). Non-cardio definitions always get zero.
     */
    private fun resolveDuration(activity: Activity?, definition: ActivityDefinition): Duration {
        return if (definition.isTypeCardio) {
            when {
                activity != null && activity.duration.totalSeconds > 0 ->
                    activity.duration
                definition.hasDuration ->
                    definition.duration
                else ->
                    Duration(1800, TimeUnit.SECONDS)
            }
        } else {
            Duration(0, TimeUnit.SECONDS)
        }
    }

    /**
     * Despite its name this resolves the rest period after the exercise: a positive previous
     * value, else the definition's, else 30. A previous value of 0 counts as unset, so it falls
     * through.
     */
    private fun resolveDurationMinutes(activity: Activity?, definition: ActivityDefinition): Int {
        return if (
            activity != null
            && activity.restPeriodAfterExercise != null
            && activity.restPeriodAfterExercise!! > 0
        ) {
            activity.restPeriodAfterExercise!!
        } else if (definition.hasRestPeriodAfterExercise) {
            definition.restPeriodAfterExercise
        } else {
            30
        }
    }

    /**
     * Strength definitions reuse a non-empty previous set list as-is; otherwise sets are generated
     * from the definition's set type with zero weight. Non-strength definitions, and set types
     * other than REPS and SECONDS, yield an empty list.
     */
    private fun resolveSets(activity: Activity?, definition: ActivityDefinition): List<StrengthSet> {
        if (definition.isTypeStrength) {
            if (activity != null && activity.sets.isNotEmpty()) {
                return activity.sets
            } else {
                val setType = definition.setType
                val activityWeight = Weight(0f, weightUnit)
                val activitySets: MutableList<StrengthSet> = ArrayList()

                if (setType == SetType.REPS) {
                    val reps = definition.repsInSets
                    if (reps != null && reps.isNotEmpty()) {
                        // One set per entry; rest for set i comes from the definition if it has
                        // one, else 30. For example repsInSets [10, 8] with rest only at index 0
                        // of 60 gives (10 reps, rest 60) and (8 reps, rest 30).
                        reps.forEachIndexed { index, repsInSet ->
                            val restAfterSet = if (definition.hasRestAfterSet(index)) {
                                definition.getRestAfterSet(index)
                            } else {
                                30
                            }
                            activitySets.add(StrengthSet(repsInSet, activityWeight, SetType.REPS, restAfterSet))
                        }
                    } else { // default values when there were no sets on the ActivityDefinition at runtime
                        activitySets.add(StrengthSet(12, activityWeight, SetType.REPS, 30))
                        activitySets.add(StrengthSet(10, activityWeight, SetType.REPS, 30))
                        activitySets.add(StrengthSet(8, activityWeight, SetType.REPS, 30))
                    }
                    return activitySets

                } else if (setType == SetType.SECONDS) {
                    val seconds = definition.secondsInSets
                    if (seconds != null && seconds.isNotEmpty()) {
                        // Same per-index rest lookup as the REPS branch, with each entry taken as
                        // seconds.
                        seconds.forEachIndexed { index, secondsInSet ->
                            val restAfterSet = if (definition.hasRestAfterSet(index)) {
                                definition.getRestAfterSet(index)
                            } else {
                                30
                            }
                            activitySets.add(StrengthSet(secondsInSet!!, activityWeight, SetType.SECONDS, restAfterSet))
                        }
                    } else { // default values when there were no sets on the ActivityDefinition at runtime
                        activitySets.add(StrengthSet(30, activityWeight, SetType.SECONDS, 30))
                        activitySets.add(StrengthSet(30, activityWeight, SetType.SECONDS, 30))
                        activitySets.add(StrengthSet(30, activityWeight, SetType.SECONDS, 30))
                    }
                    return activitySets
                }
            }
        }

        return listOf()
    }

    /**
     * Like resolveDistance: cardio with a previous activity keeps its speed, anything else is zero
     * in the injected velocity unit.
     */
    private fun resolveVelocity(activity: Activity?, definition: ActivityDefinition): Velocity {
        return if (definition.isTypeCardio && activity != null) {
            activity.speed
        } else {
            Velocity(0f, velocityUnit)
        }
    }

    /**
     * The day's existing activity count is used as the order, so the new activity sorts after the
     * ones already planned for that day.
     */
    fun getActivityInfoForDay(activityDefinitionId: Long, day: Timestamp): Single<ActivityInfo> {
        val userWeight = userDetails.userWeight
        val userId = userWeight.userId

        val definition = definitionRepository.selectOne(activityDefinitionId)
        val activity = activityRepository.findForDefinition(userId, activityDefinitionId)
        val count = activityRepository.countForDay(userId, day)

        // Single.zip waits for all three sources and calls ZipIntoActivityInfoForDay once with
        // their values.
        return Single.zip(definition, activity, count, ZipIntoActivityInfoForDay(userWeight, day))
    }

    /**
     * Orders start at the day's existing activity count and increase by one per definition, in
     * list order: with 2 activities already on the day and three ids, the new ones get orders 2, 3
     * and 4.
     */
    fun getActivityInfosForDefinitions(userWeight: UserWeight, definitionRemoteIds: List<Long>, day: Timestamp): Single<List<ActivityInfo>> {
        val userId = userWeight.userId

        return activityRepository.countForDay(userId, day).flatMap { count ->
            var priority = count as Int
            val infos: MutableList<Single<ActivityInfo>> = ArrayList()

            for (definitionId in definitionRemoteIds) {
                val definition = definitionRepository.selectOne(definitionId)
                val activity = activityRepository.findForDefinition(userId, definitionId)
                // The order is wrapped in an already-completed Single so it can be zipped
                // alongside the repository lookups.
                infos.add(Single.zip(definition, activity, ScalarSynchronousSingle.create(priority), ZipIntoActivityInfoForDay(userWeight, day)))
                priority ++
            }

            // No ids means no sources to zip, so an empty list is returned directly.
            if (infos.isEmpty()) {
                ScalarSynchronousSingle.create(ArrayList<ActivityInfo>())
            } else {
                Single.zip(infos, ZipActivityInfos())
            }
        }
    }

    /**
     * Makes a new, not-done, dirty copy of a plan activity with a fresh clientId and the current
     * time as modified. The coachStartingWeight argument is stored as planDefinitionLocalId.
     */
    fun copyPlanActivity(planActivity: Activity, coachStartingWeight: Long): Activity {
        val now = Timestamp.FACTORY.now()

        // We copy the weight from the given sets, but force them to be zero.
        val copiedSets = ArrayList<StrengthSet>()
        planActivity.sets.forEach {
            // Amount, type, rest and weight unit are kept; only the weight value is reset to zero.
            val strengthSet = StrengthSet(it.amount, Weight(0f, it.weight.unit), it.type, it.restAfterSet)
            copiedSets.add(strengthSet)
        }

        return Activity(
            definitionRemoteId = planActivity.definitionRemoteId,
            restPeriodAfterExercise = planActivity.restPeriodAfterExercise,
            steps = planActivity.steps,
            duration = planActivity.duration,
            isDone = false,
            speed = planActivity.speed,
            distance = planActivity.distance,
            planDefinitionLocalId = coachStartingWeight,
            planDayIndex = planActivity.planDayIndex,
            order = planActivity.order,
            modified = now,
            sets = copiedSets.toList(),
            setType = planActivity.setType,
            workoutNote = planActivity.workoutNote,
            personalNote = planActivity.personalNote,
            linkedToNextInOrder = planActivity.linkedToNextInOrder,
            clientId = UUID.randomUUID().toString(),
            eventId = planActivity.eventId,
            dirty = true
        )
    }

    /**
     * Turns the zipped definition, previous activity and order into a new activity planned at noon
     * of day, with calories computed for userWeight. Both definition and day must be non-null or
     * the !! checks throw.
     */
    inner class ZipIntoActivityInfoForDay(val userWeight: UserWeight, val day: Timestamp?) : Func3<ActivityDefinition?, Activity?, Int, ActivityInfo> {
        override fun call(definition: ActivityDefinition?, activity: Activity?, priority: Int): ActivityInfo {
            // 1) id
            val remoteDefinitionId = definition!!.remoteId

            // 2) rest period after the exercise
            val durationMinutes = resolveDurationMinutes(activity, definition)

            // 3) times/sets
            val duration = resolveDuration(activity, definition)
            val velocity = resolveVelocity(activity, definition)
            val distance = resolveDistance(activity, definition)
            val sets = resolveSets(activity, definition)
            // A previous activity's set type overrides the definition's.
            val setType = activity?.setType ?: definition.setType

            // True when the day has started, meaning today or any earlier day.
            val finished = day!!.startOfDay().isBefore(Timestamp.FACTORY.now())
            // With coaching features only days before today count, so an activity created for
            // today is not marked done; without them, today's and earlier days' activities are.
            val dayIsSelectable = if (userDetails.hasCoachingFeatures()) {
                day.startOfDay().isBefore(Timestamp.FACTORY.now().startOfDay())
            } else {
                finished
            }

            val newActivity = Activity(
                definitionRemoteId = remoteDefinitionId,
                userId = userWeight.userId,
                restPeriodAfterExercise = durationMinutes,
                duration = duration,
                isDone = dayIsSelectable,
                speed = velocity,
                distance = distance,
                order = priority,
                plannedFor = day.atNoon(),
                modified = Timestamp.FACTORY.now(),
                sets = sets.toList(),
                setType = setType,
                clientId = UUID.randomUUID().toString(),
                dirty = true
            )

            // Calories are computed from the assembled info, so kcal is set on the activity after
            // ActivityInfo is built.
            val info = ActivityInfo(newActivity, definition)

            // Calculate kcal
            val kcal = activityCalorieCalculator.calculateCalories(info, userWeight)
            info.activity!!.kcal = kcal
            info.activity!!.touch()

            return info
        }
    }

    /**
     * Workout variant: same resolution as the day variant, but the activity is tied to a plan
     * definition and day index, uses the active user, has no planned day or done flag set, and
     * gets no calorie calculation.
     */
    inner class ZipIntoActivityInfoForWorkout(
        val mPlanDefinitionLocalId: Long,
        val mPlanDefinitionDayId: Int
    ) : Func3<ActivityDefinition?, Activity?, Int, ActivityInfo> {

        override fun call(definition: ActivityDefinition?, activity: Activity?, priority: Int): ActivityInfo {
            val remoteDefinitionId = definition!!.remoteId
            val userId = userDetails.activeUserId
            val durationMinutes = resolveDurationMinutes(activity, definition)

            val duration = resolveDuration(activity, definition)
            val velocity = resolveVelocity(activity, definition)
            val distance = resolveDistance(activity, definition)

            // The creation time is used as the modified timestamp.
            val setOrder = Timestamp.FACTORY.now()

            // We copy the weight from the given sets, but force them to be zero.
            val copiedSets = ArrayList<StrengthSet>()
            resolveSets(activity, definition).forEach {
                val strengthSet = StrengthSet(it.amount, Weight(0f, it.weight.unit), it.type, it.restAfterSet)
                copiedSets.add(strengthSet)
            }

            val setType = activity?.setType ?: definition.setType

            val newActivity = Activity(
                definitionRemoteId = remoteDefinitionId,
                userId = userId.toLong(),
                restPeriodAfterExercise = durationMinutes,
                duration = duration,
                speed = velocity,
                distance = distance,
                planDefinitionLocalId = mPlanDefinitionLocalId,
                planDayIndex = mPlanDefinitionDayId,
                order = priority,
                modified = setOrder,
                sets = copiedSets.toList(),
                setType = setType,
                clientId = UUID.randomUUID().toString(),
                dirty = true
            )
            return ActivityInfo(newActivity, definition)
        }
    }

    /**
     * Collects the results of Single.zip over a list of ActivityInfo Singles; the output keeps the
     * order of that list, and every element must be an ActivityInfo or the cast fails.
     */
    inner class ZipActivityInfos : FuncN<List<ActivityInfo>> {
        override fun call(vararg args: Any?): List<ActivityInfo> {
            val infos: MutableList<ActivityInfo> = ArrayList()
            for (arg in args) {
                infos.add(arg as ActivityInfo)
            }
            return infos
        }
    }

}
