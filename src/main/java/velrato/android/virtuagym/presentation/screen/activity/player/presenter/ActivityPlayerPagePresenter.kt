/*
 * Presents one page of the activity player. loadData fetches the page's activity through the
 * interactor, stores the editable data and definition, and then pushes difficulty, muscles,
 * equipment, source, pro state, values, notes and history to the view. Most other methods read the
 * two lateinit fields directly, so they depend on loadData having finished successfully;
 * personalNote checks first. Video access is gated by isProUser both when the video is prepared
 * and when the overlay is tapped. In read-only flows, notes and the editor are replaced by hidden
 * widgets or a message.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter

import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController.BecomeProMessageType
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.model.activity.ExternalOriginResources
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import javax.inject.Inject

/**
 * One page of the activity player: loads the page's activity with its definition and shows its
 * data, notes, history, muscles and video; opens the editor for a field.
 */
class ActivityPlayerPagePresenter @Inject constructor() : Presenter() {

    /**
     * Implemented by the page. The three properties are what loadData passes to the interactor.
     */
    interface View {
        val activityLocalId: Long
        val activityDefinitionRemoteId: Long
        val flowConfig: ActivityFlowConfig
        fun setDifficulty(difficulty: Difficulty)
        fun showCardioDataCollection(data: ActivityEditableData)
        fun showStrengthSets(data: ActivityEditableData)
        fun showHistory(activityEditableData: ActivityEditableData, historyActivities: List<Activity>)
        fun hideHistory()
        fun showProOnlyOverlay()
        fun showPersonalNote()
        fun hidePersonalNote()
        fun hideProOnlyOverlay()
        fun showWorkoutNote()
        fun setWorkoutNote(workoutNote: String?)
        fun hideWorkoutNote()
        fun showPersonalNoteContainer()
        fun showWorkoutNoteContainer()
        fun hideAddNoteContainer()
        fun setPersonalNote(note: String?)
        fun showAddNoteContainer()
        fun hideWorkoutNoteContainer()
        fun hidePersonalNoteContainer()
        fun showProOnlyLabel()
        fun hideProOnlyLabel()
        fun showVideo(activityInfo: ActivityInfo)
        fun prepareVideo(activityInfo: ActivityInfo)
        fun restartVideo()
        fun resetVideo()
        fun showDialog(resId: Int)
        fun showExternalSource(imageResId: Int, textResId: Int)
        fun setupVideoClickOverlay()
        fun loadActivity(activityEditableData: ActivityEditableData)
        fun showHeartRateButton()
        fun openHeartRateMeasurement(activityLocalId: Long)
        fun startEditor(selectedInputFieldType: InputFieldType, position: Int, data: ActivityEditableData)
        fun onActivityLoaded(result: ActivityDetailInteractor.Result)
        fun setEquipmentItems(equipmentItems: List<ActivityDetailEquipmentItem>)
        fun showMuscleGroups(activityDefinition: ActivityDefinition)
    }

    /**
     * Field-injected; they must be injected before loadData runs.
     */
    @Inject lateinit var interactor: ActivityDetailInteractor
    @Inject lateinit var historyInteractor: ActivityHistoryInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var proNavigator: IProNavigator

    /**
     * Must be assigned before loadData; all results are reported through it.
     */
    lateinit var view: View
    /**
     * Assigned only by loadData after a non-null result. Reading it earlier throws; only
     * personalNote checks first.
     */
    lateinit var activityEditableData: ActivityEditableData
    /**
     * Also assigned only by loadData. isProUser, refreshHistory and onVideoClickOverlayClicked
     * read it unchecked.
     */
    lateinit var activityDefinition: ActivityDefinition

    /**
     * Null both before loading and when the activity has no personal note.
     */
    val personalNote: String?
        get() = if (this::activityEditableData.isInitialized) activityEditableData.personalNote else null

    /** Whether the user may see this activity's video: it is not pro only, or the user is pro. */
    fun isProUser(): Boolean = !activityDefinition.isProOnly || userDetails.isProUser

