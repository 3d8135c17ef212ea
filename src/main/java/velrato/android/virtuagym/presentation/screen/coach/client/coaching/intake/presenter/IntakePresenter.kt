/*
 * Drives the intake edit screen. loadIntakeData starts up to three separate background loads and
 * pushes their results into IntakeView. The nullable fields keep the loaded records and the user's
 * edits so the view can read them when saving. Goals and the client's current goal are zipped into
 * one result, the goal extra info is read on its own, and the mandatory-intake record is loaded
 * only when the questionnaire flag is on. Each subscription is added to subscriptions so its owner
 * can cancel it, and view must be assigned before loading because the callbacks use it.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter

import android.util.Pair

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model.IntakeModel
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor

import javax.inject.Inject

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func2
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

open class IntakePresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var intakeModel: IntakeModel
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var medicalInfoFactory: MedicalInfoFactory
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    @Inject
    lateinit var coachClientGoalInteractor: CoachClientGoalInteractor

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: IntakeView

    /**
     * Loaded MAIN_GOAL_EXTRA_INFO record, or null when none exists; a save then updates this
     * object in place instead of creating a new one.
     */
    var mainGoalExtraInfo: MedicalInfo? = null
    var mainGoalDescription: String? = null
    var mandatoryIntakeInfo: MedicalInfo? = null
    /**
     * Stays null until the checkbox listener fires, which tells the save code that the user never
     * touched the questionnaire setting.
     */
    var mandatoryQuestionnaireChecked: Boolean? = null

    val subscriptions: CompositeSubscription = CompositeSubscription()

    var selectedCoachGoal: CoachClientGoalInteractor.CoachClientGoal? = null

    /**
     * Filtered goals in spinner order without the "No goal" entry, so spinner position p maps to
     * goalOptions[p - 1].
     */
    var goalOptions: List<Goal> = mutableListOf()

    open var shouldTrackScreen: Boolean = false

    /**
     * Result of the zip in loadIntakeData: first is the goal list, second is the client's current
     * goal record, which may be null.
     */
    fun onGoalsLoaded(result: Pair<List<Goal>?, CoachClientGoalInteractor.CoachClientGoal?>) {
        val selectedGoal = result.second
        selectedCoachGoal = selectedGoal
        // Keeps enabled goals and also the client's current goal when it is disabled, so an
        // existing choice can still be shown and selected.
        goalOptions =
                result.first!!.filter { it.enabled || (selectedGoal != null && it.goalId == selectedGoal.goal?.goalId) }
        with(view) {
            setGoalOptions(goalOptions)
            if (selectedGoal != null && selectedGoal.goal != null) {
                // If indexOf finds no equal item it returns -1, so the +1 gives position 0 and "No
                // goal" is shown; for example, a goal at index 2 selects position 3.
                setSelectedMainGoal(goalOptions.indexOf(selectedGoal.goal) + 1) // +1 because of the "No goal" item
                setMainGoalText(selectedGoal.goal.goalName)
            } else {
                setSelectedMainGoal(0)
                clearMainGoal()
            }
        }
    }

    fun onMainGoalExtraInfoLoaded(extraInfo: MedicalInfo?) {
        mainGoalExtraInfo = extraInfo
        view.setMainGoalDescription(extraInfo?.value)
    }

    fun loadIntakeData() {
        // The zip emits only after both Singles succeed; an error in either one is only logged, so
        // the spinner stays unfilled.
        Single.zip(goalRetrieveInteractor.getGoals(), coachClientGoalInteractor.retrieveCoachClientGoal(),
                Func2<List<Goal>?, CoachClientGoalInteractor.CoachClientGoal?, Pair<List<Goal>?, CoachClientGoalInteractor.CoachClientGoal?>> { t1, t2 ->
                    Pair(t1, t2)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { this.onGoalsLoaded(it) }, OnErrorLogException())
                .let { subscriptions.add(it) }

        val medicalInfoRepository = intakeModel.medicalInfoRepository
        // Only the first matching row is needed, because the screen edits a single description.
        val mainGoalExtraInfoQuery = medicalInfoRepository.queryByType(MedicalInfoType.MAIN_GOAL_EXTRA_INFO).apply {
            limit(1)
        }.build()
        val mainGoalExtraInfoObs = medicalInfoRepository.retrieve(mainGoalExtraInfoQuery)
        ViewRxDataHelpers.applySchedulers(mainGoalExtraInfoObs)
                .subscribe(Action1 { this.onMainGoalExtraInfoLoaded(it) }, OnErrorLogException())
                .let { subscriptions.add(it) }

        // The flag defaults to false, so the questionnaire stays hidden and no record is loaded
        // unless the preference is set.
        if (VelratoAppBase.prefs.getBooleanWithDefault("feature.enable_questionnaires", false)) {
            view.showMandatoryQuestionnaire()

            val intakeQuery = medicalInfoRepository.queryByType(MedicalInfoType.MANDATORY_INTAKE).apply {
                // Newest edit first, so limit(1) yields the latest mandatory-intake record.
                this.addClause("ORDER BY", "timestamp_edit DESC")
                limit(1)
            }.build()
            ViewRxDataHelpers.applySchedulers(medicalInfoRepository.retrieve(intakeQuery))
                    .subscribe(
                            Action1 { medicalInfo ->
                                mandatoryIntakeInfo = medicalInfo
                                // The stored value "1" means enabled; any other value, or a
                                // missing record, counts as disabled.
                                val mandatoryEnabled = medicalInfo?.value == "1"
                                // With no record the checkbox keeps its layout default, and
                                // mandatoryIntakeInfo stays null so a save creates a new record.
                                medicalInfo?.let { view.setMandatoryQuestionnaire(mandatoryEnabled) }
                            }, OnErrorLogException())
                    .let { subscriptions.add(it) }
        }
        // The activity sets this flag in onCreate; loadIntakeData runs on every resume, so the
        // screen is tracked each time it is resumed.
        if (shouldTrackScreen) {
            analyticsInteractor.trackScreen(AnalyticsScreen.CLIENT_INTAKE)
        }
    }

    interface IntakeView {
        fun showMandatoryQuestionnaire()

        fun setMandatoryQuestionnaire(mandatoryEnabled: Boolean)

        fun getSelectedGoalPosition(): Int

        fun setGoalOptions(goalOptions: List<Goal>)

        fun setMainGoalText(goalName: String)

        fun clearMainGoal()

        fun setSelectedMainGoal(goalPosition: Int)

        fun setMainGoalDescription(mainGoalDescription: String?)
    }
}
