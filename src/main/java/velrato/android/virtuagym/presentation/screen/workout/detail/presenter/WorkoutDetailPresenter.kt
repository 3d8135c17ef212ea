/*
 * Drives the workout detail screen: loadData fetches the workout's plan definition and list items
 * by the id the View supplies, stores them in result, fills the View and sends a screen analytics
 * event. Scheduling, duplicating and deleting all act on that stored result, so they depend on a
 * completed load. The schedule and FAB buttons first store an action in onWeightsChanged; it runs
 * at once with the current user's weight, or is left pending while a coach without an active
 * client picks users. That action either opens ScheduleWorkoutActivity or schedules the workout
 * directly for every user. All Rx work is collected in one CompositeSubscription, and every
 * finished sync triggers a reload.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.presenter

import android.content.Intent

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.zipAll
import com.belvevia.certificatetransparency.subscribeSafely

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.workout.detail.model.CopyWorkout
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkout
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutInteractor
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.virtuagym.client.android.R

import java.io.Serializable

import javax.inject.Inject

import rx.Single
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class WorkoutDetailPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Must be assigned before any method is called, because nearly every path reads from or writes
     * to it.
     */
    lateinit var view: View
    /**
     * Set only when loadData receives a non-null result; deleteWorkout, copyWorkout and
     * onDuplicateButtonClicked read it without an isInitialized check, so they must only run after
     * the first successful load.
     */
    lateinit var result: WorkoutDetailRetrieveInteractor.Result
    /**
     * Pending scheduling action that takes the chosen users' weights; each schedule or FAB click
     * replaces it.
     */
    var onWeightsChanged: ((List<UserWeight>) -> Unit)? = null

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    @Inject
    lateinit var workoutInteractor: WorkoutInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var copyWorkout: CopyWorkout

    @Inject
    lateinit var scheduleWorkout: ScheduleWorkout

    @Inject
    lateinit var retrieveInteractor: WorkoutDetailRetrieveInteractor

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    /**
     * Gathers every subscription the presenter starts so they can all be unsubscribed together.
     */
    val subscriptions = CompositeSubscription()

    interface View {
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun setItems(items: List<ListItem>)
        fun getStartDate(): Timestamp
        fun showEditButton()
        fun hideEditButton()
        fun hideEditControls()
        fun getPlanDefinitionId(): Long
        fun finish()
        fun showScheduledUsersCount(userCount: Int)
        fun showUpgradeDialog()
        fun showUnpublishedBanner()
        fun showNetworkError()
        fun showLinkedActivityWarning()
        fun showPublishedWarning()
        fun showDeleteButton()
        fun showCopyWarning()
        fun showProgress()
        fun hideProgress()
        fun hideScheduleButton()
        fun showScheduledWorkoutId(scheduledWorkoutId: Long)
        fun hideLoadingIndicator()
        fun showHeaderImage(imageId: String)
    }

    /**
     * The activity opens read-only with weights disabled, and its message explains that it belongs
     * to a workout.
     */
    fun openActivity(item: WorkoutDetailActivityItem) {
        navigator.navigateToActivityDetail(
            item.id,
            item.workoutId,
            ActivityFlowConfig.Builder().also {
                it.readOnly = true
                it.readOnlyMessageId = R.string.activity_read_only_message_workout
                it.weightsEnabled = false
            }.build()
        )
    }

    /**
     * Schedules the plan for each user on the view's start date, using that date as both start and
     * end and its weekday as the only repeat day.
     */
    fun scheduleWorkoutOnSelectedDayForUsers(userWeights: List<UserWeight>) {
        view.showProgress()
        val onSuccess = Action1<Pair<PlanDefinition?, Long>> { pair ->
            val planDefinition = pair.first
            val scheduledWorkoutId = pair.second
            // The progress indicator is hidden whether or not a plan definition came back.
            view.hideProgress()
            if (planDefinition != null) {
                trackAddWorkoutEvent(planDefinition)
                if (isUserWithoutClients()) {
                    view.showScheduledUsersCount(userWeights.size)
                }
                view.showScheduledWorkoutId(scheduledWorkoutId)
            }
        }

        // If no plan definition exists for the id, a (null, 0) pair is emitted, so onSuccess only
        // hides the progress indicator.
        subscriptions.add(
            planDefinitionRepository.findById(view.getPlanDefinitionId()).flatMap { definition: PlanDefinition? ->
                definition?.let { planDefinition: PlanDefinition ->
                    userWeights.map { user ->
                        val date = view.getStartDate()
                        scheduleWorkout.schedule(planDefinition, date, date, setOf(date.dayOfWeek), user)
                    }.zipAll().map { activities ->
                        val firstActivity = activities.flatten().firstOrNull()
                        // The id comes from the first activity of the flattened lists. For two
                        // users that is the first user's first activity; when no activities were
                        // created it falls back to 0.
                        val localId = firstActivity?.planInstanceLocalId ?: 0L
                        Pair<PlanDefinition?, Long>(planDefinition, localId)
                    }
                } ?: Single.just(Pair<PlanDefinition?, Long>(definition, 0L))
            }.applySchedulers().subscribeSafely(onSuccess)
        )
    }

    /**
     * Reports the added workout by its name and remote id.
     */
    private fun trackAddWorkoutEvent(planDefinition: PlanDefinition) {
        val parameterBuilder = AnalyticsParameterBuilder()
        parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, planDefinition.name)
        parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, planDefinition.remoteId.toString())
        analyticsInteractor.logEvent(AnalyticsEvent.ACTION_ADD_WORKOUT, parameterBuilder)
    }

    /**
     * Opens the schedule screen directly, skipping both client selection and the single-day
     * shortcut.
     */
    fun scheduleWorkoutForCurrentUser() {
        goToScheduleWorkoutScreenForUsers(
            listOf(userDetails.getCurrentUserWeight())
        )
    }

    fun goToScheduleWorkoutScreenForUsers(userWeights: List<UserWeight>) {
        // Nothing to schedule until the workout has been loaded.
        if (!::result.isInitialized) {
            return
        }
        val planDefinition = result.planDefinition
        val date = view.getStartDate()
        // Throws if the loaded plan definition has no local id.
        val planDefinitionId = planDefinition.localId!!
        val intent = Intent(navigator.activity, ScheduleWorkoutActivity::class.java)
        // The schedule screen receives the users' weights, the start date in milliseconds and the
        // plan's local id.
        intent.putExtra(
            "extra_workout_user_weights",
            userWeights as Serializable
        )
        intent.putExtra("extra_workout_start_date", date.toMillis())
        intent.putExtra("extra_plan_definition_local_id", planDefinitionId)
        // Started for a result so the caller can react when the schedule screen closes.
        navigator.startActivityForResult(
            intent,
            22,
            ActivityTransition.PUSH_IN_FROM_RIGHT
        )
    }

    fun onScheduleButtonClicked() {
        if (!::result.isInitialized) {
            return
        }
        // The action is stored in onWeightsChanged: a coach without a selected client picks the
        // users first (their weights arrive later); anyone else schedules for themselves at once.
        onWeightsChanged = { userWeights ->
            if (result.hasMultipleDays) {
                // Multi-day workouts go to the schedule screen, where days can be chosen.
                // Single-day workouts are scheduled in place on the selected day.
                goToScheduleWorkoutScreenForUsers(userWeights)
            } else {
                scheduleWorkoutOnSelectedDayForUsers(userWeights)
            }
        }
        if (isUserWithoutClients()) navigator.openSelectCoachClient() else onWeightsChanged?.invoke(listOf(userDetails.getCurrentUserWeight()))
    }

    /**
     * Unlike the schedule button, this always leads to the schedule screen; when nothing is loaded
     * yet, goToScheduleWorkoutScreenForUsers returns without effect.
     */
    fun onFabButtonClicked() {
        onWeightsChanged = { userWeights ->
            goToScheduleWorkoutScreenForUsers(userWeights)
        }
        if (isUserWithoutClients()) navigator.openSelectCoachClient() else onWeightsChanged?.invoke(listOf(userDetails.getCurrentUserWeight()))
    }

    /**
     * Example: a user without pro access and with 1 custom workout gets the upgrade dialog. With 0
     * custom workouts and a non-pro-only plan, the workout is copied.
     */
    fun onDuplicateButtonClicked() {
        subscriptions.add(
            workoutInteractor.countCustomWorkouts().subscribeSafely { customWorkoutCount: Int ->
                // Users without pro access may only copy a single non-pro workout.
                if (!userDetails.isProUser() && (customWorkoutCount >= 1 || result.planDefinition.proOnly)) {
                    view.showUpgradeDialog()
                } else {
                    copyWorkout()
                }
            }
        )
    }

    /**
     * Once the copy succeeds, this screen is finished and the copy's overview and detail screens
     * are opened, in that order, with the same start date. The detail screen shows a message that
     * the custom plan is available.
     */
    private fun copyWorkout() {
        val onSuccess = Action1<PlanDefinition> { planDefinition ->
            val planDefinitionId = planDefinition.localId!!
            val date = view.getStartDate()
            navigator.finishActivity()
            navigator.navigateToWorkoutOverview(planDefinitionId, date)
            navigator.navigateToWorkoutDetail(
                planDefinitionId,
                date,
                messageResId = R.string.workout_available_custom_plan
            )
        }
        subscriptions.add(
            copyWorkout.copy(result.planDefinition).applySchedulers().subscribeSafely(onSuccess)
        )
    }

    fun deleteWorkout() {
        subscriptions.add(
            workoutInteractor.deleteWorkout(result.planDefinition).subscribeSafely { _: Int ->
                navigator.goBack()
            }
        )
    }

    /**
     * Reloads the screen after every finished sync so it reflects data changed by the sync.
     */
    fun subscribeToOnSyncFinished() {
        subscriptions.add(
            syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
                override fun onSyncFinished() {
                    loadData()
                }
            })
        )
    }

    fun loadData() {
        subscriptions.add(
            retrieveInteractor.retrieveWorkoutDetail(
                view.getPlanDefinitionId()
            ).applySchedulers().subscribeSafely { result ->
                result?.let {
                    this.result = it
                    view.setItems(result.listItems)
                    val planDefinition = result.planDefinition
                    Logger.writeLog("" + planDefinition.remoteId, "Plan Definition Remote Id")
                    // A null or empty description becomes an empty subtitle.
                    val subtitle = planDefinition.description.let { if (!it.isNullOrEmpty()) it else "" }
                    view.setTitle(planDefinition.name)
                    view.setSubtitle(subtitle)
                    // The header image is shown only when the plan has a thumbnail.
                    planDefinition.thumbnail?.let { view.showHeaderImage(it) }
                    if (planDefinition.proOnly) {
                        view.showUnpublishedBanner()
                    } else {
                        view.hideScheduleButton()
                    }
                    // Counts items that are activity items or linked-activity list items; one is
                    // enough to show the warning.
                    val linkedActivities = result.listItems.count { it is WorkoutDetailActivityItem || it is LinkedActivitiesListItem<*> }
                    if (linkedActivities > 0) {
                        view.showLinkedActivityWarning()
                    }
                    if (planDefinition.isMine && planDefinition.clubId == null) {
                        view.showPublishedWarning()
                    }
                    if (planDefinition.isMine) {
                        view.showCopyWarning()
                    }
                    view.hideLoadingIndicator()
                    // Multi-day workouts get edit and delete buttons, while single-day workouts
                    // have their edit button and controls hidden.
                    if (this.result.hasMultipleDays) {
                        view.showEditButton()
                        view.showDeleteButton()
                    } else {
                        view.hideEditButton()
                        view.hideEditControls()
                    }
                    // The analytics event falls back to "undefined" for an empty name and to "0"
                    // for a missing remote id.
                    var analyticsName = "undefined"
                    if (this.result.name.isNotEmpty()) {
                        analyticsName = this.result.name
                    }
                    val parameterBuilder = AnalyticsParameterBuilder()
                    parameterBuilder.addParameter(
                        AnalyticsParameterEvent.CONTENT_NAME,
                        analyticsName
                    )
                    parameterBuilder.addParameter(
                        AnalyticsParameterEvent.CONTENT_ID,
                        this.result.planDefinition.remoteId?.toString() ?: "0"
                    )
                    analyticsInteractor.sendScreenEvent(AnalyticsScreen.WORKOUT_DETAIL, parameterBuilder)
                }
            }
        )
    }

    // A coach that has not switched to one of their clients.
    fun isUserWithoutClients(): Boolean {
        return userDetails.hasCoachingFeatures() && userDetails.activeUserId <= 0
    }

    companion object
}