    /**
     * The work is launched in presenterScope. A null result from the interactor ends the load with
     * nothing shown and neither field set.
     */
    fun loadData() {
        presenterScope.launch {
            try {
                val result = interactor.createActivityData(view.activityLocalId, view.activityDefinitionRemoteId, view.flowConfig) ?: return@launch
                activityEditableData = result.activityEditableData
                val definition = result.activityDefinition
                activityDefinition = definition
                view.setDifficulty(definition.difficulty)
                view.showMuscleGroups(definition)
                view.setEquipmentItems(result.equipmentItems)
                // Only activities with an external origin show a source icon and name.
                result.activityEditableData.activity.externalOrigin?.let {
                    view.showExternalSource(ExternalOriginResources.getIconResource(it), ExternalOriginResources.getNameResource(it))
                }
                // Non-pro users get the label and no prepared video. A later tap on the overlay
                // offers pro instead.
                if (isProUser()) {
                    view.hideProOnlyLabel()
                    view.prepareVideo(ActivityInfo(null, definition))
                } else {
                    view.showProOnlyLabel()
                }
                // The heart rate button appears only when the activity has a local id.
                if (result.activityEditableData.activity.activityLocalId != null) view.showHeartRateButton()
                // These run after both fields are set, since both methods read them.
                refreshActivity()
                refreshHistory()
                // The view is told last, once all the content above has been pushed to it.
                view.onActivityLoaded(result)
            } catch (e: Exception) {
                // Any failure, including one thrown by a view call above, is only logged. The page
                // keeps whatever was shown up to that point.
                Logger.recordException(e)
            }
        }
    }

    /** Shows the activity's values and notes again. */
    fun refreshActivity() {
        val data = activityEditableData
        // A definition that is not cardio is shown as strength sets here.
        if (data.definition.isCardio) view.showCardioDataCollection(data) else view.showStrengthSets(data)

        // A null or empty note counts as no note. For example, "" hides the personal note
        // container and, outside read-only, shows the add-note container.
        val hasPersonalNote = !data.personalNote.isNullOrEmpty()
        view.setPersonalNote(data.personalNote)
        view.setWorkoutNote(data.workoutNote)
        // The containers follow the content in every mode; only the note widgets and the add-note
        // container depend on readOnly below.
        if (hasPersonalNote) view.showPersonalNoteContainer() else view.hidePersonalNoteContainer()
        if (data.workoutNote.isNullOrEmpty()) view.hideWorkoutNoteContainer() else view.showWorkoutNoteContainer()
        if (data.flowConfig.readOnly) {
            view.hidePersonalNote()
            view.hideWorkoutNote()
            view.hideAddNoteContainer()
        } else {
            view.showPersonalNote()
            view.showWorkoutNote()
            // An add-note entry is offered only while there is no personal note.
            if (hasPersonalNote) view.hideAddNoteContainer() else view.showAddNoteContainer()
        }
    }

    fun refreshStrengthSets() {
        // Cardio activities are left as they are.
        if (activityEditableData.definition.isStrength) view.showStrengthSets(activityEditableData)
    }

    fun refreshHistory() {
        // Captured before launching, so the history is shown with the data as it was when it was
        // requested.
        val data = activityEditableData
        presenterScope.launch {
            // -1 is passed when the activity has no local id.
            val history = historyInteractor.getActivities(activityDefinition.remoteId, data.activity.activityLocalId ?: -1L)
            // An empty history hides the whole section.
            if (history.isEmpty()) view.hideHistory() else view.showHistory(data, history)
        }
    }

    /**
     * Defaults to position 0 and the loaded data; with the default it must only be called after
     * loadData has succeeded.
     */
    fun openEditor(inputFieldType: InputFieldType, position: Int = 0, data: ActivityEditableData = activityEditableData) {
        // Read-only flows show their message instead of opening the editor.
        if (data.flowConfig.readOnly) {
            view.showDialog(data.flowConfig.readOnlyMessageId)
        } else {
            view.startEditor(inputFieldType, position, data)
        }
    }

    /** A tap on the video plays it, or offers pro when the video is pro only. */
    fun onVideoClickOverlayClicked() {
        // The same check decides whether loadData prepared the video.
        if (isProUser()) {
            view.showVideo(ActivityInfo(null, activityDefinition))
        } else {
            proNavigator.showMessage(BecomeProMessageType.ACTIVITY_ANIMATION.translation)
        }
    }

    /**
     * Passed straight to the view, like resetVideo below.
     */
    fun restartVideo() = view.restartVideo()

    fun resetVideo() = view.resetVideo()
}
