/*
 * Activity that edits a client's intake data: main goal, goal description and the
 * mandatory-questionnaire flag. onCreate builds the presenter and its collaborators by hand from
 * the activity component, then onResume asks the presenter to load data and onPause cancels the
 * pending loads. The view callbacks write user edits back into presenter fields. The save menu
 * item turns only the changed or new values into Singles, runs them together and finishes the
 * screen when all succeed.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import com.google.android.material.textfield.TextInputEditText

import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model.IntakeModel
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import rx.Single
import rx.functions.Action1

class EditIntakeActivity : BaseActivity(), IntakePresenter.IntakeView {

    @Inject
    lateinit var presenter: IntakePresenter

    /**
     * The listener is attached only here, so mandatoryQuestionnaireChecked stays null unless the
     * feature flag showed the checkbox and the user changed it.
     */
    override fun showMandatoryQuestionnaire() {
        (findViewById(R.id.mandatory_intake_checkbox) as BrandAwareCheckBox).visibility = View.VISIBLE
        (findViewById(R.id.mandatory_intake_questionnaire_text) as TextView).visibility = View.VISIBLE

        (findViewById(R.id.mandatory_intake_checkbox) as BrandAwareCheckBox).setOnCheckedChangeListener { _, isChecked -> presenter.mandatoryQuestionnaireChecked = isChecked  }
    }

    /**
     * Position 0 is the "No goal" entry added in setGoalOptions.
     */
    override fun getSelectedGoalPosition(): Int {
        val mainGoalSpinner = findViewById(R.id.main_goal_spinner) as Spinner
        return mainGoalSpinner.selectedItemPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_intake_info)

        val component: DaggerFitnessActivityComponent = Injector.activityComponent(this) as DaggerFitnessActivityComponent
        // Every dependency is assigned from the component here because the presenter is
        // constructed directly; any lateinit left unset would throw on first use.
        presenter = IntakePresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            intakeModel = let {
                IntakeModel().apply {
                    medicalInfoRepository = component.createMedicalInfoRepository()
                    dataMapper = let {
                        MedicalInfoDataMapper().apply {
                            coachClientRepository = component.createCoachClientRepository()
                            mapper = MedicalInfoMapper()
                        }
                    }
                }
            }
            navigator = component.createNavigator()
            medicalInfoFactory = let {
                MedicalInfoFactory().apply {
                    coachClientRepository = component.createCoachClientRepository()
                }
            }
            clubFeatures = component.createClubFeatures()
            goalRetrieveInteractor = component.createGoalRetrieveInteractor()
            coachClientGoalInteractor = let {
                CoachClientGoalInteractor().apply {
                    medicalInfoRepository = component.createMedicalInfoRepository()
                    goalRetrieveInteractor = component.createGoalRetrieveInteractor()
                }
            }
            analyticsInteractor = component.createFirebaseAnalyticsInteractor()
        }

        setSupportActionBar(findViewById(R.id.toolbar) as BrandAwareToolbar)
        displayCancel(findViewById(R.id.toolbar) as BrandAwareToolbar)
        (findViewById(R.id.toolbar) as BrandAwareToolbar).setTitle(R.string.intake)

        ViewRxDataHelpers.elevateToolbarOnScroll(findViewById(R.id.scroll_view) as NestedScrollView, findViewById(R.id.toolbar) as BrandAwareToolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, findViewById(R.id.root_view) as LinearLayout)

        (findViewById(R.id.edit_main_goal_description) as TextInputEditText).addTextChangedListener(object : TextWatcher {
            // Calling setText from setMainGoalDescription also reaches this watcher, so after a
            // load mainGoalDescription is non-null even without a user edit.
            override fun afterTextChanged(description: Editable) {
                presenter.mainGoalDescription = description.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
        })

        // Must be set before onResume calls loadIntakeData, because view is lateinit and the load
        // callbacks use it.
        presenter.view = this
        presenter.shouldTrackScreen = true
    }

    /**
     * The menu is inflated into the toolbar rather than into the passed menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        (findViewById(R.id.toolbar) as BrandAwareToolbar).inflateMenu(R.menu.menu_edit_data)
        return true
    }

    /**
     * Save collects one Single per changed item; none of them run until they are combined at the
     * end.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.menu_save -> {
                val saveIntakeInfoObservables = ArrayList<Single<*>>()

                val mandatoryIntakeChecked = presenter.mandatoryQuestionnaireChecked
                // Null means the checkbox was never toggled in this session, so nothing is saved
                // for it.
                val saveMandatoryObservable: Single<*>? = if (mandatoryIntakeChecked != null) {
                    val newValue = if (mandatoryIntakeChecked) "1" else "0"
                    if (presenter.mandatoryIntakeInfo != null) {
                        // Skips the save when the checkbox matches the stored value, for example a
                        // stored "1" with the box checked.
                        if (presenter.mandatoryIntakeInfo!!.value == newValue) {
                            null
                        } else {
                            // The loaded object is changed in place before saving and restored if
                            // the save fails, so a retried save is not skipped as unchanged.
                            val mandatoryInfo = presenter.mandatoryIntakeInfo!!
                            val oldValue = mandatoryInfo.value
                            mandatoryInfo.value = newValue
                            presenter.intakeModel.saveMedicalInfo(mandatoryInfo)
                                    .doOnError(Action1<Throwable> { mandatoryInfo.value = oldValue })
                        }
                    } else {
                        // No earlier record was loaded, so a new one is created for the stored
                        // primary club value.
                        val newMedicalInfo: MedicalInfo = presenter.medicalInfoFactory.createMedicalInfo(MedicalInfoType.MANDATORY_INTAKE, newValue, presenter.intakeModel.userId)
                        presenter.intakeModel.saveMedicalInfo(newMedicalInfo)
                    }
                } else {
                    null
                }
                if (saveMandatoryObservable != null) {
                    saveIntakeInfoObservables.add(saveMandatoryObservable)
                }

                val saveCoachClientGoalObs = ArrayList<Single<*>>()

                // The current goal record is always removed, so re-picking the same goal deletes
                // it and then inserts a fresh record.
                if (presenter.selectedCoachGoal != null) {
                    // Delete selected goal
                    saveCoachClientGoalObs.add(presenter.intakeModel.dataMapper.markOrDeleteMedicalInfo(presenter.selectedCoachGoal!!.medicalInfo))
                }

                // Add new one if a selection is made
                val goalPosition = presenter.view.getSelectedGoalPosition()
                // Position 0 ("No goal") leaves only the deletion; position 3, for example,
                // inserts goalOptions[2].
                if (goalPosition > 0) {
                    // Minus one because of the option "No goal" at position 0
                    val selectedGoal = presenter.goalOptions[goalPosition - 1]
                    if (selectedGoal != null) {
                        val newGoalMedicalInfo: MedicalInfo = presenter.medicalInfoFactory.createMedicalInfo(MedicalInfoType.MAIN_GOAL,
                                selectedGoal.technicalValue, presenter.intakeModel.userId)
                        saveCoachClientGoalObs.add(presenter.intakeModel.dataMapper.insertMedicalInfo(listOf(newGoalMedicalInfo)))
                    }
                }

                saveIntakeInfoObservables.addAll(saveCoachClientGoalObs)

                val goalDescription = presenter.mainGoalDescription
                // Null only if the text watcher never fired; otherwise the text is saved even when
                // unchanged.
                val saveMainGoalExtraInfoObservable: Single<*>? = if (goalDescription != null) {
                    if (presenter.mainGoalExtraInfo != null) {
                        // Updates the loaded record in place; unlike the mandatory flag, it is not
                        // restored if the save fails.
                        presenter.mainGoalExtraInfo!!.value = goalDescription
                        presenter.intakeModel.saveMedicalInfo(presenter.mainGoalExtraInfo!!)
                    } else {
                        val newExtraInfo: MedicalInfo = presenter.medicalInfoFactory.createMedicalInfo(MedicalInfoType.MAIN_GOAL_EXTRA_INFO, goalDescription, presenter.intakeModel.userId)
                        presenter.intakeModel.saveMedicalInfo(newExtraInfo)
                    }
                } else {
                    null
                }
                if (saveMainGoalExtraInfoObservable != null) {
                    saveIntakeInfoObservables.add(saveMainGoalExtraInfoObservable)
                }

                // All queued saves run together and the screen closes only if they all succeed;
                // failures are only logged and the screen stays open. This subscription is not
                // added to presenter.subscriptions, so onPause does not cancel it.
                Single.create(ZipSinglesAction(saveIntakeInfoObservables))
                        .subscribe(
                                Action1{ presenter.navigator.finishActivity() },
                                OnErrorLogException()
                        )
                return true
            }
            // After onBackPressed, control still falls through to the superclass call below.
            item.itemId == android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancels the pending loads so their callbacks do not reach a paused view; the matching reload
     * happens in onResume.
     */
    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    /**
     * Reloads on every resume, which resets the presenter's loaded records and the spinner and
     * description shown on screen.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadIntakeData()
    }

    override fun clearMainGoal() {/** No-op **/
    }

    /**
     * Goal names keep their list order and "No goal" is inserted in front, so goal i appears at
     * position i + 1.
     */
    override fun setGoalOptions(goalOptions: List<Goal>) {
        val goalOptionsList = ArrayList<String>(goalOptions.size)
        goalOptions.mapTo(goalOptionsList) { it.goalName }
        val spinnerItems = goalOptionsList.toMutableList()
        spinnerItems.add(0, getString(R.string.plan_goal_0_no_goal))
        val adapter: ArrayAdapter<String> = ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerItems)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val mainGoalSpinner = findViewById(R.id.main_goal_spinner) as Spinner
        mainGoalSpinner.adapter = adapter
    }

    override fun setMainGoalDescription(mainGoalDescription: String?) {
        (findViewById(R.id.edit_main_goal_description) as TextInputEditText).setText(mainGoalDescription)
    }

    override fun setMainGoalText(text: String) {/** No-op **/
    }

    /**
     * jumpDrawablesToCurrentState makes the checkbox show its loaded state at once, without
     * playing the check animation.
     */
    override fun setMandatoryQuestionnaire(mandatoryEnabled: Boolean) {
        (findViewById(R.id.mandatory_intake_checkbox) as BrandAwareCheckBox).isChecked = mandatoryEnabled
        (findViewById(R.id.mandatory_intake_checkbox) as BrandAwareCheckBox).jumpDrawablesToCurrentState()
    }

    /**
     * The position includes the "No goal" offset that onGoalsLoaded has already applied.
     */
    override fun setSelectedMainGoal(goalPosition: Int) {
        (findViewById(R.id.main_goal_spinner) as Spinner).setSelection(goalPosition)
    }

    companion object {
    }
}
