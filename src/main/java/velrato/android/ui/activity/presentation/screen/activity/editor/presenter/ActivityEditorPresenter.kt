/*
 * Edits one activity's data for the screen's View, handling cardio fields (duration, distance,
 * speed, energy) and strength sets. setView must run first, because it assigns both view and
 * activityEditableData, which are lateinit and used by every other method. Each editing method
 * changes activityEditableData in place and sets dirty; some methods also push the data back
 * through one of the View's refresh calls. updateDuration and updateDistance call updateVelocity,
 * so speed follows the other two fields. The field preselected when the screen opens decides
 * whether the note methods write the workout note or the personal note.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.presenter

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Energy
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject
import kotlin.math.min

class ActivityEditorPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var calorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var analytics: FirebaseAnalyticsInteractor

    /** Same as analytics; screens set and read it under this name. */
    var analyticsInteractor: FirebaseAnalyticsInteractor
        get() = analytics
        set(value) {
            analytics = value
        }
    @Inject lateinit var userDetails: UserDetails

    /**
     * Assigned only in setView; any other method that touches it before then throws.
     */
    lateinit var view: View
    lateinit var activityEditableData: ActivityEditableData
    /**
     * Read only by applySelectedSetToAllSets; null makes that method do nothing.
     */
    var setSelectionState: SetSelectionState? = null
    /**
     * Set to true by every editing method below; setView leaves it unchanged.
     */
    var dirty: Boolean = false

    /**
     * Speed is distance divided by seconds and scaled to one hour: 5 over 1200 s gives 5 / 1200 *
     * 3600 = 15. The result is capped at 80. The unit of the current speed is kept. Both callers
     * in this class call it only when the duration is above zero.
     */
    fun updateVelocity() {
        val time = activityEditableData.duration.totalSeconds.toFloat()
        val distance = activityEditableData.distance.value.toFloat()
        // Distance per hour, capped at 80
        val speed = min(distance / time * 3600, 80F)
        val velocity = Velocity(speed, activityEditableData.speed.unit)
        activityEditableData.speed = velocity
        view.showEditableData(activityEditableData)
    }

    /**
     * Caps the value at 5000 and keeps the current energy unit; kcal must already be non-null, or
     * the !! throws.
     */
    fun setEnergy(calories: Int) {
        activityEditableData.kcal = Energy(calories.coerceAtMost(5000), activityEditableData.kcal!!.unit)
        view.showEditableData(activityEditableData)
    }

    /** Whether the edited activity had a personal note when the editor opened. */
    var hadPersonalNote = false
    /** The note field shows the workout note (opened for it) instead of the personal note. */
    private var editsWorkoutNote = false

    /** Attaches the view and shows the data the editor was opened with, focusing the preselected field. */
    @JvmName("attachView")
    fun setView(view: View) {
        this.view = view
        // The data comes from the view rather than a parameter, so the view must already hold it.
        val data = view.activityEditableData
        activityEditableData = data
        // Taken before any edit, so it records the note's state when the editor opened.
        hadPersonalNote = !data.personalNote.isNullOrEmpty()
        view.setTitle(data.definition.name)
        view.setDifficulty(data.definition.difficulty)
        view.showTextInput(data.definition.selectedAvatarThumb, false)
        if (data.definition.isCardio) {
            view.showLoading()
            view.showEditableData(data)
            if (data.flowConfig.energyEnabled) view.hideLoading()
            if (data.flowConfig.speedEnabled) view.showInputError()
            if (data.flowConfig.distanceEnabled && data.definition.hasDistance) view.hideKeyboard()
        } else {
            view.showEmptyState()
            view.setPersonalNoteVisible(data.isSecondsSetType)
            view.updateEditableData(data)
            view.setEditable(data.isSecondsSetType)
            view.setActivityEditableData(data)
            updateSetLimit()
        }
        val plannedFor = data.activity.plannedFor
        // Only applies when weights are editable and the activity is planned for later than the
        // end of today.
        if (data.weightsEditable && plannedFor != null && plannedFor.isAfter(Timestamp.now().endOfDay())) view.clearFocus()

        val preSelected = view.preSelectedInputField
        // This flag routes every later setNoteFieldValue call to the workout note or to the
        // personal note.
        editsWorkoutNote = preSelected == InputFieldType.WORKOUT_NOTE
        if (editsWorkoutNote) view.showNote(data.workoutNote ?: "") else view.showError(data.personalNote ?: "")
        when (preSelected) {
            InputFieldType.SET -> view.setSelectedSetIndex(view.preSelectedSetPosition)
            // A cardio activity passes -1 instead of a set position.
            InputFieldType.REST -> view.setSetCount(if (data.definition.isCardio) -1 else view.preSelectedSetPosition)
            InputFieldType.DURATION -> view.updateDisplay()
            InputFieldType.DISTANCE -> view.showNoSetsError()
            InputFieldType.SPEED -> view.showSaveButton()
            InputFieldType.NOTE, InputFieldType.PERSONAL_NOTE, InputFieldType.WORKOUT_NOTE -> view.selectPersonalNote()
            else -> {}
        }
    }

    /**
     * Writes the workout note instead when the editor was opened for WORKOUT_NOTE.
     */
    fun persistPersonalNote(note: String) = setNoteFieldValue(note)

    fun setNoteFieldValue(note: String) {
        if (editsWorkoutNote) activityEditableData.workoutNote = note else activityEditableData.personalNote = note
        dirty = true
    }

    /**
     * Keeps the current speed unit; the view is not refreshed here.
     */
    fun updateSpeed(speed: Float) {
        activityEditableData.speed = Velocity(speed, activityEditableData.speed.unit)
        dirty = true
    }

    /**
     * Speed is recomputed only when both the duration and the distance are above zero, so
     * updateVelocity never divides by zero here.
     */
    fun updateDuration(duration: Duration) {
        activityEditableData.duration = duration
        dirty = true
        if (duration.totalSeconds > 0 && activityEditableData.distance.value > 0) updateVelocity()
    }

    fun updateDistance(distance: Float) {
        activityEditableData.distance = Distance(distance, activityEditableData.distance.unit)
        dirty = true
        if (activityEditableData.duration.totalSeconds > 0) updateVelocity()
    }

    /**
     * Also rewrites the type of every existing set, so the sets and the activity keep the same
     * type; only SECONDS makes the sets editable.
     */
    fun setSetType(setType: SetType) {
        activityEditableData.setType = setType
        activityEditableData.sets.forEach { it.type = setType }
        dirty = true
        view.setEditable(setType == SetType.SECONDS)
        view.setActivityEditableData(activityEditableData)
    }

    /** Adds a copy of the last set (or a default set of 12 reps) at the end. */
    fun addSet() {
        val data = activityEditableData
        val newSet = data.sets.lastOrNull()?.copy() ?: StrengthSet(12, Weight(0f, userDetails.weightUnit), data.setType, 30)
        // Builds a new list with the set appended and assigns it back. updateSetLimit runs before
        // the new last index is selected: with 3 sets, the count becomes 4 and index 3 is
        // selected.
        data.sets = data.sets + newSet
        dirty = true
        view.setActivityEditableData(data)
        updateSetLimit()
        view.setSelectedSetIndex(data.sets.size - 1)
    }

    /**
     * Ignores an index outside the list and never removes the last remaining set: with 2 sets,
     * removeSet(1) leaves 1 set, and a further call does nothing.
     */
    fun removeSet(setIndex: Int) {
        val data = activityEditableData
        if (data.sets.size <= 1 || setIndex !in data.sets.indices) return
        data.sets = data.sets.filterIndexed { index, _ -> index != setIndex }
        dirty = true
        view.setActivityEditableData(data)
        updateSetLimit()
    }

    /**
     * An index outside the list changes nothing, but dirty is still set; the view is not
     * refreshed.
     */
    fun updateAmount(setIndex: Int, amount: Int) {
        activityEditableData.sets.getOrNull(setIndex)?.amount = amount
        dirty = true
    }

    fun updateWeight(setIndex: Int, weight: Weight) {
        activityEditableData.sets.getOrNull(setIndex)?.weight = weight
        dirty = true
    }

    /** A set index of 0 or more sets that set's rest; a negative one the rest after the exercise. */
    fun updateRestPeriod(setIndex: Int, restPeriod: Int) {
        val data = activityEditableData
        // Rest for a set index outside the list is dropped silently.
        if (setIndex >= 0) data.sets.getOrNull(setIndex)?.restAfterSet = restPeriod else data.restPeriodAfterExercise = restPeriod
        dirty = true
        // Cardio data goes to showEditableData, strength data to setActivityEditableData.
        if (data.definition.isCardio) view.showEditableData(data) else view.setActivityEditableData(data)
    }

    fun applyRestPeriodToAllSets(restPeriod: Int) {
        activityEditableData.sets.forEach { it.restAfterSet = restPeriod }
        dirty = true
        view.setActivityEditableData(activityEditableData)
    }

    /** Copies the selected field (weight or amount) of the selected set to every set. */
    fun applySelectedSetToAllSets() {
        val selection = setSelectionState ?: return
        val sets = activityEditableData.sets
        val source = sets.getOrNull(selection.setIndex) ?: return
        // Only the weight's value is copied, so each set keeps its own weight unit; amount is
        // copied when weightSelected is false.
        sets.forEach { if (selection.weightSelected) it.weight.value = source.weight.value else it.amount = source.amount }
        dirty = true
        view.setActivityEditableData(activityEditableData)
    }

    /**
     * Below 5 sets the add button is shown; at 5 or more it is hidden.
     */
    fun updateSetLimit() {
        if (activityEditableData.sets.size < 5) {
            view.showAddSetButton()
        } else {
            view.hideAddSetButton()
        }
    }

    /**
     * Screen contract the presenter drives; it also supplies the starting data and the preselected
     * field.
     */
    interface View {
        /** The data being edited, as the screen was opened with it. */
        val activityEditableData: ActivityEditableData
        /** Field to focus when the screen opens, or null for none. */
        val preSelectedInputField: InputFieldType?
        /** Set to select when the screen opens; -1 for none. */
        val preSelectedSetPosition: Int

        fun setActivityEditableData(activityEditableData: ActivityEditableData)
        fun updateEditableData(activityEditableData: ActivityEditableData)
        fun showEditableData(activityEditableData: ActivityEditableData)
        fun updateDisplay()
        fun setTitle(title: String)
        fun setEditable(editable: Boolean)
        fun showSaveButton()
        fun setSetCount(setCount: Int)
        fun setSelectedSetIndex(selectedSetIndex: Int)
        fun showNote(note: String)
        fun showTextInput(
            text: String?,
            isEditable: Boolean
        )

        fun showInputError()
        fun showEmptyState()
        fun hideLoading()
        fun showLoading()
        fun setPersonalNoteVisible(visible: Boolean)
        fun showWeightInput()
        fun hideKeyboard()
        fun finish()
        fun clearFocus()
        fun showError(errorString: String)
        fun showAddSetButton()
        fun hideAddSetButton()
        fun setDifficulty(difficulty: Difficulty)
        fun showNoSetsError()
        /**
         * Has a default empty body, so implementations may skip it.
         */
        fun showProgress() {}
        fun finishWithResult()
        fun selectPersonalNote()
    }

    /**
     * setView's when handles every value except CALORIES, which falls to the empty else branch.
     */
    enum class InputFieldType {
        SET, REST, NOTE, WORKOUT_NOTE, PERSONAL_NOTE, DISTANCE, SPEED, DURATION, CALORIES
    }

    /**
     * setIndex points into the sets list; weightSelected chooses whether weight or amount is
     * copied to every set.
     */
    class SetSelectionState(val setIndex: Int, val weightSelected: Boolean)
}
