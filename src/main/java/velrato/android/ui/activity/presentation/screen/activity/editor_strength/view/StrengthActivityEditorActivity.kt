/*
 * Builds its whole layout in code and wires its dependencies by hand from the application
 * component. The edited ActivityInfo is held only in the presenter, which this activity reads and
 * mutates through the StrengthActivityEditorView callbacks. The selected set index lives here in
 * selectedSet and drives the row highlight, the delete dialog and getSelectedSetPosition. Saving
 * runs through ActivityInfoInteractor on an Rx subscription kept in subscriptions, which onDestroy
 * clears.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvevia.certificatetransparency.applySchedulers
import dagger.internal.Preconditions
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.common.data.unit.Weight
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIActivityComponent
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter.StrengthActivityEditorPresenter
import rx.subscriptions.CompositeSubscription

/**
 * Screen editing the sets (reps or seconds, and weight) of a strength activity, given as
 * "extra_activity_info". Save stores the activity and returns it the same way.
 */
class StrengthActivityEditorActivity : AppCompatActivity(), StrengthActivityEditorView {

    /**
     * Both fields are filled in onCreate by direct construction, not by an injector, so they are
     * unusable before onCreate runs.
     */
    lateinit var presenter: StrengthActivityEditorPresenter
    lateinit var activityInfoInteractor: ActivityInfoInteractor

    private val subscriptions = CompositeSubscription()
    private var selectedSet = 0
    private lateinit var titleText: TextView
    private lateinit var setsContainer: LinearLayout
    private lateinit var scrollView: ScrollView
    private lateinit var amountInput: EditText
    private lateinit var weightInput: EditText
    private lateinit var progress: ProgressBar
    private lateinit var noSetsText: TextView
    private lateinit var saveButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the injector hands back a different component
        // type.
        val component = InjectorActivityUI.getComponent(this) as DaggerActivityUIActivityComponent
        val app = component.applicationComponent
        presenter = StrengthActivityEditorPresenter().apply {
            // Preconditions.checkNotNull throws NullPointerException with this message when the
            // component returns a null weight unit.
            weightUnit = Preconditions.checkNotNull(app.getWeightUnit(), "Cannot return null from a non-@Nullable component method")
        }
        activityInfoInteractor = ActivityInfoInteractor().apply {
            // The mapper chain receives the velocity, distance and weight units from the same
            // application component.
            activityDataMapper = ActivityDataMapper().apply {
                activityMapper = ActivityMapper().apply {
                    velocityUnit = app.getVelocityUnit()
                    distanceUnit = app.getDistanceUnit()
                    weightUnit = app.getWeightUnit()
                }
            }
        }

