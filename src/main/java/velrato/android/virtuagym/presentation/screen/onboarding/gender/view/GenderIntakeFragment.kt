/*
 * Intake page that asks for male or female. When the view is created it reads the user's details
 * from the fragment component and checks the radio button for the stored gender. When `setUpViews`
 * runs it writes the checked choice back and calls `listener?.onDismissed()`, which in
 * `OnboardingActivity` moves on to the next step.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.gender.view

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import velrato.android.common.data.Gender
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.virtuagym.client.android.R

/**
 * Intake step: male or female, stored on the user's details when the step is done.
 */
class GenderIntakeFragment : BreadCrumbFragment() {

    lateinit var userDetails: UserDetails

    override val analyticsScreen = AnalyticsScreen.INTAKE_GENDER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws `ClassCastException` if the fragment's component is of any other type.
        userDetails = (Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent).createUserDetails()
        setTitle(R.string.intake_gender_title)
        setContentView(View.inflate(context, R.layout.fragment_intake_gender, null))
        // Female is checked only when FEMALE is stored; any other value, null included, checks
        // male.
        requireView().findViewById<RadioGroup>(R.id.gender_group)
            .check(if (userDetails.gender == Gender.FEMALE) R.id.gender_female else R.id.gender_male)
    }

    override fun loadContent() {
        // The choice is made on the page itself; nothing is loaded.
    }

    override fun setUpViews() {
        // Anything other than the female button, including no button checked (-1), stores MALE.
        val female = requireView().findViewById<RadioGroup>(R.id.gender_group).checkedRadioButtonId == R.id.gender_female
        userDetails.setGender(if (female) Gender.FEMALE else Gender.MALE)
        // Reports the page as done; with a null listener the gender is still stored but the page
        // does not move on.
        listener?.onDismissed()
    }
}
