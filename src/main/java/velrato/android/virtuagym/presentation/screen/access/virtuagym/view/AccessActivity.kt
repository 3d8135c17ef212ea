/*
 * Runs the sign-in screen: it inflates the layout, takes a presenter and view from the Dagger
 * activity component, and fills the AccessFragment with welcome titles, subtitles and backgrounds.
 * A listener links the fragment to the screen, sending email login and registration to the
 * presenter and fading the club logo as the animation state changes. Smart Lock defaults are
 * chosen before the view is bound with the built settings. The presenter starts in onResume and
 * unsubscribes in onPause, while back presses and activity results go through the fragment and the
 * presenter.
 */
package velrato.android.virtuagym.presentation.screen.access.virtuagym.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvevia.certificatetransparency.statusBarHeightPx
import com.belvevia.certificatetransparency.fadeInView
import com.belvevia.certificatetransparency.fadeOutView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_access.*
import javax.inject.Inject

class AccessActivity : BaseActivity() {

    @Inject lateinit var accessPresenter: AccessPresenter
    @Inject lateinit var accessView: AccessView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_access)

        // The cast needs Injector to return the concrete Dagger component for this activity; any
        // other component type throws ClassCastException here.
        val daggerActivityComponent = Injector.activityComponent(this) as DaggerFitnessActivityComponent
        accessPresenter = daggerActivityComponent.createAccessPresenter()
        accessView = daggerActivityComponent.createAccessView()

        setSystemUI(SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_transparent, screen_container)

        // The logo's top margin is replaced with the value from resources.statusBarHeightPx(); left, right and
        // bottom margins are reset to zero.
        val lp = club_logo.layoutParams as ConstraintLayout.LayoutParams
        val topMargin = resources.statusBarHeightPx()
        lp.setMargins(0, topMargin, 0, 0)
        club_logo.layoutParams  = lp

        // This non-null cast needs the inflated layout to hold an AccessFragment under
        // access_fragment, otherwise onCreate crashes.
        val fragment: AccessFragment = supportFragmentManager.findFragmentById(R.id.access_fragment) as AccessFragment
        // Turns off the fragment's default content before its lists are appended from the fitness
        // string arrays and drawables.
        fragment.useDefaultContent = false
        fragment.titles.addAll(resources.getStringArray(R.array.fitness_welcome_titles).toList())
        fragment.subtitles.addAll(resources.getStringArray(R.array.fitness_welcome_subtitles).toList())
        fragment.backgrounds.addAll(
                listOf(R.drawable.fitness_frontpage_bg1,
                       R.drawable.fitness_frontpage_bg2,
                       R.drawable.fitness_frontpage_bg3,
                       R.drawable.fitness_frontpage_bg4).map { ContextCompat.getDrawable(this, it)!! }
        )
        // Email login and registration go to the presenter, each animation state change drives the
        // logo fade, and OAuth success is ignored.
        fragment.listener = object : AccessFragment.Listener {
            override fun onEmailLogin(email: String, password: String) {
                accessPresenter.loginWithEmailAndPassword(email, password)
            }

            override fun onAnimationStateChanged(currentState: AccessFragment.AnimationState) {
                animateClubLogo(currentState)
            }

            override fun onOauthLoginSuccess() {
            }

            override fun onRegisterRequested(email: String, password: String) {
                accessPresenter.signUpWithEmail(email, password)
            }
        }
        fragment.startAnimations()

        // Smart Lock is only offered when requested, allowed by the flavour and Play Services are available
        val useGoogleSmartLock = intent.getBooleanExtra("extra_use_google_smart_lock", true)
                && !BuildFlavourConfig.disableGoogleServices
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                        this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS
        // Both Smart Lock defaults follow the single decision above and are written before the
        // settings are built in the bind call below.
        if (useGoogleSmartLock) {
            AccessPresenter.Settings.smartLockSavingDefault = true
            AccessPresenter.Settings.smartLockAutoLoginDefault = true
        } else {
            AccessPresenter.Settings.smartLockSavingDefault = false
            AccessPresenter.Settings.smartLockAutoLoginDefault = false
        }
        // The view is bound to the presenter with a freshly built Settings instance.
        accessView.bind(accessPresenter, AccessPresenter.Settings.builder.build())
    }

    public override fun onResume() {
        super.onResume()
        // This start is paired with unsubscribe in onPause, so the presenter only runs while the
        // screen is resumed.
        accessPresenter.start()
    }

    public override fun onPause() {
        super.onPause()
        accessPresenter.unsubscribe()
    }

    private fun animateClubLogo(state: AccessFragment.AnimationState) {
        // Only the INITIAL state shows the logo; every other state fades it out.
        if (state == AccessFragment.AnimationState.INITIAL) {
            club_logo.fadeInView()
        } else {
            club_logo.fadeOutView()
        }
    }

    override fun onBackPressed() {
        val fragment: AccessFragment? = supportFragmentManager.findFragmentById(R.id.access_fragment) as? AccessFragment
        // With no fragment, or one already at INITIAL, back falls through to the default
        // behaviour. From any other state it rewinds the fragment, so the first press returns to
        // the start and a second press leaves.
        if (fragment == null || fragment.getAnimationState() == AccessFragment.AnimationState.INITIAL) {
            super.onBackPressed()
        } else {
            fragment.returnToInitialState()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 19 with RESULT_OK opens the signup screen through the presenter's
        // view.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            accessPresenter.view.showSignupScreen()
        }

        super.onActivityResult(requestCode, resultCode, data)

        // When Smart Lock is enabled in the presenter's settings, it receives every result,
        // whatever the request code, after the base class has handled it.
        if (accessPresenter.settings.smartLockEnabled) {
            accessPresenter.googleSmartLockPresenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object
}
