/*
 * Drives the screen that schedules a downloaded workout plan. It first loads the plan definition
 * to fill the header, and on request schedules one series of activities per user weight, then
 * reports completion. Both flows fetch the plan definition by the id the view supplies, run
 * through applySchedulers, and share one error handler that hides the progress. Scheduling chains
 * ScheduleWorkoutSubscription, which builds one scheduling Single per weight and pairs the results
 * with the definition, into ScheduleWorkoutOnSuccess, which tracks analytics, looks up a plan
 * instance id and finishes the screen. The view must be assigned before loadData or
 * scheduleWorkout runs.
 */
package velrato.android.virtuagym.presentation.screen.workout.schedule.presenter

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.zipAll
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkout
import rx.Single
import rx.functions.Action1
import rx.functions.Func1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ScheduleWorkoutPresenter @Inject constructor() : ScreenPresenter() {
    /**
     * Being lateinit, reading this before it is assigned throws, and that includes reads from
     * onError and the nested callbacks.
     */
    lateinit var view: ScheduleWorkoutView

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var scheduleWorkout: ScheduleWorkout
    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject
    lateinit var planInstanceRepository: PlanInstanceRepository
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Holds every request started here, including the plan-instance id lookup that
     * ScheduleWorkoutOnSuccess adds once scheduling has succeeded.
     */
    private val subscriptions = CompositeSubscription()

    /** A failed load or scheduling is recorded and hides the progress, which lets the user try again, and says so. */
    private val onError = Action1<Throwable> {
        Logger.recordException(it)
        view.hideProgress()
        view.showError()
    }

    /**
     * Shows progress, then fills the header fields from the downloaded plan definition and hides
     * the progress.
     */
    internal fun loadData() {
        view.showProgress()
        subscriptions.add(
            planDefinitionRepository.getDownloadedPlanDefinitionWithActivities(view.getPlanDefinitionId())
                .applySchedulers()
                .subscribe(LoadDataSubscription(this), onError)
        )
    }

    /**
     * Schedules the workouts
     * @param startTimestamp sets the first workout on this timestamp
     * @param endTimestamp specifies the end of the plan
     * @param selectedDays set of days to repeat the workout
     * */
    internal fun scheduleWorkout(
        startTimestamp: Timestamp,
        endTimestamp: Timestamp,
        selectedDays: Set<Int>,
        weights: List<UserWeight>
    ) {
        view.showProgress()
        subscriptions.add(
            planDefinitionRepository.getDownloadedPlanDefinitionWithActivities(view.getPlanDefinitionId())
                .flatMap(ScheduleWorkoutSubscription(this, weights, startTimestamp, endTimestamp, selectedDays))
                .applySchedulers()
                .subscribe(ScheduleWorkoutOnSuccess(this, weights, startTimestamp), onError)
        )
    }

    /**
     * Runs with the pair produced by ScheduleWorkoutSubscription. A null definition skips
     * analytics and completion, so the progress shown by scheduleWorkout stays visible.
     */
    private class ScheduleWorkoutOnSuccess(
        private val presenter: ScheduleWorkoutPresenter,
        private val workouts: List<UserWeight>,
        private val defaultTimestamp: Timestamp
    ) :
        Action1<kotlin.Pair<PlanDefinition?, List<List<Activity>>>> {
        override fun call(data: kotlin.Pair<PlanDefinition?, List<List<Activity>>>) {
            val (dbPlanDefinition, activities) = data
            dbPlanDefinition?.let {
                val analyticsBuilder = AnalyticsParameterBuilder()
                analyticsBuilder.addParameter(
                    AnalyticsParameterEvent.CONTENT_NAME, it.name
                )
                analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, it.remoteId.toString())
                presenter.analyticsInteractor.trackActionWithParameters(
                    AnalyticsEvent.ACTION_ADD_WORKOUT,
                    analyticsBuilder
                )
                // The count is shown only when both conditions hold. For example, coaching
                // features with activeUserId 0 and three weights shows 3, while any positive
                // activeUserId shows nothing.
                if (presenter.userDetails.hasCoachingFeatures() && presenter.userDetails.activeUserId <= 0) {
                    presenter.view.showScheduleCount(workouts.size)
                }

                val firstWorkoutTimestamp = defaultTimestamp
                presenter.subscriptions.add(
                    presenter.planInstanceRepository.selectLocalId().applySchedulers()
                        .subscribeSafely { planInstanceLocalId: Long ->
                            presenter.view.hideProgress()
                            // The finish date is the plannedFor of the last activity across all
                            // weights' lists, taken in list order. When every list is empty, for
                            // example when the schedules produced no activities, it falls back to
                            // the start timestamp.
                            presenter.view.showScheduleFinished(activities.flatten().lastOrNull()?.plannedFor ?: firstWorkoutTimestamp, planInstanceLocalId)
                        }
                )
            }
        }
    }

    /**
     * Schedules a workout for each weight
     * */
    private class ScheduleWorkoutSubscription(
        private val presenter: ScheduleWorkoutPresenter,
        private val weights: List<UserWeight>,
        private val startTimestamp: Timestamp,
        private val endTimestamp: Timestamp,
        private val selectedDays: Set<Int>
    ) : Func1<PlanDefinition?, Single<Pair<PlanDefinition?, List<List<Activity>>>>> {
        override fun call(dbPlanDefinition: PlanDefinition?): Single<Pair<PlanDefinition?, List<List<Activity>>>> {
            // Has one slot per weight. Despite its name, it holds pending activity lists, not
            // timestamps.
            val planStartTimestamps = ArrayList<Single<List<Activity>>>(weights.size)

            return if (dbPlanDefinition != null) {
                weights.forEach {
                    val activity: Single<List<Activity>> = presenter.scheduleWorkout.schedule(
                        dbPlanDefinition,
                        startTimestamp,
                        endTimestamp,
                        selectedDays,
                        it
                    )
                    planStartTimestamps.add(activity)
                }
                // Combines the per-weight Singles into a single list of activity lists, then
                // attaches the definition so the success step can read both.
                planStartTimestamps.zipAll()
                    .map { Pair(dbPlanDefinition, it) }
            } else {
                // A missing definition is logged rather than treated as an error, so onError is
                // not called.
                Logger.logMessage("Plan definition not found to schedule : ${presenter.view.getPlanDefinitionId()}")
                // Passes the null definition on with no activities, so ScheduleWorkoutOnSuccess
                // does nothing with it.
                Single.just(Pair(dbPlanDefinition, emptyList()))
            }

        }
    }

    private class LoadDataSubscription(
        private val presenter: ScheduleWorkoutPresenter
    ) :
        Action1<PlanDefinition?> {
        override fun call(dbPlanDefinition: PlanDefinition?) {
            // A null plan definition leaves the screen unchanged and the progress shown by
            // loadData still visible; a loaded one enables scheduling.
            dbPlanDefinition?.let {
                presenter.view.setTitle(it.name)
                presenter.view.setDifficulty(it.difficulty)
                presenter.view.setImage(it.thumbnail)
                presenter.view.setDaysPerWeek(it.daysPerWeek)
                presenter.view.setRepeat(it.repeat)
                presenter.view.hideProgress()
            }
        }
    }

    /**
     * Implemented by the screen. getPlanDefinitionId is read again on each load and each
     * scheduling request.
     */
    interface ScheduleWorkoutView {
        fun setTitle(title: String)
        fun setDaysPerWeek(daysPerWeek: Int)
        fun setRepeat(repeat: Int)
        fun hideProgress()
        fun showProgress()
        fun getPlanDefinitionId(): Long
        fun showScheduleFinished(timestamp: Timestamp, planInstanceLocalId: Long)
        fun setImage(picturePath: String?)
        fun setDifficulty(difficulty: Difficulty)
        fun showScheduleCount(count: Int)
        fun showError()
    }
}
