/*
 * Shows one fitness activity's details and lets the user edit them before handing the data back to
 * whoever opened the screen. onCreate builds the presenter, its interactors and the view helpers
 * by hand from the injection component, then wires click listeners to presenter callbacks. It sets
 * this activity as the presenter's view and launches onViewCreated in the presenter's coroutine
 * scope, after which the presenter fills the screen through the show, hide and set methods below.
 * Field edits go to ActivityEditorActivity through startEditor and come back in onActivityResult,
 * which replaces presenter.activityEditableData. Leaving the screen goes through finish, which
 * either returns the edited data as RESULT_OK or simply closes.
 */
package velrato.android.virtuagym.presentation.screen.activity.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.belvevia.certificatetransparency.applyBrandStyle
import com.belvevia.certificatetransparency.bindToolbarScroll
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.invisible
import com.belvevia.certificatetransparency.playActivityInfo
import com.belvevia.certificatetransparency.showIn
import com.belvevia.certificatetransparency.visible

import dagger.internal.Preconditions

import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionMapper
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DateFormatter.DateFormat
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController.BecomeProMessageType
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailPresenter
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.data.injection.module.FitnessProModule_ProvideProNavigatorFactory
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarBottomSheetFragment
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlin.math.max

import kotlinx.android.synthetic.main.activity_activity_detail.*
import kotlinx.coroutines.launch

/**
 * Implements the presenter's View contract; the presenter calls back into this instance through
 * presenter.view, which onCreate sets.
 */
class ActivityDetailActivity : BaseActivity(), ActivityDetailPresenter.View {

    /**
     * Read by onPrepareOptionsMenu; showInstructionsMenu and hideInstructionsMenu change it and
     * then invalidate the menu so the instructions item follows it.
     */
    private var instructionsMenuVisible: Boolean = false

