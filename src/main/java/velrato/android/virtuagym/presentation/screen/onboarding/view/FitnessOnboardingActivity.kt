/*
 * Drives fitness onboarding by choosing which intake screens to show and in what order.
 * injectDependencies fills the presenter, accent color, dialog factory and the three injected
 * fields from the activity component. The intakeFragments getter then reads those fields, an
 * intent extra and shared preferences to build an ordered list of fragment classes. Injection has
 * to run before the getter is read, because reading an unset lateinit field throws
 * UninitializedPropertyAccessException. Activity results are passed on to the fragments that the
 * activity's fragment manager holds.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.view

import android.content.Intent

import dagger.internal.Preconditions

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import velrato.android.virtuagym.presentation.screen.onboarding.birthday.view.BirthdayIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment
import velrato.android.virtuagym.presentation.screen.onboarding.gender.view.GenderIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.goal.GoalIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.googlefit.view.GoogleFitIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.height.view.HeightIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.level.view.LevelIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.name.NameIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.weight.view.WeightIntakeFragment

import javax.inject.Inject

class FitnessOnboardingActivity : OnboardingActivity() {

    @Inject
    public lateinit var clubFeatures: ClubFeatures

    @Inject
    public lateinit var googleFit: GoogleFit

    @Inject
    public lateinit var userDetails: UserDetails

    override fun injectDependencies() {
        // Throws ClassCastException if the component found for this activity is not a
        // DaggerFitnessActivityComponent.
        val component = Injector.getComponent(this) as DaggerFitnessActivityComponent
        presenter = component.createOnboardingPresenter()
        // The context is only checked for null here and is not stored.
        Preconditions.checkNotNull(component.applicationComponent.context(), "Cannot return null from a non-@Nullable component method")
        val color = component.applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        accentColor = color
        dialogFactory = component.createDialogFactory()
        // These @Inject fields are assigned by hand from the component's factory methods.
        userDetails = component.createUserDetails()
        clubFeatures = component.createClubFeatures()
        googleFit = component.createGoogleFit()
    }

    override val intakeFragments: List<Class<out BreadCrumbFragment>>
        get() {
            val hasEmptyFirstName = userDetails.firstName.isEmpty()

            // A missing extra counts as false, and a logged-in user is never treated as newly
            // registered.
            val isNewlyRegisteredUser = !userDetails.isLoggedIn && intent.getBooleanExtra("extra_is_newly_registered_user", false)

            // The feature flag defaults to true when the key is absent, so logged-in users see the
            // profile screens unless the flag is explicitly turned off.
            val showProfileInfo = userDetails.isLoggedIn && VelratoAppBase.prefs.getBoolean(
                    "feature.enable_app_intake_personal_info",
                    true)

            val showGenderFragment = showProfileInfo && !clubFeatures.isGenderOptionsHidden

            val intakeFragments = ArrayList<Class<out BreadCrumbFragment>>()

            // A newly registered user always gets the name screen; anyone else gets it only when
            // the first name is empty or exactly "-".
            if (isNewlyRegisteredUser) {
                intakeFragments.add(NameIntakeFragment::class.java)
            } else {
                if (hasEmptyFirstName || userDetails.firstName == "-") {
                    intakeFragments.add(NameIntakeFragment::class.java)
                }
            }

            // Goal and level screens appear only for users who are not logged in.
            if (!userDetails.isLoggedIn) {
                intakeFragments.add(GoalIntakeFragment::class.java)
                intakeFragments.add(LevelIntakeFragment::class.java)
            }

            if (googleFit.isEnabled) {
                intakeFragments.add(GoogleFitIntakeFragment::class.java)
            }

            // Example: a logged-out newly registered user, with Google Fit disabled, no stored
            // avatar type and the activity calendar enabled, gets Name, Goal, Level, Gender,
            // Birthday, Height, Weight and MyCoach. A logged-in user named "Ann", with the flag
            // absent, gender options shown, Google Fit enabled and avatar type 0, gets GoogleFit,
            // Gender, Height and Weight.
            if (isNewlyRegisteredUser || showGenderFragment) {
                intakeFragments.add(GenderIntakeFragment::class.java)
            }

            if (isNewlyRegisteredUser) {
                intakeFragments.add(BirthdayIntakeFragment::class.java)
            }

            if (isNewlyRegisteredUser || showProfileInfo) {
                intakeFragments.add(HeightIntakeFragment::class.java)
                intakeFragments.add(WeightIntakeFragment::class.java)
            }
            // The coach selection is only offered when no avatar type has been chosen yet.
            val isCoach = VelratoAppBase.prefs.getInt("usersettings.avatar_type", -1) > -1

            if (!isCoach) {
                // Show coach selection screen for calendar mode users.
                if (clubFeatures.isActivityCalendarEnabled) {
                    intakeFragments.add(MyCoachBreadCrumbFragment::class.java)
                }
            }
            // A new list is built on every read of this property, so it reflects the current user
            // state and preferences.
            return intakeFragments
        }

    /**
     * Forwards the activity result to all attached fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The activity's own handling runs first, and then each fragment receives the same request
        // code, result code and data.
        super.onActivityResult(requestCode, resultCode, data)
        // Only fragments held by this activity's supportFragmentManager are reached; child
        // fragments nested inside them are not iterated here.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object
}
