/*
 * Saves one edited activity as new activities for one or more users. For each user it counts the
 * activities already on that day and uses the count as the new activity's order, so the new one
 * comes last. The counts are combined with Single.zip, the activities are built, inserted in one
 * call and then emitted. The single-user entry point passes the active user's weight and takes the
 * only result.
 */
package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import rx.Single
import java.util.UUID
import javax.inject.Inject

/**
 * Saves an activity edited in the editors (its sets, duration, distance, notes...) as a new
 * activity on a day, after the activities already on that day.
 */
class ActivityEditableDataSaveInteractor @Inject constructor() {

    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var activityRepository: ActivityRepository

    /**
     * One user in gives exactly one activity out, so first() always has an element.
     */
    fun saveAsNewActivityOnDayForActiveUser(editableData: ActivityEditableData, day: Timestamp): Single<Activity> =
        saveAsNewActivityOnDayForUsers(listOf(activityFactory.userDetails.userWeight), editableData, day).map { it.first() }

    /** One new activity per user; the kcal are estimated from each user's weight unless given. */
    fun saveAsNewActivityOnDayForUsers(users: List<UserWeight>, editableData: ActivityEditableData, day: Timestamp): Single<List<Activity>> {
        // Each count is a separate query per user; a day that already holds three activities gives
        // order 3.
        val counts = users.map { user -> activityRepository.countForDay(user.userId, day) }
        // An empty user list returns an empty list at once, with no query and no insert.
        if (counts.isEmpty()) return Single.just(emptyList())
        // The results of zip follow the order of counts, so orders[i] belongs to users[i]. The
        // Number cast accepts whatever numeric type the count comes in.
        return Single.zip(counts) { orders ->
            users.mapIndexed { i, user -> create(editableData, day, user, (orders[i] as Number).toInt()) }
        }.flatMap { activities -> activityDataMapper.insertActivities(activities).map { activities } }
    }

    /**
     * Builds a dirty activity planned at noon of the day, with a new random clientId on every call
     * so that each user's copy is distinct. When no kcal were given, the 0 placeholder is replaced
     * by an estimate computed from the built activity, which carries the user's id, together with
     * the definition's type and MET value.
     */
    private fun create(data: ActivityEditableData, day: Timestamp, user: UserWeight, order: Int) = Activity(
        definitionRemoteId = data.definition.remoteId,
        userId = user.userId,
        restPeriodAfterExercise = data.restPeriodAfterExercise,
        duration = data.duration,
        isDone = data.isDone,
        kcal = data.kcal?.value ?: 0,
        speed = data.speed,
        distance = data.distance,
        order = order,
        plannedFor = day.atNoon(),
        sets = data.sets,
        setType = data.setType,
        workoutNote = data.workoutNote,
        personalNote = data.personalNote,
        externalActivityId = data.activity.externalActivityId,
        externalOrigin = data.activity.externalOrigin,
        clientId = UUID.randomUUID().toString(),
        dirty = true
    ).also { activity ->
        if (data.kcal == null) activity.kcal = activityCalorieCalculator.calculateForActivity(activity, data.definition.type, data.definition.met)
    }
}
