/*
 * Loads the activity info for one plan instance and activity definition; when one-rep-max is on
 * for a reps-only activity, it rescales each planned set's weight from the most recent reps
 * activity of the same definition and user that is marked done. A rescaled activity planned for
 * today or later is saved back, and the result is cached in activityInfo. Queries run on the io
 * scheduler, while caching and delivery happen on the main thread. Add1RMCalculatedSet replaces
 * the activity's sets, and ReturnActivityInfo turns the save result back into the info.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.model

import app.db.sql.CommonUtils
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import javax.inject.Inject
import kotlin.math.roundToInt

open class ActivityPlayerPageModel @Inject
constructor() {
    // Last result of loadActivityInfo, null before the first load or after a load that found
    // nothing; presenters read it to redraw.
    @JvmField
    var activityInfo: ActivityInfo? = null

    // The three repositories must be injected before loadActivityInfo is called, or lateinit
    // access throws.
    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository
    @Inject
    lateinit var activityDataMapper: ActivityDataMapper
    @Inject
    lateinit var activityRepository: ActivityRepository

    fun loadActivityInfo(planInstanceId: Long, activityDefinitionLocalId: Long): Single<ActivityInfo> =
            activityInfoRepository.getActivityInfo(planInstanceId, activityDefinitionLocalId)
                    .flatMap { activityInfo ->
                        if (activityInfo != null) {
                            // activity is only dereferenced when oneRmEnabled is true, so it must
                            // be non-null then; sessions with one-rep-max off skip all rescaling
                            // and saving.
                            val shouldHaveBestWeightForReps = activityInfo.session.oneRmEnabled &&
                                (!activityInfo.activity!!.containsTimedSet && activityInfo.activity!!.setType == SetType.REPS)
                            val calculateBestWeightForReps = shouldHaveBestWeightForReps
                            if (calculateBestWeightForReps) {
                                val activity = activityInfo.activity!!
                                val _short = activity.userId
                                // With no userId the query is skipped and the info passes on
                                // unchanged, though it still goes through the save step below.
                                val calculatedActivityInfo = if (activity.setType == SetType.REPS && _short != null) {
                                    val short = activityDefinitionLocalId
                                    // Fetches at most 10 activities marked done and not deleted
                                    // for this definition and user, newest timestamp first with
                                    // ties broken by ORDER descending, so findRepsActivity sees
                                    // the latest one first.
                                    activityRepository.queryActivities(
                                        CommonUtils.newSqlQueryBuilder().also {
                                            it.addClause("FROM", ActivityTable.TABLE_NAME)
                                            CommonUtils.applyColumnAndLongLimit(it, "WHERE", ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID, short)
                                            CommonUtils.applyColumnAndLimit(it, "AND", ActivityTable.DONE, 1)
                                            CommonUtils.applyColumnAndLimit(it, "AND", ActivityTable.DELETED, 0)
                                            CommonUtils.applyColumnAndLongLimit(it, "AND", ActivityTable.USER_ID, _short)
                                            it.addClause(
                                                "ORDER BY",
                                                "${ActivityTable.TIMESTAMP} DESC",
                                                "${ActivityTable.ORDER} DESC"
                                            )
                                            it.limit(10)
                                        }.build()
                                    ).map { activities ->
                                        Apply1RMToActivityInfo.findRepsActivity(activities)
                                    }.map(Apply1RMToActivityInfo.Add1RMCalculatedSet(activityInfo))
                                } else {
                                    Single.just(activityInfo)
                                }
                                calculatedActivityInfo.flatMap { freshActivityInfo ->
                                    val timestamp = freshActivityInfo.activity!!.plannedFor
                                    // Saves only activities planned for today or a later time; a
                                    // past or missing plannedFor returns the info without writing.
                                    if (timestamp != null && (timestamp.isToday() || Timestamp.now().isBefore(timestamp.getMillis()))) {
                                        activityDataMapper.updateActivity(
                                            freshActivityInfo.activity!!
                                        ).map(ReturnActivityInfo(freshActivityInfo))
                                    } else {
                                        Single.just(freshActivityInfo)
                                    }
                                }
                            } else {
                                Single.just(activityInfo)
                            }
                        }  else {
                            // A missing info is passed on as null and also clears the cached
                            // activityInfo.
                            Single.just<ActivityInfo>(null)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // Runs after observeOn(mainThread), so the cache is written on the main
                        // thread, where the presenter reads it.
                        activityInfo = it
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())

    // Ignores the number the update emits and yields the held info, so the save step keeps the
    // info as its result.
    class ReturnActivityInfo(val activityInfo: ActivityInfo) : Func1<Int, ActivityInfo> {
        override fun call(id: Int): ActivityInfo {
            return activityInfo
        }
    }

    class Apply1RMToActivityInfo {
        /**
         * Replaces the sets of activityInfo.activity and returns the same info; a null recent
         * activity leaves the sets untouched.
         */
        class Add1RMCalculatedSet(private val activityInfo: ActivityInfo) : Func1<Activity?, ActivityInfo> {
            override fun call(recentActivity: Activity?):ActivityInfo {
                if (recentActivity != null) {
                    val refactorActivity = activityInfo.activity!!
                    val sets = refactorActivity.sets
                    val recentSets = recentActivity.sets
                    var i = 0
                    val newSets: MutableList<StrengthSet> = mutableListOf<StrengthSet>()
                    while(i < sets.size) {
                        val setToBeModified = sets[i]
                        try {
                            // Sets are paired by index; when the recent activity has fewer sets,
                            // this throws and the catch keeps the planned set.
                            val recentSet = recentSets[i]
                            val amount = setToBeModified.amount
                            val unit = setToBeModified.weight.unit
                            val recentWeight = recentSet.weight.value
                            val recentAmount = recentSet.amount
                            //Scale the recent weight by the Epley one-rep-max ratio of both rep counts
                            val modifiedWeightValue = recentWeight * (1 + (recentAmount / 30f)) / (1 + (amount / 30f))
                            //Round the result to the nearest half
                            val roundedWeightValue =
                                    (modifiedWeightValue * 2).roundToInt() / 2f
                            // Example: recent 100 at 10 reps with 5 planned reps gives 100 ×
                            // 1.3333 / 1.1667 ≈ 114.29, doubled 228.57, rounded 229, halved 114.5;
                            // the unit comes from the planned set.
                            val newWeight = Weight(roundedWeightValue, unit)
                            // The rebuilt set keeps the planned reps and rest but is always typed
                            // REPS.
                            newSets.add(
                                    StrengthSet(amount, newWeight, SetType.REPS, setToBeModified.restAfterSet)
                            )
                        } catch (exception: IndexOutOfBoundsException) {
                            newSets.add(setToBeModified)
                        }

                        i++
                    }
                    refactorActivity.sets = newSets
                }
                return activityInfo
            }
        }

        companion object {
            /**
             * Returns the first reps activity without a timed set, which with the query's ordering
             * is the most recent, or null when none in the list qualifies.
             */
            fun findRepsActivity(activities: List<Activity>): Activity? {
                for (activity in activities) {
                    if (activity.setType == SetType.REPS && !activity.containsTimedSet) {
                        return activity
                    }
                }
                return null
            }
        }
    }
}