        // Views are plain framework widgets made here, with no layout resource; their order in the
        // list below is their order on screen.
        titleText = TextView(this)
        setsContainer = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        scrollView = ScrollView(this).apply { addView(setsContainer) }
        amountInput = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        weightInput = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL }
        progress = ProgressBar(this).apply { visibility = View.GONE }
        noSetsText = TextView(this).apply { visibility = View.GONE }
        val applyButton = Button(this).apply {
            text = "OK"
            setOnClickListener {
                // Each field is parsed on its own: amount "12" with an empty weight calls only
                // setRepsOrSeconds(12), and text that fails to parse is skipped silently.
                amountInput.text.toString().toIntOrNull()?.let { presenter.setRepsOrSeconds(it) }
                weightInput.text.toString().toFloatOrNull()?.let { presenter.setWeight(it) }
            }
        }
        val addButton = Button(this).apply {
            text = "+"
            // Selecting the index equal to the set count points one past the last set; the !!
            // throws if the info has no activity.
            setOnClickListener { presenter.selectSet(presenter.activityInfo.activity!!.sets.size) }
        }
        saveButton = Button(this).apply { setOnClickListener { save() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(titleText, progress, noSetsText, scrollView, amountInput, weightInput, applyButton, addButton, saveButton)
                .forEach { addView(it) }
        })

        // The presenter gets its view and then its activityInfo before loadActivity is called.
        presenter.view = this
        // A missing or non-ActivityInfo extra makes this cast throw, and the screen fails to open.
        setActivityInfo(intent.getSerializableExtra(EXTRA_ACTIVITY_INFO) as ActivityInfo)
        presenter.loadActivity()
    }

    override fun onDestroy() {
        // Clearing unsubscribes a save still running, so its callbacks never touch a destroyed
        // activity.
        subscriptions.clear()
        super.onDestroy()
    }

    private fun save() {
        showLoading()
        // On success the saved info goes back under the same extra key it arrived with and the
        // screen closes. On failure the loader hides and the amount field is flagged, leaving the
        // screen open.
        subscriptions.add(activityInfoInteractor.saveActivity(presenter.activityInfo).applySchedulers().subscribe({
            hideLoading()
            setResult(RESULT_OK, intent.putExtra(EXTRA_ACTIVITY_INFO, presenter.activityInfo))
            finish()
        }, {
            hideLoading()
            showErrorMessage()
        }))
    }

    override fun setActivityInfo(infoToEdit: ActivityInfo) {
        presenter.activityInfo = infoToEdit
    }

    override fun getEditedActivityInfo(): ActivityInfo = presenter.activityInfo

    /**
     * Only a positive whole amount is valid: "0", "" or "abc" all count as 0 and give false; the
     * weight field is not checked.
     */
    override fun isInputValid(): Boolean = (amountInput.text.toString().toIntOrNull() ?: 0) > 0

    override fun showStrengthSets(strengthSets: List<StrengthSet>, setType: SetType) {
        setsContainer.removeAllViews()
        strengthSets.forEachIndexed { index, set ->
            setsContainer.addView(TextView(this).apply {
                // Row text is 1-based: the first set with amount 12 in SECONDS mode reads "1. 12 s
                // × " followed by the formatted weight and its unit; other set types omit the "
                // s".
                text = "${index + 1}. ${set.amount}${if (setType == SetType.SECONDS) " s" else ""} × ${set.weight.formatValue()} ${set.weight.unit}"
                isSelected = index == selectedSet
                setOnClickListener { presenter.selectSet(index) }
            })
        }
        // The empty message follows the list on each redraw, so it hides again once a set exists.
        noSetsText.visibility = if (strengthSets.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun setTitle(title: String) {
        titleText.text = title
        super.setTitle(title)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showLoading() = showProgress()

    override fun hideLoading() = hideProgress()

    override fun showErrorMessage() {
        amountInput.error = "!"
    }

    override fun enableSaving() {
        saveButton.isEnabled = true
    }

    override fun clearFocus() {
        currentFocus?.clearFocus()
    }

    /** Asks whether to remove the selected set. */
    override fun showDeleteConfirmation() {
        AlertDialog.Builder(this)
            .setMessage(titleText.text)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val activity = presenter.activityInfo.activity!!
                // Guards against a selection past the end, such as the one-past-last index from
                // the add button, before filtering that set out.
                if (selectedSet < activity.sets.size) {
                    activity.updateSets(activity.sets.filterIndexed { index, _ -> index != selectedSet })
                    // Selection resets to the first set, and the presenter redraws from the
                    // updated activity.
                    selectedSet = 0
                    presenter.refreshSets()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun finishActivity() {
        saveButton.isEnabled = true
    }

    override fun closeScreen() = finish()

    override fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(amountInput.windowToken, 0)
    }

    override fun showKeyboard() {
        amountInput.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(amountInput, 0)
    }

    override fun showDuration(durationInSeconds: Int) = amountInput.setText(durationInSeconds.toString())

    override fun showRepetitions(repetitions: Int) = amountInput.setText(repetitions.toString())

    override fun showWeight(weight: Weight) = weightInput.setText(weight.formatValue())

    override fun scrollToSet(position: Int) {
        // A position without a row is ignored; otherwise the scroll brings the row's top edge to
        // the top of the scroll view.
        setsContainer.getChildAt(position)?.let { scrollView.smoothScrollTo(0, it.top) }
    }

    /** Asks whether to leave without saving. */
    override fun showDiscardDialog() {
        AlertDialog.Builder(this)
            .setMessage(titleText.text)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onSaveFinished() {
        // Unlike save, this only sets the result; the screen stays open until something calls
        // finish.
        setResult(RESULT_OK, intent.putExtra(EXTRA_ACTIVITY_INFO, presenter.activityInfo))
    }

    override fun showNoSetsMessage() {
        noSetsText.visibility = View.VISIBLE
    }

    override fun getSelectedSetPosition(): Int = selectedSet

    override fun setSelectedSetIndex(index: Int) {
        selectedSet = index
        // Only the highlight is updated here; the row list is not rebuilt, and an index past the
        // last row leaves none highlighted.
        for (i in 0 until setsContainer.childCount) setsContainer.getChildAt(i).isSelected = i == index
    }

    override fun finishEditing() {
        hideKeyboard()
        clearFocus()
    }

    companion object {
        const val EXTRA_ACTIVITY_INFO = "extra_activity_info"
    }
}
