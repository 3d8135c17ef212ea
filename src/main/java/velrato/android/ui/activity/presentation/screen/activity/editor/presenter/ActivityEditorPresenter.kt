package velrato.android.ui.activity.presentation.screen.activity.editor.presenter

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Energy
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

    lateinit var view: View
    lateinit var activityEditableData: ActivityEditableData
    var setSelectionState: SetSelectionState? = null
    var dirty: Boolean = false

    /**
     * Derives speed as distance per hour from the duration in seconds and writes it back as the
     * speed, keeping the speed's current unit. Example: 10 over 1800 s gives 10 / 1800 * 3600 =
     * 20, below the 80 cap.
     */
    fun updateVelocity() {
        // A zero duration makes this a float division by zero, giving Infinity (then capped to 80)
        // or NaN for 0/0, which min passes through as NaN.
        val time = activityEditableData.duration.totalSeconds.toFloat()
        val distance = activityEditableData.distance.value.toFloat()
        // Distance per hour, capped at 80
        val speed = min(distance / time * 3600, 80F)
        val velocity = Velocity(speed, activityEditableData.speed.unit)
        activityEditableData.speed = velocity
        view.showEditableData(activityEditableData)
    }

    fun setEnergy(calories: Int) {
        // Caps the entry at 5000 and keeps the unit of the existing value; kcal must already be
        // non-null or this throws.
        activityEditableData.kcal = Energy(calories.coerceAtMost(5000), activityEditableData.kcal!!.unit)
        view.showEditableData(activityEditableData)
    }

    fun updateSetLimit() {
        // The add button shows while there are fewer than 5 sets, so it hides at the fifth.
        if (activityEditableData.sets.size < 5) {
            view.showAddSetButton()
        } else {
            view.hideAddSetButton()
        }
    }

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
        fun showProgress() {}
    }

    enum class InputFieldType {
        SET, REST, NOTE, WORKOUT_NOTE, PERSONAL_NOTE, DISTANCE, SPEED, DURATION, CALORIES
    }

    /**
     * Records which set row is selected and whether its weight field, rather than its amount, has
     * the focus.
     */
    class SetSelectionState(val setIndex: Int, val weightSelected: Boolean)
}
