/*
 * Runs the coach sign-in screen. onCreate takes collaborators from the activity component, sets
 * them on a new CoachingAccessPresenter, fills the AccessFragment with titles, subtitles and
 * backgrounds, and gives the fragment a CoachingAccessListener. The presenter reaches back through
 * the View methods here to show progress, errors or the coach home. presenter.view must be set
 * before the preload, message and Smart Lock steps, because they call through it. Sync
 * subscriptions are made in onResume and cleared in onPause, and Smart Lock connects in onCreate
 * and disconnects in onPause, each only when isSmartLockAvailable returns true.
 */
package velrato.android.virtuagym.presentation.screen.coach.access.view

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.access.presenter.CoachingAccessPresenter
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_coaching_access.*
import javax.inject.Inject

class CoachingAccessActivity : BaseActivity(), CoachingAccessPresenter.View {

    companion object {
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: CoachingAccessPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Set by showProgress, and hideProgress dismisses whichever dialog was created last; before
     * any showProgress call it is null, and hideProgress does nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun getActivity(): FragmentActivity = this

    override fun showLoginError(title: String, message: String) {
        dialogFactory.createMessageDialogWithTitle(title, message).show()
    }

    /**
     * Finishing after opening coach home means pressing back from there does not return to this
     * screen.
     */
    override fun showCoachAccess() {
        navigator.openCoachHome()
        finish()
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    /**
     * Returns null when the launching intent has no "extra_logged_message"; onCreate shows a
     * non-blank value in a dialog titled with the logged_out string.
     */
    override fun getMessage(): String? {
        return intent.getStringExtra("extra_logged_message")
    }

    override fun showProgress(loadingMessage: String, accentColor: AccentColor) {
        loadingDialog = LoadingDialog(this, loadingMessage)
        loadingDialog?.tintColor = accentColor.color
        // Not cancelable, so the user cannot dismiss it; it stays until hideProgress runs.
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    /**
     * Checks run in order: a false "extra_use_google_smart_lock" extra gives false (a missing
     * extra counts as true); a debuggable build or a user with coaching features gives false;
     * otherwise the result is true only when Play Services reports SUCCESS. For example, an intent
     * carrying the extra as false returns false without asking Play Services.
     */
    override fun isSmartLockAvailable(): Boolean {
        val hasOptedOut = !intent.getBooleanExtra("extra_use_google_smart_lock", true)
        if (hasOptedOut) {
            return false
        } else if (BuildFlavourConfig.debuggable || userDetails.hasCoachingFeatures()) {
            return false
        } else {
            val googleApiAvailabilityLight = GoogleApiAvailability.getInstance()
            val googlePlayServicesAvailable: Int = googleApiAvailabilityLight.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            return googlePlayServicesAvailable == ConnectionResult.SUCCESS
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent returns here, before the Smart Lock check runs.
        val resultData = data ?: return
        // Availability is checked again when the result arrives, so results reach the Smart Lock
        // presenter only when it applies.
        if (presenter.view.isSmartLockAvailable()) {
            presenter.googleSmartLockPresenter.handleActivityResult(requestCode, resultCode, resultData)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.access_fragment) as? AccessFragment
        // Back first rewinds a running fragment animation to INITIAL; the normal back action runs
        // only when the fragment is already in INITIAL or no AccessFragment is found.
        if (fragment != null && fragment.getAnimationState() != AccessFragment.AnimationState.INITIAL) {
            fragment.returnToInitialState()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaching_access)
        // A hard cast, so it throws ClassCastException if the Injector returns another component
        // type.
        val component = Injector.activityComponent(this) as DaggerFitnessActivityComponent
        navigator = component.createNavigator()
        // The presenter is built by hand, and every dependency is assigned before any presenter
        // method runs.
        presenter = CoachingAccessPresenter()
        presenter.lifecycle = component.lifecycleProvider.get()
        presenter.resourceRetriever = component.applicationComponent.resourceRetriever()
        presenter.accentColor = component.applicationComponent.accentColor()
        presenter.preloader = component.createFitnessPreloader()
        presenter.emailAccessRequester = component.createEmailAccessRequester()
        // Each activity instance gets its own new SyncBus.
        presenter.syncBus = SyncBus()
        presenter.userDetails = component.createUserDetails()
        presenter.sessionHandler = component.applicationComponent.sessionHandler()
        presenter.googleSmartLockPresenter = component.createGoogleSmartLockPresenter()
        presenter.syncWorkerManager = component.createSyncWorkerManager()
        presenter.navigator = component.createNavigator()
        presenter.analyticsInteractor = component.createFirebaseAnalyticsInteractor()
        dialogFactory = component.createDialogFactory()
        userDetails = component.createUserDetails()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_transparent, root_view)
        // A non-null cast, so the layout must hold an AccessFragment under access_fragment or this
        // throws.
        val accessFragment = supportFragmentManager.findFragmentById(R.id.access_fragment) as AccessFragment

        accessFragment.run {
            titles.addAll(this@CoachingAccessActivity.resources.getStringArray(R.array.coach_frontpage_titles).toList())
            subtitles.addAll(this@CoachingAccessActivity.resources.getStringArray(R.array.coach_frontpage_subtitles).toList())
            backgrounds.addAll(listOf(
                    R.drawable.coach_frontpage_bg1,
                    R.drawable.coach_frontpage_bg2,
                    R.drawable.coach_frontpage_bg3,
                    R.drawable.coach_frontpage_bg4)
                    .map { drawable ->
                        ContextCompat.getDrawable(this@CoachingAccessActivity, drawable)!!
                    })
            listener = CoachingAccessListener(this@CoachingAccessActivity)
            startAnimations()
        }
        // Assigned here because the preload, message and Smart Lock steps below all go through
        // presenter.view.
        presenter.view = this
        if (presenter.preloader.shouldPreload()) {
            presenter.preload()
        }
        val message = presenter.view.getMessage()
        if (!message.isNullOrBlank()) {
            presenter.view.showLoginError(presenter.resourceRetriever.getString(R.string.logged_out), message)
        }
        // The presenter is passed as the connection target before credentials are requested.
        if (isSmartLockAvailable()) {
            presenter.googleSmartLockPresenter.connect(presenter)
            presenter.googleSmartLockPresenter.requestCredentials()
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the sync subscriptions made in onResume, so sync events stop reaching the
        // presenter while the screen is paused.
        presenter.subscriptions.clear()
        if (presenter.view.isSmartLockAvailable()) {
            presenter.googleSmartLockPresenter.disconnect()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeToOnSyncFinished()
        presenter.subscribeToOnSyncError()
        // A user who is already a coach account when the screen resumes goes straight to the
        // logged-in path.
        if (presenter.userDetails.isCoachAccount()) {
            presenter.onLoggedIn()
        }
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_ACCESS)
    }
}
