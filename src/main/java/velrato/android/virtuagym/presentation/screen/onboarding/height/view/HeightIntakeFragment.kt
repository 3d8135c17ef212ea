/*
 * Onboarding step where the user enters their height either in centimetres or as feet plus inches,
 * and the fragment keeps both figures in step. onViewCreated wires the dependencies and the unit
 * chips and seeds heightCm and heightInches from userDetails. onResume opens the stored unit's
 * form and attaches text watchers that parse, cap and convert each edit. The display is refreshed
 * through setTextSilently so the watchers ignore their own writes. Pressing Done in the cm or inch
 * field runs setUpViews, which detaches the watchers, saves the height and a unit-changed flag,
 * and dismisses the step.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.height.view

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged

import com.belvevia.certificatetransparency.setOnKeyboardDone
import com.belvevia.certificatetransparency.setOnKeyboardNext
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible

import app.db.sql.CommonUtils

import dagger.internal.Preconditions

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.widget.chip.BrandAwareOutlinedChip
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class HeightIntakeFragment : BreadCrumbFragment() {

    /**
     * Holds the height in whichever unit was last shown. Each applyMetricHeight or
     * applyImperialHeight call replaces it, so its unit decides what setUpViews saves.
     */
    private lateinit var currentHeight: Height
    /**
     * The cm and inch figures are both kept and updated together on every valid edit, so switching
     * chips shows a value converted from the latest input.
     */
    private var heightCm: Int = 0
    private var heightInches: Int = 0
    /**
     * Set only inside setTextSilently, so the watchers skip edits the fragment makes itself and do
     * not feed back into each other.
     */
    private var isUpdatingText: Boolean = false
    /**
     * The watchers are kept so onResume can detach the old ones before adding new ones, and
     * setUpViews can detach them before leaving.
     */
    private var metricTextWatcher: TextWatcher? = null
    private var inchTextWatcher: TextWatcher? = null
    private var feetTextWatcher: TextWatcher? = null

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var lengthConverter: LengthConverter

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Reports this screen as the height intake screen; onResume also sends the same value to
     * trackScreen.
     */
    override val analyticsScreen: AnalyticsScreen get() {
        return AnalyticsScreen.INTAKE_HEIGHT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields marked @Inject are filled by hand below from this component, so they are
        // ready before any listener or onResume uses them.
        val fitnessComponent = Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent

        userDetails = fitnessComponent.createUserDetails()
        lengthConverter = LengthConverter()
        // Throws with this message if the application component returns no keyboard controller.
        softKeyboardController = Preconditions.checkNotNull(
                fitnessComponent.applicationComponent.softKeyboardController(),
                "Cannot return null from a non-@Nullable component method"
        )
        firebaseAnalyticsInteractor = fitnessComponent.createFirebaseAnalyticsInteractor()

        setTitle(R.string.intake_height_title)

        // The layout is inflated without a parent and handed to setContentView; the views below
        // are then looked up through requireView.
        val fragmentView = View.inflate(context, R.layout.fragment_intake_height, null)
        setContentView(fragmentView)

        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_metric_chip).apply {
            setChipText(this@HeightIntakeFragment.resources.getString(velrato.android.coaching.R.string.cm))
            setOnClickListener { showMetricInput() }
        }
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_imperial_chip).apply {
            setChipText(this@HeightIntakeFragment.resources.getString(velrato.android.coaching.R.string.inch))
            setOnClickListener { showImperialInput() }
        }
        // The starting unit and both figures come from the saved user details, so onResume opens
        // the unit the user last saved.
        val currentUserHeight = userDetails.height
        currentHeight = currentUserHeight
        heightCm = userDetails.getHeightCm()
        heightInches = userDetails.getHeightInches()

        // Next on the feet field moves focus to the inch field; Done on the cm or inch field
        // commits the height.
        requireView().findViewById<AppCompatEditText>(R.id.feet_input).setOnKeyboardNext {
            requireView().findViewById<AppCompatEditText>(R.id.inch_input).run(::focusAndShowKeyboard)
        }
        requireView().findViewById<AppCompatEditText>(R.id.cm_input).setOnKeyboardDone { setUpViews() }
        requireView().findViewById<AppCompatEditText>(R.id.inch_input).setOnKeyboardDone { setUpViews() }
    }

    override fun onResume() {
        super.onResume()
        // The INCH unit opens the feet/inch form and every other unit opens the cm form, and the
        // figures already held are written into it.
        if (currentHeight.unit === HeightUnit.INCH) {
            showImperialInput()
            applyImperialHeight()
        } else {
            showMetricInput()
            applyMetricHeight()
        }

        if (currentHeight.unit === HeightUnit.CM) {
            view?.findViewById<AppCompatEditText>(R.id.cm_input)?.run(::focusAndShowKeyboard)
        } else
            view?.findViewById<AppCompatEditText>(R.id.feet_input)?.run(::focusAndShowKeyboard)

        // The old watcher is removed before a new one is added, so repeated resumes do not stack
        // duplicate watchers on the same field.
        metricTextWatcher?.let { view?.findViewById<EditText>(R.id.cm_input)?.removeTextChangedListener(it) }
        metricTextWatcher = requireView().findViewById<TextView>(R.id.cm_input)
                .doAfterTextChanged { enteredHeight ->
                    if (!isUpdatingText && enteredHeight != null) {
                        try {
                            // An empty or non-numeric entry throws NumberFormatException and is
                            // ignored, so both figures keep their last valid values. Values above
                            // 250 are capped and written back, so typing 300 shows 250.
                            heightCm = enteredHeight.toString().toInt()
                            if (heightCm > 250) {
                                heightCm = 250
                            }
                            heightInches = lengthConverter.cmToInches(heightCm.toFloat()).toInt()
                            applyMetricHeight()
                        } catch (e: NumberFormatException) {
                            // nothing
                        }
                    }
                }

        inchTextWatcher?.let { view?.findViewById<EditText>(R.id.inch_input)?.removeTextChangedListener(it) }
        inchTextWatcher = requireView().findViewById<TextView>(R.id.inch_input)
                .doAfterTextChanged { enteredHeight ->
                    if (!isUpdatingText && enteredHeight != null) {
                        try {
                            // The inch watcher also needs the feet field. For example, feet "5"
                            // and inches "10" give 60 + 10 = 70 inches. If the feet field is
                            // empty, the whole edit is ignored.
                            val feet = Integer.parseInt(requireView().findViewById<EditText>(R.id.feet_input).editableText.toString()) * 12
                            heightInches = Integer.parseInt(enteredHeight.toString()) + feet
                            // The total is capped at 95 inches, which applyImperialHeight then
                            // shows as 7 ft 11 in.
                            if (heightInches > 95) {
                                heightInches = 95
                            }
                            heightCm = lengthConverter.inchesToCm(heightInches.toFloat()).toInt()
                            applyImperialHeight()
                        } catch (e: NumberFormatException) {
                            // nothing
                        }
                    }
                }

        feetTextWatcher?.let { view?.findViewById<EditText>(R.id.feet_input)?.removeTextChangedListener(it) }
        feetTextWatcher = requireView().findViewById<TextView>(R.id.feet_input)
                .doAfterTextChanged { enteredHeight ->
                    if (!isUpdatingText && enteredHeight != null) {
                        try {
                            // This mirrors the inch watcher with the roles swapped, so a change to
                            // either field recomputes the same total from both.
                            val feet = Integer.parseInt(enteredHeight.toString()) * 12
                            val inch = Integer.parseInt(requireView().findViewById<EditText>(R.id.inch_input).editableText.toString())
                            heightInches = feet + inch
                            if (heightInches > 95) {
                                heightInches = 95
                            }
                            heightCm = lengthConverter.inchesToCm(heightInches.toFloat()).toInt()
                            applyImperialHeight()
                        } catch (e: NumberFormatException) {
                            // nothing
                        }
                    }
                }
        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_HEIGHT)
    }

    override fun setUpViews() {
        // The watchers are removed first so that later text changes cannot alter the stored height
        // after it is saved.
        view?.findViewById<EditText>(R.id.inch_input)?.removeTextChangedListener(inchTextWatcher)
        view?.findViewById<EditText>(R.id.feet_input)?.removeTextChangedListener(feetTextWatcher)
        view?.findViewById<EditText>(R.id.cm_input)?.removeTextChangedListener(metricTextWatcher)
        // This comparison must run before setHeight. Afterwards the saved unit equals
        // currentHeight.unit, so the flag would always be false.
        val changedUnit = currentHeight.unit != userDetails.height.unit
        CommonUtils.putBooleanPreference(VelratoAppBase.prefs.prefsName, PREFERENCE_UNIT_CHANGED, changedUnit)
        userDetails.setHeight(currentHeight)
        userDetails.markModified()
        listener?.onDismissed()
    }

    override fun loadContent() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Rewrites the feet/inch fields from heightInches before showing that form, then styles the
     * chips and focuses the feet field.
     */
    private fun showImperialInput() {
        applyImperialHeight()
        requireView().findViewById<ConstraintLayout>(R.id.imperial_input_container).visible()
        requireView().findViewById<ConstraintLayout>(R.id.metric_input_container).gone()
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_imperial_chip).applyStyleColors()
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_metric_chip).updateChipColors()
        requireView().findViewById<AppCompatEditText>(R.id.feet_input)?.run(::focusAndShowKeyboard)
    }

    /**
     * This is the metric counterpart: it refreshes the cm field from heightCm before showing it
     * and focuses it.
     */
    private fun showMetricInput() {
        applyMetricHeight()
        requireView().findViewById<ConstraintLayout>(R.id.metric_input_container).visible()
        requireView().findViewById<ConstraintLayout>(R.id.imperial_input_container).gone()
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_metric_chip).applyStyleColors()
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.height_imperial_chip).updateChipColors()
        requireView().findViewById<AppCompatEditText>(R.id.cm_input)?.run(::focusAndShowKeyboard)
    }

    private fun applyMetricHeight() {
        /* Create a new Height object with unit centimeters
        so that this.getValue() returns the centimeter value
         */
        currentHeight = Height(heightCm, HeightUnit.CM)
        // The text is written silently so the cm watcher does not treat this write as user input.
        requireView().findViewById<AppCompatEditText>(R.id.cm_input).run { setTextSilently(heightCm.toString()) }
    }

    private fun applyImperialHeight() {
        /*
        Create a new Height object with unit inch
        so that this.getValue() returns the inches value
         */
        currentHeight = Height(heightInches, HeightUnit.INCH)
        // Integer division splits the total. For example, 70 inches gives 70 / 12 = 5 feet and 70
        // % 12 = 10 inches.
        val feet = currentHeight.value / 12
        val inch = currentHeight.value % 12
        requireView().findViewById<AppCompatEditText>(R.id.inch_input).run { setTextSilently(inch.toString()) }
        requireView().findViewById<AppCompatEditText>(R.id.feet_input).run { setTextSilently(feet.toString()) }
    }

    /**
     * Replaces the whole content of the field's Editable while isUpdatingText is true, so any
     * watcher that fires during the replace returns at once.
     */
    private fun AppCompatEditText.setTextSilently(text: String) {
        isUpdatingText = true
        editableText.replace(0, editableText.length, text)
        isUpdatingText = false
    }

    /**
     * Selecting all the text lets the next keystroke replace the current value instead of adding
     * to it.
     */
    private fun focusAndShowKeyboard(editText: AppCompatEditText) {
        editText.requestFocus()
        editText.selectAll()
        softKeyboardController.showKeyboard(editText)
    }

    companion object {
        /**
         * This is the preference key under which setUpViews records whether the saved unit differs
         * from the one stored before.
         */
        private const val PREFERENCE_UNIT_CHANGED = "intake_height_unit_changed"
    }
}
