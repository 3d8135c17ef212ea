/*
 * Hosts the editor screen for one activity's sets, rest periods, cardio values and personal note,
 * and implements ActivityEditorPresenter.View. User edits flow through listener objects into
 * presenter calls, and the presenter calls back into the View methods to redraw. The editable
 * data, preselected set and field arrive as intent extras built by createIntent. Keyboard changes
 * reported by AdjustResizeKeyboardScrollViewHelper drive scrolling: selectedInputField and
 * selectedSetPosition record which field has focus, scrollToSet moves the chosen set above the
 * keyboard and keeps the old offset in the scroll view's tag, and onKeyboardHidden scrolls back. A
 * single reused bottom sheet picks rest periods for one set or for the whole exercise.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import com.belvevia.certificatetransparency.applyBrandStyle
import com.belvevia.certificatetransparency.bindToolbarScroll
import com.belvevia.certificatetransparency.dpToPx
import com.belvevia.certificatetransparency.showIn
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.visible
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.SetSelectionState
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.statuslabel.StatusLabelWidget
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_activity_editor.*
import kotlinx.android.synthetic.main.view_cardio_editor.view.*
import kotlinx.android.synthetic.main.view_strength_editor.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class ActivityEditorActivity : BaseActivity(), ActivityEditorPresenter.View,
    AdjustResizeKeyboardScrollViewHelper.OnKeyboardChangeListener,
    ActivityRestSelectionBottomSheetFragment.Listener {
    /**
     * Read from the intent on first access. The hard cast throws if the extra is missing or of
     * another type, so the activity must be started through createIntent.
     */
    override val activityEditableData: ActivityEditableData by lazy { intent.getSerializableExtra(EXTRA_EDITABLE_DATA) as ActivityEditableData }
    /**
     * Falls back to -1 when the extra is absent, the same "no set" value that selectedSetPosition
     * starts with.
     */
    override val preSelectedSetPosition: Int by lazy { intent.getIntExtra(EXTRA_SELECTED_SET_POSITION, -1) }
    /**
     * The safe cast yields null instead of throwing when the extra is absent.
     */
    override val preSelectedInputField: InputFieldType? by lazy { intent.getSerializableExtra(EXTRA_SELECTED_INPUT_FIELD) as? InputFieldType }
    @Inject
    lateinit var presenter: ActivityEditorPresenter
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var softKeyboardController: SoftKeyboardController
    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardScrollViewHelper
    /**
     * Wait applied in selectPersonalNote before the note field is focused and the keyboard is
     * shown.
     */
    private var focusDelayMs = 200L

    var isSetInputFocused = false

    /**
     * Which input currently owns the keyboard. onKeyboardHeightChanged branches on it, and it is
     * set by the note focus listener and the set selection callbacks.
     */
    var selectedInputField: InputFieldType? = null

    /**
     * setContentView runs first because every synthetic view reference below resolves against this
     * layout, and injection must come before keyboardHelper, softKeyboardController or presenter
     * are touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_activity_editor)

        // Injection
        Injector.getComponent(this).inject(this)

        // Keyboard handling
        keyboardHelper.assistActivity(this)
        // From here on, keyboard size changes and hiding are reported to onKeyboardHeightChanged
        // and onKeyboardHidden.
        keyboardHelper.listener = this

        // Tapping empty space hides the keyboard and moves focus to the root container, so a
        // focused note loses focus and its focus listener saves it.
        scroll_view_inner_container.setOnClick {
            softKeyboardController.hideKeyboard(screen_container?.windowToken)
            screen_container.requestFocus()
        }

        // Toolbar
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.setTitle(R.string.editor)
        toolbar.applyBrandStyle()
        scroll_view.bindToolbarScroll(toolbar)

        // Scroll View
        scroll_view.setOnTouchListener { _, _ ->
            // prevents scrolling when the apply to all sets popup is visible
            apply_to_all_sets_container.visibility == View.VISIBLE
        }

        // Apply to all sets
        apply_to_all_sets_button.setOnClick {
            presenter.applySelectedSetToAllSets()
        }

        // Personal note
        note_text.doAfterTextChanged {
            // The counter is only refreshed while the note section is shown; a null Editable
            // counts as zero characters.
            if (note_container.visibility == View.VISIBLE) {
                updateNoteCharacterCount(it?.length ?: 0)
            }
        }

        // The focus listener is what keeps selectedInputField in step with the note. Losing focus
        // is also the single place where the note text is handed to the presenter for saving.
        note_text.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                scrollToNoteBottom()
                selectedInputField = InputFieldType.NOTE
            } else {
                // Undoes the 40dp minimum that scrollToNoteBottom applied on focus.
                note_container.minHeight = 0
                selectedInputField = null
                presenter.persistPersonalNote(
                    note_text.text.toString()
                )
            }
        }

        note_container.setOnClick {
            note_text.requestFocus()
        }

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)

        // Called last, after every listener and the toolbar are wired, so any view calls made from
        // here find the screen ready.
        presenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on creation, with the definition's remote id and
        // "strength" or "cardio" as view mode.
        val contentId = presenter.activityEditableData.definition.remoteId.toString()
        val viewMode = if (presenter.activityEditableData.definition.isStrength) "strength" else "cardio"
        val params = AnalyticsParameterBuilder()
            .addParameter(AnalyticsParameterEvent.CONTENT_ID, contentId)
            .addParameter(AnalyticsParameterEvent.VIEW_MODE, viewMode)
        presenter.analyticsInteractor.trackScreenWithParameters(AnalyticsScreen.ACTIVITY_EDITOR, params)
    }

    override fun setTitle(nameText: String) {
        name.text = nameText
    }

    /**
     * Scrolls so that the set row at position sits between the top of the scroll view and the
     * apply-to-all bar above the keyboard. keyboardTop is in window coordinates, as produced by
     * getViewTop.
     */
    private fun scrollToSet(position: Int, keyboardTop: Int, withAnimation: Boolean) {
        val setsContainer = strength_editor_view.sets_container

        // Returns without scrolling if no row exists at that index.
        val childView = setsContainer.getChildAt(position) ?: return

        // Leaves one keyline of space above the set when it has to be scrolled back into view from
        // above.
        val desiredViewTopY =
            (childView.getViewTop() - resources.getDimension(velrato.android.coaching.R.dimen.keyline1)).roundToInt()
        val scrollValueToShowEntireSet = desiredViewTopY - scroll_view.top

        val currentChildHeight: Int
        val currentChildBottomY: Int

        // The bottom reference switches to the add set button only for the last set and only while
        // fewer than five sets exist.
        if (position == activityEditableData.sets.size - 1
            && activityEditableData.sets.size < 5
        ) {
            // when the last set is selected and another set can still be added, the add set button is shown as well
            val addSetButton = strength_editor_view.add_set_button
            currentChildBottomY = addSetButton.getViewTop()
            currentChildHeight = addSetButton.height
        } else {
            currentChildBottomY = childView.getViewTop()
            currentChildHeight = childView.height
        }

        // Example: reference top 1100 and height 100 give a bottom of 1200.
        val desiredViewBottomY = currentChildBottomY + currentChildHeight

        // Continuing the example: a keyboard top of 1200 and a bar height of 56 give 1200 - 56 -
        // 1200 = -56, so the set is hidden under the bar by 56px.
        val bufferBetweenChildsBottomYAndTheKeyboardTop =
            keyboardTop - resources.getDimension(R.dimen.apply_to_all_sets_height).roundToInt() - desiredViewBottomY

        // A negative buffer scrolls down by its size (scrollY + 56 in the example). Otherwise the
        // view scrolls up only if the set's top lies above the scroll view, clamped at 0, and -1
        // means no scroll is needed.
        val scroll = if (bufferBetweenChildsBottomYAndTheKeyboardTop < 0) {
            scroll_view.scrollY + abs(bufferBetweenChildsBottomYAndTheKeyboardTop)
        } else {
            if (scrollValueToShowEntireSet < 0) {
                max(0, scroll_view.scrollY - abs(scrollValueToShowEntireSet))
            } else {
                -1
            }
        }

        // The offset before scrolling is saved in the tag so onKeyboardHidden can return to it.
        // When there is no scroll the tag is cleared, so nothing is restored later.
        if (scroll >= 0) {
            scroll_view.tag = scroll_view.scrollY
            if (withAnimation) {
                scroll_view.smoothScrollTo(0, scroll)
            } else {
                scroll_view.scrollTo(0, scroll)
            }
        } else {
            scroll_view.tag = null
        }
    }

    /** Top of the view in window coordinates, as the keyboard top is measured. */
    private fun View.getViewTop(): Int = IntArray(2).also { getLocationInWindow(it) }[1]

    /**
     * Moves the keyboard to the set at position through the sets container; it has no bounds check
     * of its own.
     */
    override fun setSelectedSetIndex(position: Int) {
        val setsContainer = strength_editor_view.sets_container
        setsContainer.showKeyboardForSet(position)
    }

    /**
     * Growing the note container first gives the scroll view extra room at the bottom. The scroll
     * is posted so that it runs after the layout pass that applies the new minimum height.
     */
    fun scrollToNoteBottom() {
        note_container.minHeight = dpToPx(40, this)
        scroll_view.post {
            scroll_view.fullScroll(View.FOCUS_DOWN)
        }
    }

    fun updateNoteCharacterCount(characterCount: Int) {
        note_character_counter.text = "$characterCount / 200"
    }

    override fun showNote(note: String) {
        note_title.setText(R.string.workout_note_title)
        note_text.setText(note)
        note_container.visible()
        updateNoteCharacterCount(note.length)
    }

    override fun showError(note: String) {
        note_title.setText(R.string.personal_note_title)
        note_text.setText(note)
        note_container.visible()
        updateNoteCharacterCount(note.length)
    }

    override fun setPersonalNoteVisible(isVisible: Boolean) {
        strength_editor_view.setInitialSliderType(isVisible)
    }

    override fun showLoading() {
        cardio_editor_view.visible()
    }

    /**
     * Each cardio field change is forwarded straight to the matching presenter update.
     */
    override fun showEditableData(activityEditableData: ActivityEditableData) {

        cardio_editor_view.setup(
            activityEditableData,
            object : CardioEditorView.Listener {
                override fun onSpeedChanged(floatInput: Float) {
                    presenter.updateSpeed(floatInput)
                }

                override fun onDurationChanged(duration: Duration) {
                    presenter.updateDuration(duration)
                }

                override fun onDistanceChanged(floatInput: Float) {
                    presenter.updateDistance(floatInput)
                }

                override fun onCaloriesChanged(kcal: Int) {
                    presenter.setEnergy(kcal)
                }

                // The value is passed to setSetCount as a set index, so a negative value opens the
                // exercise-level rest sheet.
                override fun onRestChanged(restCountAdded: Int) {
                    this@ActivityEditorActivity.setSetCount(restCountAdded)
                }
            })
    }


    override fun hideLoading() {
        cardio_editor_view.calories_label.visible()
        cardio_editor_view.calories_input_text.visible()
        cardio_editor_view.calories_input_background.visible()
        cardio_editor_view.calories_input_label.visible()
    }

    override fun showEmptyState() {
        strength_editor_view.visible()
    }

    override fun updateEditableData(activityEditableData: ActivityEditableData) {
        // The setup is rebuilt with a fresh listener each time the presenter pushes new data.
        strength_editor_view.setup(activityEditableData, object : StrengthEditorView.Listener {
            override fun onSliderOptionIndexSelected(indexSelected: Int) {

                // The set type is read from the data captured by this setup call, not from the
                // presenter's current copy.
                val oldSetType = activityEditableData.setType
                // Slider indices map to SetType by declaration order; an index outside that range
                // throws.
                val setType = SetType.values()[indexSelected]
                if (setType != oldSetType) {
                    presenter.setSetType(setType)
                }
            }

            override fun onAddSetClicked() {
                presenter.addSet()
            }

            override fun onSliderOptionTwoSelected() {
                isSetInputFocused = false
            }

            override fun onSliderOptionOneSelected() {
                isSetInputFocused = true
            }
        })
        // Without weights, the amount label loses its side margins and the guideline moves to
        // 100%, so the amount column takes the full row width.
        if(!activityEditableData.definition.usesWeights){
            (strength_editor_view.set_amount_label.layoutParams as ConstraintLayout.LayoutParams).marginStart = 0
            (strength_editor_view.set_amount_label.layoutParams as ConstraintLayout.LayoutParams).marginEnd = 0
            strength_editor_view.middle.setGuidelinePercent(1f)
        }
    }

    override fun showAddSetButton() {
        strength_editor_view.add_set_button.visible()
    }

    override fun hideAddSetButton() {
        strength_editor_view.add_set_button.gone()
    }

    override fun setEditable(isEditable: Boolean) {
        strength_editor_view.setAmountLabel(isEditable)
    }

    override fun setActivityEditableData(activityEditableData: ActivityEditableData) {
        // Set selection callbacks record the field and index so that a later keyboard height
        // change can scroll to the set.
        strength_editor_view.sets_container.setup(activityEditableData, object : ActivityEditorStrengthView.Listener {
            override fun onSetAmountChanged(setIndex: Int, amount: Int) {
                presenter.updateAmount(setIndex, amount)
            }

            override fun onSetWeightChanged(setIndex: Int, weight: Weight) {
                presenter.updateWeight(setIndex, weight)
            }

            override fun onSetWeightSelected(setIndex: Int) {
                selectedInputField = InputFieldType.SET
                selectedSetPosition = setIndex
                // The flag tells the presenter which half of the set was chosen: true for weight,
                // false for amount.
                presenter.setSelectionState = SetSelectionState(setIndex, true)
                // Scrolls now only if the keyboard is already open. Otherwise
                // onKeyboardHeightChanged scrolls once the keyboard appears, using
                // selectedSetPosition.
                scrollToSetWhenKeyboardVisible(this@ActivityEditorActivity, setIndex)
            }

            override fun onSetAmountSelected(setIndex: Int) {
                selectedInputField = InputFieldType.SET
                selectedSetPosition = setIndex
                presenter.setSelectionState = SetSelectionState(setIndex, false)
                scrollToSetWhenKeyboardVisible(this@ActivityEditorActivity, setIndex)
            }

            override fun onRestSetClicked(setIndex: Int) {
                setSetCount(setIndex)
            }

            override fun onSetRemoved(setIndex: Int) {
                presenter.removeSet(setIndex)
            }

            // Advancing past the last set hides the keyboard instead of moving focus.
            override fun onNextSetRequested(setIndex: Int) {
                if (setIndex + 1 < activityEditableData.sets.size) {
                    setSelectedSetIndex(setIndex + 1)
                } else {
                    hideKeyboard(this@ActivityEditorActivity)
                }
            }
        })
    }

    override fun updateDisplay() {
        lifecycleScope.launch { cardio_editor_view.selectDuration() }
    }

    override fun selectPersonalNote() {
        // The coroutine is tied to the lifecycle and cancelled when the activity is destroyed. The
        // safe calls cover the note view being absent when it resumes.
        lifecycleScope.launch {
            delay(focusDelayMs)
            selectedInputField = InputFieldType.NOTE
            // The cursor goes to the end of the existing text before the keyboard opens.
            note_text?.requestFocus()
            note_text?.setSelection(note_text.text.length)
            softKeyboardController.showKeyboard(note_text)
        }
    }

    override fun showNoSetsError() {
        lifecycleScope.launch { cardio_editor_view.selectDistance() }
    }

    override fun showInputError() {
        cardio_editor_view.speed_label.visible()
        cardio_editor_view.speed_input_text.visible()
        cardio_editor_view.speed_input_background.visible()
        cardio_editor_view.speed_input_label.visible()
    }

    override fun clearFocus() {
        with(status_label) {
            statusColor = StatusLabelWidget.StatusColor.NEUTRAL
            message =
                resources.getString(R.string.weight_calculated_future_explanation)
            updateLabel()
        }
    }

    override fun hideKeyboard() {
        cardio_editor_view.distance_label.visible()
        cardio_editor_view.distance_input_text.visible()
        cardio_editor_view.distance_input_background.visible()
        cardio_editor_view.distance_input_label.visible()
    }

    override fun showWeightInput() {
        arrayOf(
            cardio_editor_view.hours_text,
            cardio_editor_view.minutes_text,
            cardio_editor_view.seconds_text,
            cardio_editor_view.distance_input_text,
            cardio_editor_view.speed_input_text,
            cardio_editor_view.calories_input_text
        ).forEach { it.clearFocus() }
    }

    override fun showTextInput(file: String?, filterByBrand: Boolean) {
        imageLoader
            .loadThumb(file, ImageQualityPath.ACTIVITY_THUMB_180_180)
            .resizeDimen(
                velrato.android.coaching.R.dimen.list_item_height_activity_thumb,
                velrato.android.coaching.R.dimen.list_item_height_activity_thumb
            )
            .error(R.drawable.ic_activity_default)
            .into(image)
    }

    override fun setDifficulty(difficulty: Difficulty) {
        level.text = resources.getString(difficulty.titleResId)
    }

    override fun showSaveButton() {
        lifecycleScope.launch { cardio_editor_view.selectSpeed() }
    }

    /**
     * Reports the note as added only when there was none before and one exists now. Cardio inputs
     * and the note lose focus before the result is set, which lets their listeners push their last
     * values (the note's focus listener is where it is saved).
     */
    override fun finish() {
        note_text.clearFocus()
        if (!presenter.hadPersonalNote && !presenter.activityEditableData.personalNote.isNullOrEmpty()) {
            presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ACTIVITY_PERSONAL_NOTE_ADDED)
        }
        showWeightInput()
        finishWithResult()
    }

    /**
     * Returns the original intent as result data with RESULT_OK. Calling super.finish here skips
     * the note handling in the overridden finish.
     */
    override fun finishWithResult() {
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * The argument is a set index. It is stored in selectedSetPosition so applyRestSelection knows
     * which set the chosen rest belongs to.
     */
    override fun setSetCount(setCount: Int) {
        selectedSetPosition = setCount
        if(setCount >= 0) {
            // Marks the sheet as editing a single set's rest. The flag is cleared again for the
            // exercise-level rest on the reused fragment.
            restSelectionFragment.restPeriod = activityEditableData.sets[setCount].restAfterSet
            restSelectionFragment.isSetRestSelection = true
        } else {
            // A missing exercise-level rest shows as 0 in the sheet.
            restSelectionFragment.restPeriod = activityEditableData.restPeriodAfterExercise ?: 0
            restSelectionFragment.isSetRestSelection = false
        }

        // The same fragment instance is shown every time, so restPeriod and the flag must be set
        // before each show.
        restSelectionFragment.showIn(screen_container)
    }

    /**
     * selectedSetPosition can be -1 here when the exercise-level rest was opened; the presenter
     * receives it unchanged.
     */
    override fun applyRestSelection(restPeriod: Int) {
        val setIndex = selectedSetPosition
        presenter.updateRestPeriod(setIndex, restPeriod)
        restSelectionFragment.dismiss()
    }

    override fun applyRestToAllSets(restPeriod: Int) {
        presenter.applyRestPeriodToAllSets(restPeriod)
        restSelectionFragment.dismiss()
    }

    /**
     * -1 means no set selected. onKeyboardHeightChanged scrolls only for values of 0 or more.
     */
    private var selectedSetPosition = -1
    /**
     * Created once with the activity and reused for both per-set and exercise-level rest.
     */
    private var restSelectionFragment: ActivityRestSelectionBottomSheetFragment = ActivityRestSelectionBottomSheetFragment()

    /**
     * The reported height is the space left above the keyboard, i.e. the keyboard top that
     * scrollToSet expects. The apply-to-all bar is only shown when a set field has focus.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        // Any other field, or no recorded field, leaves the layout untouched.
        when (selectedInputField) {
            InputFieldType.SET -> {
                if (selectedSetPosition >= 0) {
                    apply_to_all_sets_container.visible()
                    scrollToSet(selectedSetPosition, height, false)
                }
            }

            // The apply-to-all bar is hidden while the note is being edited, and the note is
            // scrolled fully into view.
            InputFieldType.NOTE -> {
                apply_to_all_sets_container.gone()
                scrollToNoteBottom()
            }
            else -> {
            }
        }
    }

    /**
     * Undoes the keyboard-driven layout changes: the scroll offset, focus, the apply-to-all bar
     * and the note's extra height.
     */
    override fun onKeyboardHidden() {
        // restore the scroll position stored before scrolling to the selected set
        (scroll_view.tag as? Int)?.let { previousScrollY ->
            if (previousScrollY < scroll_view.scrollY) {
                scroll_view.smoothScrollTo(0, previousScrollY)
            }
        }
        // Moving focus to the root makes any focused note lose focus, which triggers its save.
        screen_container?.requestFocus()
        apply_to_all_sets_container.gone()
        note_container.minHeight = 0
    }

    /**
     * Intent extra keys here must match the lazy reads at the top of the class.
     */
    companion object {
        private const val EXTRA_SELECTED_INPUT_FIELD = "extra_selected_input_field"
        private const val EXTRA_SELECTED_SET_POSITION = "extra_selected_set_position"
        private const val EXTRA_EDITABLE_DATA = "extra_editable_data"

        /**
         * Builds the only intent the lazy properties can read. The data is sent as a Serializable
         * extra and the field type goes through putExtra's Serializable overload.
         */
        fun createIntent(
            context: Context,
            inputField: InputFieldType,
            selectedSetPosition: Int,
            activityEditableData: ActivityEditableData
        ): Intent {
            val intent = Intent(context, ActivityEditorActivity::class.java)
            intent.putExtra(EXTRA_SELECTED_INPUT_FIELD, inputField)
            intent.putExtra(EXTRA_SELECTED_SET_POSITION, selectedSetPosition)
            intent.putExtra(EXTRA_EDITABLE_DATA, activityEditableData)
            return intent
        }

        /**
         * Checks that the root view exists before using its window token to hide the keyboard.
         */
        fun hideKeyboard(activity: ActivityEditorActivity) {
            with(activity) {
                if (screen_container != null) {
                    softKeyboardController.hideKeyboard(screen_container?.windowToken)
                }
            }
        }

        /**
         * Scrolls to the set with animation, but only if the helper already reports an open
         * keyboard, using the keyboard top it has stored.
         */
        fun scrollToSetWhenKeyboardVisible(activity: ActivityEditorActivity, position: Int) {
            with(activity) {
                if (keyboardHelper.isKeyboardVisible) {
                    scrollToSet(position, keyboardHelper.keyboardTop, true)
                }
            }
        }
    }
}
