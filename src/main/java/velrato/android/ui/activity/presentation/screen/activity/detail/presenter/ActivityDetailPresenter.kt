/*
 * Drives the detail screen from a single load in onViewCreated, which fills activityDefinition and
 * activityEditableData and then renders everything through onActivityDataModified. The button and
 * field handlers afterwards read those two fields and gate their work on pro status, edit mode and
 * the read-only flag. The view supplies the ids and flow config it was opened with and receives
 * every show, hide and navigation call. Edited data leaves the screen only through
 * returnEditableData or startEditor.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.ui.activity.domain.model.activity.ExternalOriginResources
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Activity detail screen: loads the activity (or a new one for the definition), shows its data,
 * notes and history, opens the editor for a field and hands the edited data back to the caller.
 */
class ActivityDetailPresenter @Inject constructor() : Presenter() {

    interface View {
        val activityLocalId: Long
        val activityDefinitionRemoteId: Long
        val flowConfig: ActivityFlowConfig
        fun hidePersonalNoteContainer()
        fun hideAddNoteContainer()
        fun hideWorkoutNoteContainer()
        fun hidePersonalNoteEdit()
        fun hideWorkoutNoteEdit()
        fun hideFabButton()
        fun hideHistory()
        fun hideInstructionsMenu()
        fun hideProOnlyLabel()
        fun openInstructions(activityDefinition: ActivityDefinition)
        fun openProScreen()
        fun playVideo(activityInfo: ActivityInfo)
        fun setDifficultyLevel(difficulty: Difficulty)
        fun setExternalSource(imageResId: Int, nameResId: Int)
        fun setEquipmentItems(equipmentItems: List<ActivityDetailEquipmentItem>)
        fun setPersonalNoteText(note: String?)
        fun setToolbarTitle(title: String)
        fun setWorkoutNoteText(note: String?)
        fun showAddNoteContainer()
        fun showBackArrow()
        fun showCancelToolbar()
        fun showDatePicker()
        fun finishWithTransition()
        fun returnEditableData(activityEditableData: ActivityEditableData)
        fun updateActionButtonText()
        fun showBecomeProDialog()
        fun showCardioData(data: ActivityEditableData)
        fun showErrorDialog(messageResId: Int)
        fun showHistory(activityEditableData: ActivityEditableData, historyActivities: List<Activity>)
        fun showInstructionsMenu()
        fun showMuscleGroups(activityDefinition: ActivityDefinition)
        fun showPersonalNoteContainer()
        fun showPersonalNoteEdit()
        fun showProOnlyLabel()
        fun showStrengthData(data: ActivityEditableData)
        fun showWorkoutNoteContainer()
        fun showWorkoutNoteEdit()
        fun startEditor(selectedInputFieldType: InputFieldType, position: Int, data: ActivityEditableData)
    }

    @Inject lateinit var interactor: ActivityDetailInteractor
    @Inject lateinit var historyInteractor: ActivityHistoryInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var proNavigator: IProNavigator
    @Inject lateinit var analytics: FirebaseAnalyticsInteractor

    lateinit var view: View
    lateinit var activityDefinition: ActivityDefinition
    /**
     * Stays null until onViewCreated gets a result; each handler returns early while it is null,
     * so taps before loading or after a failed load do nothing.
     */
    var activityEditableData: ActivityEditableData? = null

    /** An activity that is already stored is edited; otherwise one is being added. */
    val isEditMode: Boolean
        get() = view.activityLocalId > 0

    /**
     * Prefers the loaded data's flow config and falls back to the one the view was opened with, so
     * the flag can be read before loading finishes.
     */
    private val isReadOnly: Boolean
        get() = activityEditableData?.flowConfig?.readOnly ?: view.flowConfig.readOnly

