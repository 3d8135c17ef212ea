/*
 * Implements ClientBasicInfoView over the layout's fields. onViewCreated binds the presenter,
 * fills the language spinner, selects the default locale's language, and wires the birth date and
 * gender buttons. showDatePicker asks the presenter to init the picker, which opens through
 * setBirthDateCalendar, and the chosen date goes back to presenter.onBirthdaySelected.
 * setBirthDate stores a date and refreshes the shown age. verifyStep decides whether the stepper
 * may leave this step and marks blank names.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.stepstone.stepper.VerificationError
import kotlinx.android.synthetic.main.fragment_client_basic_info.*
import velrato.android.common.data.Gender
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.basicinfo.AddClientBasicInfoPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import velrato.virtuagym.client.android.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Name, contact, birth date, gender and language of a client: first step of adding one, and the edit screen. */
class ClientBasicInfoFragment : Fragment(), ClientBasicInfoView {

    /**
     * Created directly rather than injected; onViewCreated makes this fragment its view.
     */
    val presenter = AddClientBasicInfoPresenter()

    private var selectedBirthDate: Date? = null
    /**
     * Upper limit set by the presenter for the date picker; without one the picker stops at the
     * current time.
     */
    private var maxDate: Date? = null
    /**
     * Held apart from the buttons so a gender set before the view exists is kept and applied in
     * onViewCreated.
     */
    private var selectedGender = Gender.MALE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_client_basic_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        // The spinner is filled first, because setNationality searches its adapter and does
        // nothing without one.
        setSpinnerItems(presenter.getLanguageNames())
        setNationality(Language.getDefaultSupportedLocale().displayLanguage)
        birth_date.setOnClickListener { showDatePicker() }
        male_button.setOnClickListener { gender = Gender.MALE }
        female_button.setOnClickListener { gender = Gender.FEMALE }
        // Reapplies the stored gender so the button states match it in a freshly created view.
        gender = selectedGender
    }

    override var firstName: String
        get() = first_name.text.toString()
        set(value) = first_name.setText(value)

    override var lastName: String
        get() = last_name.text.toString()
        set(value) = last_name.setText(value)

    override var phone: String
        get() = phone_number.text.toString()
        set(value) = phone_number.setText(value)

    override var email: String
        get() = email_address.text.toString()
        set(value) = email_address.setText(value)

    override val birthDate: Date? get() = selectedBirthDate

    /** Whole years since the birth date; 0 without one. */
    override val age: Int
        get() {
            val birth = Calendar.getInstance().apply { time = selectedBirthDate ?: return 0 }
            val now = Calendar.getInstance()
            var years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
            // Month and day are packed as month*100+day so one comparison tells whether this
            // year's birthday has passed. For example, born 15 June 1990 gives 5*100+15 = 515
            // (months count from 0), and 10 March 2024 gives 210. Since 210 < 515, years goes from
            // 34 to 33.
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) years--
            return years
        }

    override var gender: Gender
        get() = selectedGender
        set(value) {
            selectedGender = value
            // Both buttons are set on every change, so only the one matching the gender shows as
            // selected.
            male_button.isSelected = value == Gender.MALE
            female_button.isSelected = value == Gender.FEMALE
        }

    /** The supported locale whose language is the one chosen in the spinner; the default one otherwise. */
    override val locale: Locale
        get() = Language.getSupportedLocales().firstOrNull { it.displayLanguage == language_spinner.selectedItem }
            ?: Language.getDefaultSupportedLocale()

    override fun setNationality(nationality: String) {
        // Before setSpinnerItems the spinner has no adapter, so the call does nothing.
        val adapter = language_spinner.adapter ?: return
        for (index in 0 until adapter.count) {
            // Scanning goes on after a match, so with repeated names the last one is selected.
            if (adapter.getItem(index) == nationality) language_spinner.setSelection(index)
        }
    }

    override fun setBirthDate(date: Date) {
        selectedBirthDate = date
        // Shown in the device locale's medium date format, and the age text is updated from the
        // new date right away.
        birth_date.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
        setAge(age)
    }

    override fun setAge(age: Int) {
        age_text.text = age.toString()
    }

    override fun showDatePicker() {
        presenter.initBirthdayPicker()
    }

    override fun setBirthDateCalendar(calendar: Calendar, now: Timestamp) {
        // The dialog opens on the given calendar's date; the picked date keeps the current time of
        // day before going to the presenter.
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            presenter.onBirthdaySelected(Calendar.getInstance().apply { set(year, month, day) }.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // A max date from setMaxDate takes precedence; otherwise no date after the now passed in
        // can be picked.
        dialog.datePicker.maxDate = maxDate?.time ?: now.toMillis()
        dialog.show()
    }

    /**
     * Only stored; it takes effect the next time the picker opens.
     */
    override fun setMaxDate(date: Date) {
        maxDate = date
    }

    override fun setSpinnerItems(list: List<String>) {
        language_spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, list)
    }

    override fun setLoadingVisible(show: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only the name fields carry errors, and verifyStep calls this to start each check clean.
     */
    override fun clearErrors() {
        first_name.error = null
        last_name.error = null
    }

    override fun showLoading() = setLoadingVisible(true)

    override fun hideLoading() = setLoadingVisible(false)

    override fun finish() {
        activity?.finish()
    }

    /** First and last name are required. */
    override fun verifyStep(): VerificationError? {
        // Clearing first removes the message from a name that has since been fixed. Both fields
        // are checked, so both are marked when both are blank, and a null result lets the stepper
        // move on.
        clearErrors()
        val message = getString(R.string.error_invalid_data)
        if (firstName.isBlank()) first_name.error = message
        if (lastName.isBlank()) last_name.error = message
        return if (firstName.isBlank() || lastName.isBlank()) VerificationError(message) else null
    }

    override fun onSelected() {
    }

    override fun onError(error: VerificationError) {
    }
}
