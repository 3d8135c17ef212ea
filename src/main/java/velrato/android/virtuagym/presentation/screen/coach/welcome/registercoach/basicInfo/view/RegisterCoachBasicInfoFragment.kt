/*
 * Renders the basic-info step of coach registration and validates it when the next button is
 * tapped. onViewCreated builds its own presenter with the lifecycle from the fragment component
 * and a fresh bus, sets input filters on the three name fields, and wires the gender toggles and
 * the next button. On a next tap, every field is read back through presenter.view and checked
 * against its minimum length. Inline errors are set on the failing fields, and a null is emitted
 * on RegisterNewCoachBus.errorSubject only when all fields pass. presenter.view is assigned at the
 * end of onViewCreated, so the handlers rely on that having run before any tap.
 */
package velrato.android.virtuagym.presentation.screen.coach.welcome.registercoach.basicInfo.view

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belvevia.certificatetransparency.clearErrorOnTextChange
import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.hideKeyboardOnScroll

import velrato.android.common.data.Gender
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.welcome.registercoach.basicInfo.presenter.RegisterCoachBasicInfoPresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_register_coach_basic_info.*

class RegisterCoachBasicInfoFragment : Fragment(), RegisterCoachBasicInfoPresenter.View {

    // onViewCreated overwrites this with a presenter it constructs directly, so that instance is
    // the one the handlers use.
    @Inject
    lateinit var presenter: RegisterCoachBasicInfoPresenter

    override fun getPhone(): String = phone.text.toString()

    override fun getLastName(): String = last_name.text.toString()

    // Gender is stored in the presenter and changed by the icon click handlers, so this returns
    // the last tapped choice or the male default.
    override fun getSelectedGender(): Gender = presenter.selectedGender

    override fun getBusinessName(): String = business_name.text.toString()

    override fun getFirstName(): String = first_name.text.toString()

    // All three name errors share one resource formatted with the field's minimum; for example, 2
    // for last name.
    override fun showLastNameError(minLength: Int) {
        last_name.error = resources.getString(R.string.validate_minimum_required, minLength)
    }

    override fun showBusinessNameError(minLength: Int) {
        business_name.error = resources.getString(R.string.validate_minimum_required, minLength)
    }

    override fun showFirstNameError(minLength: Int) {
        first_name.error = resources.getString(R.string.validate_minimum_required, minLength)
    }

    override fun showPhoneError() {
        // Phone uses its own message with no number, even though its check is a 7-character
        // minimum.
        phone.error = resources.getString(R.string.valid_phone_for_clients_required)
    }

    // Because of the safe call, a null container yields a null view instead of an inflated layout.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflate(R.layout.fragment_register_coach_basic_info)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the injector to return the generated component class; any other type
        // throws ClassCastException here.
        val fitnessFragmentComponent = Injector.fitnessFragmentComponent(this) as DaggerFitnessFragmentComponent

        // The lifecycle comes from the component's provider and the bus is a new instance; view is
        // still unset at this point.
        presenter = RegisterCoachBasicInfoPresenter().apply {
            lifecycle = fitnessFragmentComponent.lifecycleProvider.get()
            registerNewCoachBus = RegisterNewCoachBus()
        }

        scroll_view.hideKeyboardOnScroll()

        // Only the three name fields get input filters; phone gets none here.
        setupFirstNameEditText()
        setupLastNameEditText()
        setupBusinessNameEditText()

        listenToTypeActions()

        // Selecting male fades the male icon and text in and the female pair out; the female
        // handler below mirrors this.
        male_icon_active.setOnClickListener {
            presenter.selectedGender = Gender.MALE
            male_icon_active.animateIn()
            male_text_active.animateIn()
            female_icon_active.animateOut()
            female_text_active.animateOut()
        }

        female_icon_active.setOnClickListener {
            presenter.selectedGender = Gender.FEMALE
            male_icon_active.animateOut()
            male_text_active.animateOut()
            female_icon_active.animateIn()
            female_text_active.animateIn()
        }