    @Inject
    lateinit var presenter: ActivityDetailPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var equipmentAdapter: ActivityDetailEquipmentAdapter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Read from the launching intent on first access and -1 when the extra is missing;
     * createIntent writes the extra.
     */
    private val activityLocalIdLazy = lazy {
        intent.getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1)
    }
    /**
     * Exposed through the View contract so the presenter can read the id from its view;
     * finishWithTransition also uses it to choose the exit animation.
     */
    override val activityLocalId: Long by activityLocalIdLazy

    private val activityDefinitionRemoteIdLazy = lazy {
        intent.getLongExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, -1)
    }
    override val activityDefinitionRemoteId: Long by activityDefinitionRemoteIdLazy

    /**
     * The cast throws if the extra is absent or of another type, so every launch must go through
     * createIntent.
     */
    private val flowConfigLazy = lazy {
        intent.getSerializableExtra(EXTRA_FLOW_CONFIG) as ActivityFlowConfig
    }
    override val flowConfig: ActivityFlowConfig by flowConfigLazy

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_detail)

        // The component is cast to its generated implementation so that its provision methods and
        // fitnessProModule can be called directly.
        val component = Injector.fitnessActivityComponent(this) as DaggerFitnessActivityComponent

        // The lifecycle is set before any other dependency, and the presenter is replaced here
        // instead of being injected.
        presenter = ActivityDetailPresenter().apply {
            this.lifecycle = component.lifecycleProvider.get()
        }
        // provisioned without storing the result
        component.createActivityRepository()

        // The detail interactor gets the activity, definition and instruction repositories, the
        // equipment mapper and the activity factory it loads data with.
        val interactor = ActivityDetailInteractor()
        interactor.activityRepository = component.createActivityRepository()
        interactor.definitionRepository = component.createActivityDefinitionRepository()
        interactor.instructionRepository =  ActivityInstructionRepository().apply {
            mapper = ActivityInstructionMapper()
        }
        interactor.equipmentMapper = ActivityEquipmentMapper()
        interactor.activityFactory = component.createActivityFactory()

        // The history interactor supplies the past activities the presenter later passes to
        // showHistory.
        val historyInteractor = ActivityHistoryInteractor()
        historyInteractor.activityRepository = component.createActivityRepository()
        historyInteractor.userDetails = component.createUserDetails()

        presenter.apply {
            this.interactor = interactor
            this.historyInteractor = historyInteractor
            this.userDetails = component.createUserDetails()
            // The pro navigator comes from the module's factory method, given the module and a
            // navigator, rather than from the component.
            this.proNavigator = FitnessProModule_ProvideProNavigatorFactory.provideProNavigator(component.fitnessProModule, component.createNavigator())
            analytics = component.createFirebaseAnalyticsInteractor()
        }

        userDetails = component.createUserDetails()
        // The equipment adapter needs an image loader, taken from the component.
        val adapter = ActivityDetailEquipmentAdapter().apply {
            imageLoader = component.createImageLoader()
        }
        // the component must not hand out null for this dependency
        Preconditions.checkNotNull(component.createImageLoader(), "Cannot return null from a non-@Nullable component method")
        equipmentAdapter = adapter
        navigator = component.createNavigator()
        dialogFactory = component.createDialogFactory()
        becomeProController = component.createBecomeProController()
        // Created directly and used only by updateActionButtonText to format planned dates.
        dateFormatter = DateFormatter()

        // The toolbar becomes the action bar before any menu callback, so the menu methods below
        // can act on it.
        setSupportActionBar(toolbar)
        toolbar.applyBrandStyle()
        scroll_view.bindToolbarScroll(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
        // Equipment items are laid out in a two-column grid.
        equipment_list.layoutManager = GridLayoutManager(this, 2)
        equipment_list.adapter = equipmentAdapter
        action_button.setOnClickListener { presenter.onActionButtonClicked() }
        // For non-coaching clients the button is made invisible and keeps its layout space;
        // updateActionButtonText makes it visible again whenever it runs.
        if (!userDetails.isCoachingClient) {
            action_button.invisible()
        }
        fab_button.setOnClickListener { presenter.onFabClicked() }
        add_note_container.setOnClickListener { presenter.onAddNoteClicked() }

        // Must come before the presenter.view calls below and before onViewCreated, because the
        // presenter drives the UI through this reference.
        presenter.view = this

        // Edit mode shows a cancel action in the toolbar; otherwise the toolbar shows a back
        // arrow.
        if (presenter.isEditMode) {
            presenter.view.showCancelToolbar()
        } else {
            presenter.view.showBackArrow()
        }
        // onViewCreated runs inside the presenter's coroutine scope, and its view calls fill in
        // the screen.
        presenter.coroutineScope.launch {
            presenter.onViewCreated()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflated into the toolbar; onPrepareOptionsMenu then sets the instructions item's
        // visibility.
        toolbar.inflateMenu(R.menu.menu_activity_detail)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItemInstructions = menu.findItem(R.id.menu_item_instructions)
        // Reapplied every time the menu is prepared, which invalidateOptionsMenu triggers.
        menuItemInstructions.isVisible = instructionsMenuVisible

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A pro-only definition opened by a non-pro user shows the upgrade dialog instead of the
        // instructions; the selection is consumed either way.
        if (item.itemId == R.id.menu_item_instructions) {
            if (presenter.activityDefinition.isProOnly && !presenter.userDetails.isProUser) {
                presenter.view.showBecomeProDialog()
            } else {
                presenter.view.openInstructions(presenter.activityDefinition)
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // The listener is set again on each resume, because onPause releases the video.
        video.setListener(object : IActivityVideoView.Listener {
            override fun onBecomeProRequested(messageType: BecomeProMessageType) {
                presenter.proNavigator.navigateToPro(messageType.translation)
            }

        })
    }

    override fun hidePersonalNoteContainer() {
        personal_note_container.gone()
    }

    override fun hideAddNoteContainer() {
        add_note_container.gone()
    }

    override fun hideWorkoutNoteContainer() {
        workout_note_container.gone()
    }

    override fun hidePersonalNoteEdit() {
        personal_note_edit.gone()
    }

    override fun hideWorkoutNoteEdit() {
        workout_note_edit.gone()
    }

    /**
     * The floating button is hidden through its own hide call rather than the gone helper used
     * elsewhere.
     */
    override fun hideFabButton() {
        fab_button.hide()
    }

    override fun hideHistory() {
        history_divider.gone()
        history_widget.gone()
    }

    override fun hideInstructionsMenu() {
        instructionsMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun hideProOnlyLabel() {
        pro_only_label.gone()
    }

    override fun openInstructions(activityDefinition: ActivityDefinition) {
        navigator.openInstructions(activityDefinition)
    }

    override fun openProScreen() {
        // Does nothing unless the user has coaching features, so a date picked with participants
        // enabled then neither returns data nor opens a screen.
        if (userDetails.hasCoachingFeatures()) {
            navigator.openProScreen()
        }
    }

    override fun playVideo(activityInfo: ActivityInfo) {
        video.playActivityInfo(activityInfo, true)
    }

    override fun setDifficultyLevel(difficulty: Difficulty) {
        level_value.text = resources.getText(difficulty.titleResId)
    }

    /**
     * Both the image and the name become visible here, and nothing in this class hides them again.
     */
    override fun setExternalSource(imageResId: Int, nameResId: Int) {
        external_source_image.setImageResource(imageResId)
        external_source_image.visible()
        external_source_name.setText(nameResId)
        external_source_name.visible()
    }

    override fun setEquipmentItems(equipmentItems: List<ActivityDetailEquipmentItem>) {
        // The divider is shown only when there is at least one equipment item; the list is
        // submitted even when it is empty.
        if (equipmentItems.isEmpty()) {
            equipment_divider.gone()
        } else {
            equipment_divider.visible()
        }
        equipmentAdapter.submitList(equipmentItems)
    }

    override fun setPersonalNoteText(note: String?) {
        personal_note_text.text = note
    }

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun setWorkoutNoteText(note: String?) {
        workout_note_text.text = note
    }

    override fun showAddNoteContainer() {
        add_note_container.visible()
    }

    override fun showBackArrow() {
        displayBackArrow(toolbar)
    }

    override fun showCancelToolbar() {
        displayCancel(toolbar)
    }

    override fun showDatePicker() {
        // The picker opens on the planned date, or on now when none is set.
        val date = flowConfig.plannedFor ?: Timestamp.now()
        val dialog = MonthCalendarBottomSheetFragment.newInstanceAsDatePicker(date) {
            // The picked date is written into the presenter's editable data, which must be
            // non-null here or the !! throws.
            presenter.activityEditableData!!.flowConfig.plannedFor = it
            // With participants enabled the pro screen opens next, and its result (request code
            // 14) returns the data later; otherwise the data is returned at once.
            if (presenter.view.flowConfig.participantsEnabled) {
                presenter.view.openProScreen()
            } else {
                presenter.view.returnEditableData(presenter.activityEditableData!!)
            }
        }
        dialog.showIn(screen_container)
    }

    override fun finish() {
        // Returns the editable data only when it exists, the screen is not in edit mode and the
        // activity has no local id yet; every other case just closes.
        if (presenter.activityEditableData != null && !presenter.isEditMode && presenter.activityEditableData!!.activity.activityLocalId == null) {
            presenter.view.returnEditableData(presenter.activityEditableData as ActivityEditableData)
        } else {
            presenter.view.finishWithTransition()
        }
    }

    override fun finishWithTransition() {
        // Calls super.finish directly, because the finish override above would choose between
        // returning data and closing again.
        super.finish()
        // The slide-out animation is used only when a positive local id was passed in; -1 from a
        // missing extra skips it.
        if (activityLocalId > 0) {
            overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
        }
    }

    override fun returnEditableData(activityEditableData: ActivityEditableData) {
        // The incoming intent is reused as the result, so the result also carries the original
        // extras alongside the editable data.
        intent.putExtra(EXTRA_EDITABLE_DATA, activityEditableData)
        setResult(RESULT_OK, intent)
        finishWithTransition()
    }

    override fun updateActionButtonText() {
        val plannedDate = flowConfig.plannedFor
        val actionButtonText: String
        if (plannedDate != null) {
            // Checks the dates in order: today, tomorrow and yesterday get their own strings, and
            // any other date is formatted with the _1_JAN format into add_to_date_short.
            actionButtonText = when {
                plannedDate.isToday() -> resources.getString(R.string.add_to_today)
                plannedDate.isTomorrow() -> resources.getString(R.string.add_to_tomorrow)
                plannedDate.isYesterday() -> resources.getString(R.string.add_to_yesterday)
                else -> resources.getString(R.string.add_to_date_short, dateFormatter.formatLocalized(DateFormat._1_JAN, plannedDate))
            }
        } else {
            // With no planned date the generic add_activity text is used.
            actionButtonText = resources.getString(R.string.add_activity)
        }
        action_button.text = actionButtonText
        action_button.visible()
    }

    override fun showBecomeProDialog() {
        // The upgrade request goes through the navigator, while the video listener uses
        // presenter.proNavigator.
        val becomeProListener = object : BecomeProController.Listener {
            override fun onUpgradeRequested(messageType: BecomeProMessageType) {
                navigator.navigateToPro(messageType.translation)
            }
        }
        becomeProController.showBecomeProDialog(BecomeProMessageType.ACTIVITY_INSTRUCTIONS, becomeProListener)
    }

    override fun showCardioData(data: ActivityEditableData) {
        cardio_data_collection.visible()
        // The bind is posted so it runs on a later pass of the UI queue, after the view has been
        // made visible.
        cardio_data_collection.post {
            // Each field click is forwarded to the presenter with the matching input type.
            cardio_data_collection.bind(data, object : CardioDataCollectionView.Listener {
                override fun onDurationClicked() {
                    presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.DURATION)
                }

                override fun onDistanceClicked() {
                    presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.DISTANCE)
                }

                override fun onRestClicked() {
                    presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.REST)
                }

                override fun onSpeedClicked() {
                    presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.SPEED)
                }
            })
        }
    }

    override fun showErrorDialog(messageResId: Int) {
        dialogFactory.createMessageDialogFromResource(messageResId).show()
    }

    override fun showHistory(activityEditableData: ActivityEditableData, historyActivities: List<Activity>) {
        // The divider and widget are shown together and are hidden together by hideHistory.
        history_divider.visible()
        history_widget.visible()
        history_widget.bindHistory(activityEditableData, historyActivities)
    }

    override fun showInstructionsMenu() {
        instructionsMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun showMuscleGroups(activityDefinition: ActivityDefinition) {
        muscles_widget.loadActivityDefinition(activityDefinition)
        primary_muscle_groups.text = activityDefinition.primaryMuscleGroups
        // With no secondary groups, their title and text are hidden and the primary title switches
        // to the generic muscle groups title; otherwise only the secondary text is set.
        if (activityDefinition.secondaryMuscleGroups.isNullOrEmpty()) {
            secondary_muscle_title.gone()
            secondary_muscle_groups.gone()
            primary_muscle_title.text = resources.getString(R.string.muscle_groups_title)
        } else {
            secondary_muscle_groups.text = activityDefinition.secondaryMuscleGroups
        }
    }

    override fun showPersonalNoteContainer() {
        personal_note_container.visible()
    }

    override fun showPersonalNoteEdit() {
        personal_note_edit.visible()
        // The container becomes clickable for editing only once the edit icon is shown.
        personal_note_container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE)
            }

        })
    }

    override fun showProOnlyLabel() {
        pro_only_label.visible()
    }

    override fun showStrengthData(data: ActivityEditableData) {
        strength_data_collection.visible()
        strength_data_collection.post {
            strength_data_collection.bindData(data, object : StrengthSetCollectionView.Listener {
                override fun onAddSetClicked() {
                    // A new set copies the first existing set, or uses a default strength set in
                    // the user's weight unit when there are none.
                    val usedSet: StrengthSet? = presenter.activityEditableData!!.sets.firstOrNull()
                    val newDefaultSet = usedSet?.copy() ?: StrengthSet(12, Weight(0f, presenter.userDetails.weightUnit), SetType.REPS, 30)

                    val newSets = mutableListOf<StrengthSet>()
                    newSets.addAll(presenter.activityEditableData!!.sets)
                    newSets.add(newDefaultSet)

                    // The new set's index is the last position; for example, with 3 existing sets
                    // newSets holds 4 and the index is 3.
                    val newSetIndex = max(0, newSets.size - 1)

                    // Only a copy gets the extra set; presenter data stays unchanged unless the
                    // editor returns RESULT_OK under request code 29.
                    val activityDataWithNewSets = presenter.activityEditableData!!.copy(sets = newSets)

                    presenter.openEditor(ActivityEditorPresenter.InputFieldType.SET, newSetIndex, activityDataWithNewSets)
                }

                override fun onSetClicked(setIndex: Int) {
                    // Taps on a set and on a set's rest both open the editor at that set's index.
                    presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.SET, setIndex)
                }

                override fun onSetRestClicked(setIndex: Int) {
                    presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.REST, setIndex)
                }
            })
        }
    }

    override fun showWorkoutNoteContainer() {
        workout_note_container.visible()
    }

    override fun showWorkoutNoteEdit() {
        workout_note_edit.visible()
        workout_note_container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.WORKOUT_NOTE)
            }

        })
    }

    override fun startEditor(selectedInputFieldType: ActivityEditorPresenter.InputFieldType, position: Int, data: ActivityEditableData) {
        // Request code 29 is the one onActivityResult matches to take the edited data back.
        startActivityForResult(
                ActivityEditorActivity.createIntent(this, selectedInputFieldType, position, data),
                29)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            29 -> {
                if (data != null && resultCode == RESULT_OK) {
                    // The editor's result replaces the presenter's data as a whole, and the
                    // presenter then reacts in its coroutine scope.
                    presenter.activityEditableData = data.getSerializableExtra(EXTRA_EDITABLE_DATA) as ActivityEditableData
                    presenter.coroutineScope.launch {
                        presenter.onActivityDataModified()
                    }
                }
            }
            14 -> {
                if (data != null && resultCode == RESULT_OK) {
                    // Results for code 14 carry a list of users under extra_selected_users; it is
                    // stored on the flow config and the data is returned at once, which closes the
                    // screen.
                    val selectedEmployees = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
                    presenter.view.flowConfig.userWeights = selectedEmployees
                    presenter.view.returnEditableData(presenter.activityEditableData!!)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the video whenever the screen pauses; onResume sets its listener again.
        video.release()
    }

    companion object {
        /**
         * Intent extra keys; EXTRA_EDITABLE_DATA is read from the editor's result and also used
         * for this screen's own result.
         */
        private val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        private val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
        private val EXTRA_FLOW_CONFIG = "extra_activity_flow_config"
        private val EXTRA_EDITABLE_DATA = "extra_editable_data"

        fun createIntent(context: Context, localId: Long, remoteId: Long, activityFlowConfig: ActivityFlowConfig): Intent {
            // Logs the screen name and both ids on every launch before the intent is built.
            Logger.writeLog("ActivityDetail", "Screen")
            Logger.writeLog("$localId", "ActivityLocalId")
            Logger.writeLog("$remoteId", "ActivityDefinitionRemoteId")

            val intent = Intent(context, ActivityDetailActivity::class.java)
            // These three extras are the ones the lazy properties read back, so the screen must be
            // started with an intent from this method.
            intent.putExtra(EXTRA_ACTIVITY_LOCAL_ID, localId)
            intent.putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, remoteId)
            intent.putExtra(EXTRA_FLOW_CONFIG, activityFlowConfig)
            return intent
        }
    }

}