    suspend fun onViewCreated() {
        val result = interactor.createActivityData(view.activityLocalId, view.activityDefinitionRemoteId, view.flowConfig)
        // On a failed load the error dialog shows and activityDefinition stays unset, so nothing
        // below runs and later handlers see a null activityEditableData.
        if (result == null) {
            view.showErrorDialog(R.string.error_something_wrong_try_again)
            return
        }
        val definition = result.activityDefinition
        // activityDefinition must be assigned before onActivityDataModified is called at the end,
        // since that method reads its remoteId and the field is lateinit.
        activityDefinition = definition
        activityEditableData = result.activityEditableData

        view.setToolbarTitle(definition.name)
        view.setDifficultyLevel(definition.difficulty)
        view.showMuscleGroups(definition)
        view.setEquipmentItems(result.equipmentItems)
        if (definition.hasInstructions) view.showInstructionsMenu() else view.hideInstructionsMenu()
        // A pro-only definition seen by a user without pro gets the label and no video; every
        // other case gets the video of the bare definition, with no activity attached.
        if (definition.isProOnly && !userDetails.isProUser) {
            view.showProOnlyLabel()
        } else {
            view.hideProOnlyLabel()
            view.playVideo(ActivityInfo(null, definition))
        }
        result.activityEditableData.activity.externalOrigin?.let {
            view.setExternalSource(ExternalOriginResources.getIconResource(it), ExternalOriginResources.getNameResource(it))
        }
        // In edit mode read-only data hides the floating button; in add mode the button is hidden,
        // and the action button text updated, only for coaching clients.
        if (isEditMode) {
            if (isReadOnly) view.hideFabButton()
        } else if (userDetails.isCoachingClient) {
            // Coaching clients add with the action button (the screen hides it for everybody else).
            view.hideFabButton()
            view.updateActionButtonText()
        }
        onActivityDataModified()
    }

    /** Shows the (edited) data again: sets or cardio values, notes and history. */
    suspend fun onActivityDataModified() {
        // Runs on first load and after each edit, so every show call is paired with its hide call
        // to reset the views left by the previous pass.
        val data = activityEditableData ?: return
        if (data.definition.isCardio) view.showCardioData(data) else view.showStrengthData(data)

        // An empty personal note counts as none: "" hides the note container and, when editable,
        // shows the add-note container instead.
        val hasPersonalNote = !data.personalNote.isNullOrEmpty()
        view.setPersonalNoteText(data.personalNote)
        view.setWorkoutNoteText(data.workoutNote)
        if (hasPersonalNote) view.showPersonalNoteContainer() else view.hidePersonalNoteContainer()
        if (data.workoutNote.isNullOrEmpty()) view.hideWorkoutNoteContainer() else view.showWorkoutNoteContainer()
        // Read-only data hides every note edit control and the add-note container whatever the
        // notes contain.
        if (isReadOnly) {
            view.hidePersonalNoteEdit()
            view.hideWorkoutNoteEdit()
            view.hideAddNoteContainer()
        } else {
            view.showPersonalNoteEdit()
            view.showWorkoutNoteEdit()
            if (hasPersonalNote) view.hideAddNoteContainer() else view.showAddNoteContainer()
        }

        // History is looked up by the definition's remote id and the activity's local id, with -1L
        // for a null id; an empty list hides the history section.
        val history = historyInteractor.getActivities(activityDefinition.remoteId, data.activity.activityLocalId ?: -1L)
        if (history.isEmpty()) view.hideHistory() else view.showHistory(data, history)
    }

    fun onResume() {
        analytics.trackScreen(AnalyticsScreen.ACTIVITY_DETAIL)
    }

    /** Adds the activity: on its planned day, or on a day picked first. */
    fun onActionButtonClicked() {
        // The pro check comes first: a pro-only activity without pro shows the upgrade dialog even
        // when no day is planned. With no planned day the date picker opens; otherwise the data
        // goes straight back to the caller.
        val data = activityEditableData ?: return
        when {
            activityDefinition.isProOnly && !userDetails.isProUser -> view.showBecomeProDialog()
            data.flowConfig.plannedFor == null -> view.showDatePicker()
            else -> view.returnEditableData(data)
        }
    }

    /** Adds the activity, or in edit mode saves the edits by handing the data back to the caller. */
    fun onFabClicked() {
        val data = activityEditableData ?: return
        when {
            // In add mode the floating button behaves exactly like the action button, including
            // its pro and planned-day checks.
            !isEditMode -> onActionButtonClicked()
            // Read-only edits show the flow config's own message instead of returning data.
            isReadOnly -> view.showErrorDialog(data.flowConfig.readOnlyMessageId)
            else -> view.returnEditableData(data)
        }
    }

    fun onAddNoteClicked() = onInputFieldClicked(InputFieldType.PERSONAL_NOTE)

    fun onInputFieldClicked(inputFieldType: InputFieldType, position: Int = 0) {
        val data = activityEditableData ?: return
        // Read-only data shows the same message as the floating button instead of opening the
        // editor; position is passed through unchanged to the editor and defaults to 0.
        if (isReadOnly) view.showErrorDialog(data.flowConfig.readOnlyMessageId) else openEditor(inputFieldType, position, data)
    }

    fun openEditor(inputFieldType: InputFieldType, position: Int, data: ActivityEditableData) {
        view.startEditor(inputFieldType, position, data)
    }
}