        next_button.setOnClickListener {
            // The handler reads through presenter.view, which refers to this fragment once
            // onViewCreated has finished.
            val hasValidFirstName = presenter.hasMinimumLength(presenter.view.getFirstName(), METHOD_VALIDATE_MIN_LENGTH_FIRSTNAME)
            val hasValidLastName = presenter.hasMinimumLength(presenter.view.getLastName(), METHOD_VALIDATE_MIN_LENGTH_LASTNAME)
            val hasValidBusinessName = presenter.hasMinimumLength(presenter.view.getBusinessName(), METHOD_VALIDATE_MIN_LENGTH_BUSINESS_NAME)
            // Phone is judged by length alone: "123456" (6 characters) fails and "1234567" passes,
            // whatever characters it holds.
            val hasValidPhone = presenter.hasMinimumLength(presenter.view.getPhone(), METHOD_VALIDATE_MIN_LENGTH_PHONE)

            // All four checks are computed before any error is set, so one tap marks every failing
            // field rather than stopping at the first.
            var hasValidInput = true

            if (!hasValidFirstName || !hasValidLastName || !hasValidBusinessName || !hasValidPhone) {
                hasValidInput = false

                if (!hasValidFirstName) {
                    presenter.view.showFirstNameError(METHOD_VALIDATE_MIN_LENGTH_FIRSTNAME)
                }

                if (!hasValidLastName) {
                    presenter.view.showLastNameError(METHOD_VALIDATE_MIN_LENGTH_LASTNAME)
                }

                if (!hasValidBusinessName) {
                    presenter.view.showBusinessNameError(METHOD_VALIDATE_MIN_LENGTH_BUSINESS_NAME)
                }

                if (!hasValidPhone) {
                    presenter.view.showPhoneError()
                }
            }

            // This uses the class-level errorSubject rather than the presenter's bus instance;
            // nothing is emitted when any field fails.
            if (hasValidInput) {
                RegisterNewCoachBus.errorSubject.onNext(null)
            }
        }

        // view is a lateinit property, so touching presenter.view before this assignment throws.
        presenter.view = this
    }

    // Only alpha is animated, over 200 ms, so a view faded to 0 keeps its layout space and still
    // receives clicks.
    fun View.animateIn() {
        animate().alpha(1.0f).duration = 200
    }

    fun View.animateOut() {
        animate().alpha(0.0f).duration = 200
    }

    // Filters run in array order, so the custom name filter sees input before LengthFilter caps
    // first names at 25 characters; last names differ only in their cap of 35.
    private fun setupFirstNameEditText() {
        val inputFilterInitials = CustomInputFilter(InputFilterType.BUSINESS_CLIENT_NAME)
        val inputFilterLengthFirstName = InputFilter.LengthFilter(MAX_LENGTH_FIRST_NAME)

        first_name.filters = arrayOf(inputFilterInitials, inputFilterLengthFirstName)
    }

    private fun setupLastNameEditText() {
        val inputFilterInitials = CustomInputFilter(InputFilterType.BUSINESS_CLIENT_NAME)
        val inputFilterLengthLastName = InputFilter.LengthFilter(MAX_LENGTH_LAST_NAME)

        last_name.filters = arrayOf(inputFilterInitials, inputFilterLengthLastName)
    }

    // Business names use the BUSINESS filter type and a 50-character cap instead of the name
    // filter.
    private fun setupBusinessNameEditText() {
        val inputFilterInitials = CustomInputFilter(InputFilterType.BUSINESS)
        val inputFilterLengthBusinessName = InputFilter.LengthFilter(MAX_LENGTH_BUSINESS_NAME)

        business_name.filters = arrayOf(inputFilterInitials, inputFilterLengthBusinessName)
    }

    private fun listenToTypeActions() {
        first_name.clearErrorOnTextChange()
        last_name.clearErrorOnTextChange()
        business_name.clearErrorOnTextChange()
        phone.clearErrorOnTextChange()
    }

    companion object {

        /**
         * Minimums go through hasMinimumLength and are inclusive: business name needs at least 1
         * character, first and last names 2, phone 7. The maximums below are enforced by
         * LengthFilter during typing, so validation never sees longer name text.
         */
        private const val METHOD_VALIDATE_MIN_LENGTH_BUSINESS_NAME = 1

        private const val METHOD_VALIDATE_MIN_LENGTH_FIRSTNAME = 2

        private const val METHOD_VALIDATE_MIN_LENGTH_LASTNAME = 2

        private const val METHOD_VALIDATE_MIN_LENGTH_PHONE = 7

        private const val MAX_LENGTH_FIRST_NAME = 25

        private const val MAX_LENGTH_LAST_NAME = 35

        private const val MAX_LENGTH_BUSINESS_NAME = 50
    }
}
