/*
 * Lets the user pick a birthday on a date spinner during onboarding and saves it to the user
 * details when the page moves on. onViewCreated takes its dependencies from the fragment
 * component, inflates the layout, caps the picker at the current time and seeds it with the stored
 * birthday. onResume reports the screen to analytics. onGoToNextPage reads the picker back, saves
 * the date and then dismisses the page. Both fields are assigned in onViewCreated, so the later
 * callbacks rely on it having run.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.birthday.view

import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.virtuagym.client.android.R

import java.util.Calendar

import javax.inject.Inject

class BirthdayIntakeFragment : BreadCrumbFragment() {

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.INTAKE_BIRTHDAY

    override fun loadContent() {}

    override fun onGoToNextPage() {
        // The Calendar starts at the current moment and only its year, month and day are replaced,
        // so the time of day stays at the current clock time.
        val calendar = Calendar.getInstance()
        val birthdayDatePicker = view?.findViewById<DatePicker>(R.id.date_picker_spinner)!!
        calendar.set(Calendar.YEAR, birthdayDatePicker.year)
        // DatePicker months count from zero, as Calendar.MONTH does, so no conversion is needed.
        calendar.set(Calendar.MONTH, birthdayDatePicker.month)
        calendar.set(Calendar.DAY_OF_MONTH, birthdayDatePicker.dayOfMonth)
        userDetails.setBirthday(calendar)
        // The birthday is saved before the listener is told, so the dismissal sees the new value.
        listener?.onDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_BIRTHDAY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fields marked for injection are filled here by hand from the component.
        val component = Injector.obtain(this) as DaggerFitnessFragmentComponent
        userDetails = component.createUserDetails()
        firebaseAnalyticsInteractor = component.createFirebaseAnalyticsInteractor()

        setTitle(R.string.intake_birthday_title)
        val contentView = View.inflate(context, R.layout.fragment_intake_birthday, null)
        setContentView(contentView)
        val birthdayDatePicker = this.view?.findViewById<DatePicker>(R.id.date_picker_spinner)!!
        // Setting the cap to now stops the user from choosing a date in the future.
        birthdayDatePicker.maxDate = Timestamp.FACTORY.now().toMillis()
        val birthday = userDetails.birthday.toCalendar()
        // No change listener is passed because the chosen date is only read in onGoToNextPage.
        birthdayDatePicker.init(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH), null)
    }
}
