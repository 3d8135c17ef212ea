/*
 * Runs an onboarding step where the user enters body weight in kilograms or pounds and, on
 * continuing, stores it as a body metric. onViewCreated pulls dependencies from the fragment
 * component and seeds the input from the stored user weight; onResume attaches a text watcher that
 * keeps currentWeight in step with the field, and the unit chips convert that value between units.
 * The shared state is currentWeight with currentWeightUnit, plus the isTextUpdating guard for
 * code-made edits. onGoToNextPage clamps the value, records whether the unit changed, saves in a
 * coroutine and dismisses the step.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.weight.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.coroutineScope

import com.belvevia.certificatetransparency.setOnKeyboardDone

import dagger.internal.Preconditions

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricFactory
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlin.math.max

import kotlinx.android.synthetic.main.fragment_intake_weight.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await

class WeightIntakeFragment : BreadCrumbFragment() {

    @Inject
    lateinit var bodyMetricFactory: BodyMetricFactory

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Kept so the same watcher can be detached in onResume and onGoToNextPage.
     */
    private var textWatcher: TextWatcher? = null
    // Set while the input is changed from code, so the text watcher ignores that change
    private var isTextUpdating = false

    /**
     * Unit that currentWeight is expressed in; set in onViewCreated before any chip or watcher
     * reads it.
     */
    private lateinit var currentWeightUnit: WeightUnit
    /**
     * Holds 0 until onViewCreated copies the stored user weight.
     */
    private var currentWeight = 0f

    @Inject
    lateinit var weightConverter: WeightConverter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    override fun loadContent() {
    }

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.INTAKE_WEIGHT

    override fun onGoToNextPage() {
        // Detaching first stops later edits from changing currentWeight once the page is being
        // left.
        weight_input?.removeTextChangedListener(textWatcher)

        softKeyboardController.hideKeyboard(weight_input.windowToken)
        // Compared with the stored unit before saveWeight can replace the stored weight.
        val hasChangedUnit = currentWeightUnit !== userDetails.weight.unit
        // Only a lower bound is applied here, the watcher caps the top: an entry of 12 is saved as
        // 20.
        val weight = Weight(max(currentWeight, 20f), currentWeightUnit)

        VelratoAppBase.prefs.edit().putBoolean("intake_weight_unit_changed", hasChangedUnit).apply()

        // Tied to the fragment lifecycle; onDismissed below is called without waiting for
        // saveWeight to finish.
        lifecycle.coroutineScope.launch {
            saveWeight(weight)
        }

        listener?.onDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        weight_input.requestFocus()
        weight_input.selectAll()
        softKeyboardController.showKeyboard(weight_input)
        // onResume runs on every resume, so the previous watcher is removed to avoid stacking
        // several.
        textWatcher?.let {
            weight_input.removeTextChangedListener(it)
        }

        weight_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Input that is not a number, such as an empty field, throws NumberFormatException
                // and leaves currentWeight at its last parsed value.
                if (!isTextUpdating && editable != null) {
                    try {
                        var weight = editable.toString().toFloat()
                        // Example: typing 850 rewrites the field to 799.9 and stores 799.9.
                        if (weight > 799.9f) {
                            weight = 799.9f
                            // Written silently so this rewrite does not re-enter the parsing
                            // above.
                            weight_input.setTextSilently(weight.toString())
                        }
                        currentWeight = weight
                    } catch (ignored: NumberFormatException) {
                    }

                }
            }
        }.apply { textWatcher = this })

        // Screen is tracked on each resume, not only the first display.
        analyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_WEIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dependencies are assigned by hand from this component instead of through an inject call.
        val component = Injector.obtain(this) as DaggerFitnessFragmentComponent
        weightConverter = WeightConverter()
        userDetails = component.createUserDetails()
        // Throws with this message if the component returns null.
        softKeyboardController = Preconditions.checkNotNull(
            component.applicationComponent.softKeyboardController(),
            "Cannot return null from a non-@Nullable component method"
        )
        bodyMetricDataMapper = component.createBodyMetricDataMapper()
        bodyMetricFactory = component.createBodyMetricFactory()
        component.createBodyMetricDefinitionRepository()
        analyticsInteractor = component.createFirebaseAnalyticsInteractor()

        setTitle(R.string.intake_weight_title)
        // The layout is inflated into the base class container; the synthetic views below resolve
        // only after setContentView.
        val content = View.inflate(context, R.layout.fragment_intake_weight, null)
        setContentView(content)

        weight_kg_chip.setChipText(resources.getString(velrato.android.coaching.R.string.weight_unit_metric))
        weight_lbs_chip.setChipText(resources.getString(velrato.android.coaching.R.string.weight_unit_imperial))

        currentWeightUnit = userDetails.weight.unit
        currentWeight = userDetails.weight.value
        // When the unit already matches, the switch call only sets the label and chip colors and
        // converts nothing.
        if (currentWeightUnit === WeightUnit.LBS) {
            switchToImperial()
            weight_input.setTextSilently(currentWeight.toString())
        } else {
            switchToMetric()
            weight_input.setTextSilently(currentWeight.toString())
        }
        weight_lbs_chip.setOnClickListener { switchToImperial() }
        weight_kg_chip.setOnClickListener { switchToMetric() }
        // The keyboard done action follows the same path as moving to the next page.
        weight_input.setOnKeyboardDone { onGoToNextPage() }
    }

    private suspend fun saveWeight(weight: Weight) {
        val previousWeight = userDetails.weight.value
        // Nothing is written when the numeric value matches the stored one.
        if (previousWeight != weight.value) {
            // The user details are updated before the try, so they keep the new weight even if the
            // metric insert fails.
            userDetails.setWeight(weight)
            userDetails.markModified()
            try {
                // Any failure while building, tracking or inserting the metric is logged and not
                // rethrown.
                val timestamp = Timestamp.FACTORY.now()
                val bodyMetric =
                    bodyMetricFactory.createManualBodyMetric("weight", weight.value, timestamp)
                // Tracked before the insert, so the event is sent even when the insert later
                // fails.
                trackBodyMetricAdded(bodyMetric)
                // Suspends until the Rx insert completes, rethrowing its error into the catch
                // below.
                bodyMetricDataMapper.insert(bodyMetric).await()
            } catch (e: Exception) {
                Logger.recordException(e)
            }

        }
    }

    /**
     * Converts only when leaving pounds; calling it while already metric just restyles the label
     * and chips.
     */
    private fun switchToMetric() {
        if (currentWeightUnit === WeightUnit.LBS) {
            currentWeightUnit = WeightUnit.KG
            currentWeight = weightConverter.poundsToKilograms(currentWeight)
            // Uses plain setText, so the watcher reparses the converted string into currentWeight.
            weight_input.setText(currentWeight.toString())
            // Selecting all lets the next keystroke replace the converted value.
            weight_input.selectAll()
        }
        weight_unit_label.text = resources.getString(velrato.android.coaching.R.string.weight_unit_metric)
        weight_lbs_chip.updateChipColors()
        weight_kg_chip.applyStyleColors()
    }

    /**
     * Mirror of switchToMetric: converts only when leaving kilograms, otherwise only restyles.
     */
    private fun switchToImperial() {
        if (currentWeightUnit === WeightUnit.KG) {
            currentWeightUnit = WeightUnit.LBS
            currentWeight = weightConverter.kilogramsToPounds(currentWeight)
            weight_input.setText(currentWeight.toString())
            weight_input.selectAll()
        }
        weight_unit_label.text = resources.getString(velrato.android.coaching.R.string.weight_unit_imperial)
        weight_lbs_chip.applyStyleColors()
        weight_kg_chip.updateChipColors()
    }

    /**
     * Replaces the whole content of the existing Editable while the flag is set, so
     * afterTextChanged skips it.
     */
    private fun AppCompatEditText.setTextSilently(text: String) {
        isTextUpdating = true
        editableText.replace(0, editableText.length, text)
        isTextUpdating = false
    }

    /**
     * Sends the add-measurement event with the metric type and the intake source.
     */
    private fun trackBodyMetricAdded(bodyMetric: BodyMetric) {
        val parameterBuilder = AnalyticsParameterBuilder()
        parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, bodyMetric.type)
        parameterBuilder.addParameter(AnalyticsParameterEvent.SOURCE, SOURCE_INTAKE)
        analyticsInteractor.trackActionWithParameters(
            AnalyticsEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT,
            parameterBuilder
        )
    }

    companion object {
        private const val SOURCE_INTAKE = "intake"
    }
}
