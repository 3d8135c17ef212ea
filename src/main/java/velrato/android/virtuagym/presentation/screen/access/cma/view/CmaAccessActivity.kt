/*
 * Runs a login screen: onCreate builds the presenter by hand from the activity component, sets up
 * the form, and picks which controls stay visible from boolean resources and SSO mode. The
 * presenter drives the screen by calling back into the View methods here. showSsoLogin starts an
 * AppAuth authorization request, and onActivityResult hands the outcome back to the presenter.
 * Results from sign-up and password recovery only show a dialog. ssoAuthService is shared by
 * showSsoLogin, onActivityResult and onDestroy. onResume starts accessPresenter and onPause
 * unsubscribes it, so the two must stay paired.
 */
package velrato.android.virtuagym.presentation.screen.access.cma.view

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.belvevia.certificatetransparency.setOnKeyboardAction
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

import velrato.android.coaching.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.common.presentation.widget.text.AgreementOfUseSpanGenerator
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.access.cma.presenter.CmaAccessPresenter
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_access_cma.*

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Implements CmaAccessPresenter.View, and the presenter calls these methods after presenter.view
 * is set in onCreate. Several method names do not match what their bodies do, so read each body
 * before calling it.
 */
class CmaAccessActivity : BaseActivity(), CmaAccessPresenter.View {

    private var pendingRequestCode: Int = 0
    /**
     * onCreate assigns this field and the three injected fields below itself, so code that runs
     * before onCreate must not read them.
     */
    @Inject
    lateinit var presenter: CmaAccessPresenter
    @Inject
    lateinit var softKeyboardController: SoftKeyboardController
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var adjustResizeKeyboardHelper: AdjustResizeKeyboardHelper
    /**
     * Set in showSsoLogin or onActivityResult and disposed in onDestroy; every use is guarded by
     * an isInitialized check because neither path may have run.
     */
    private lateinit var ssoAuthService: AuthorizationService
    /**
     * The layout listener is never removed, so this flag is the only thing that keeps fadeIn to
     * one run per activity instance.
     */
    private var isInitialLayout = true

    /**
     * Returns the custom_id_registration_enabled resource, one of the three flags onCreate checks
     * before showing the register button.
     */
    override fun isCustomAccessEnabled(): Boolean {
        return resources.getBoolean(velrato.virtuagym.client.android.R.bool.custom_id_registration_enabled)
    }

    /**
     * Reads the inner EditText of the password widget; the !! throws if the layout has no view
     * with this id.
     */
    override fun getPassword(): String {
        return findViewById<RoundedCornersInputEditText>(velrato.virtuagym.client.android.R.id.password)!!.getEditText().text.toString()
    }

    /**
     * Returns the web_page_registration_enabled resource, which onCreate uses as a register-button
     * flag.
     */
    override fun isDefaultDomain(): Boolean {
        return resources.getBoolean(velrato.virtuagym.client.android.R.bool.web_page_registration_enabled)
    }

    /**
     * Returns the email_registration_enabled resource, not any session state.
     */
    override fun isLoggedIn(): Boolean {
        return resources.getBoolean(velrato.virtuagym.client.android.R.bool.email_registration_enabled)
    }

    /**
     * onCreate calls this last, so the dev settings button is always hidden after creation,
     * whatever the earlier branches did.
     */
    override fun showEmptyState() {
        dev_settings_button.gone()
    }

    override fun getEmail(): String {
        return findViewById<RoundedCornersInputEditText>(velrato.virtuagym.client.android.R.id.email)!!.getEditText().text.toString()
    }

    /**
     * Only hides the soft keyboard, using the email field's window token; it shows no progress
     * indicator.
     */
    override fun showLoading() {
        softKeyboardController.hideKeyboard(findViewById<RoundedCornersInputEditText>(velrato.virtuagym.client.android.R.id.email)!!.windowToken)
    }

    /**
     * Dispatches on the request codes in the companion object. Any other code goes only to super,
     * which runs after every branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            RC_SSO_LOGIN -> {
                // AppAuth puts either a response or an exception into the result intent, and the
                // fromIntent call for the absent one returns null. Both are passed on so the
                // presenter can tell which happened. A null data intent throws here.
                val response = AuthorizationResponse.fromIntent(data!!)
                val exception = AuthorizationException.fromIntent(data)

                // The same AuthorizationService created in showSsoLogin is handed over so the
                // presenter can exchange the code; if this result arrives without showSsoLogin
                // having run in this instance (for example after the activity is recreated), a
                // new service is created here.
                if (!::ssoAuthService.isInitialized) ssoAuthService = AuthorizationService(this)
                presenter.onVgSsoAuthorizationResult(response, exception, ssoAuthService)
            }
            // Only RESULT_OK shows the success dialog and records the sign-up event; a cancelled
            // sign-up does nothing.
            RC_SIGNUP_REGISTRATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    dialogFactory.createMessageDialogWithIcon(
                            velrato.virtuagym.client.android.R.string.signuplogin_success,
                            velrato.virtuagym.client.android.R.string.alternative_signup_success_message
                    ).show()

                    // The event carries a METHOD parameter set to "email", whatever route the
                    // sign-up screen used.
                    val signUpParams = AnalyticsParameterBuilder()
                    signUpParams.addParameter(AnalyticsParameterEvent.METHOD, "email")
                    presenter.analyticsInteractor.trackActionWithParameters(
                            AnalyticsEvent.ACTION_SIGNUP_SUCCESSFUL,
                            signUpParams
                    )
                }
            }
            // As with sign-up, only RESULT_OK shows the unlocked-account dialog.
            RC_FORGOT_PASSWORD -> {
                if (resultCode == Activity.RESULT_OK) {
                    dialogFactory.createMessageDialogWithIcon(
                            velrato.virtuagym.client.android.R.string.account_unlocked_title,
                            velrato.virtuagym.client.android.R.string.account_unlocked_message
                    ).show()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Signals a username error only by focusing the email field and opening the keyboard; no error
     * text is set.
     */
    override fun showUsernameError() {
        softKeyboardController.showKeyboard(findViewById<RoundedCornersInputEditText>(velrato.virtuagym.client.android.R.id.email)!!.getEditText())
    }

    /**
     * Hides the email and password fields and the forgot-password button; onCreate calls this in
     * SSO mode, which leaves only the login button for starting sign-in.
     */
    override fun hideLoading() {
        email.gone()
        password.gone()
        forgot_password_button.gone()
    }

    /**
     * Shows the register button; onCreate calls this when a registration flag is on and SSO mode
     * is off.
     */
    override fun showConnectionError() {
        register_button.visible()
    }

    override fun showError(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    /**
     * Hides the register button and the "or" separator row together, so no orphaned divider is
     * left.
     */
    override fun showRetryPrompt() {
        register_button.gone()
        or_text.gone()
        or_left_divider.gone()
        or_right_divider.gone()
    }

    /**
     * The steps below depend on order: presenter fields, then view wiring, then presenter.view,
     * then accessView.setup, then the visibility choice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(velrato.virtuagym.client.android.R.layout.activity_access_cma)

        // The cast throws a ClassCastException if the injector returns another component type.
        val daggerFitnessActivityComponent = Injector.getActivityComponent(this) as DaggerFitnessActivityComponent
        // Every dependency is set inside apply before presenter.view is assigned, so callbacks
        // that reach the presenter's collaborators find them set.
        presenter = CmaAccessPresenter().apply {
            navigator = daggerFitnessActivityComponent.createNavigator()
            accessView = daggerFitnessActivityComponent.createAccessView()
            accessPresenter = daggerFitnessActivityComponent.createAccessPresenter()
            analyticsInteractor = daggerFitnessActivityComponent.createFirebaseAnalyticsInteractor()
            context = daggerFitnessActivityComponent.applicationComponent.context()
        }

        // The results of these four calls are discarded; only the calls themselves take place.
        daggerFitnessActivityComponent.createImageLoader()
        daggerFitnessActivityComponent.createUserDetails()
        softKeyboardController = daggerFitnessActivityComponent.applicationComponent.softKeyboardController()
        daggerFitnessActivityComponent.createDeeplinkHandler()
        daggerFitnessActivityComponent.activityProvider.get()

        dialogFactory = daggerFitnessActivityComponent.createDialogFactory()
        adjustResizeKeyboardHelper = AdjustResizeKeyboardHelper()
        adjustResizeKeyboardHelper.attach(this)

        ViewCompat.setBackgroundTintList(email, ColorStateList.valueOf(Color.WHITE))
        ViewCompat.setBackgroundTintList(password, ColorStateList.valueOf(Color.WHITE))
        ViewCompat.setBackgroundTintList(
                login_button,
                ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.bg_action_bar,
                                null
                        )
                )
        )
        ViewCompat.setBackgroundTintList(
                register_button,
                ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                                resources,
                                com.brightcove.cast.R.color.white,
                                null
                        )
                )
        )

        root_view!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Fade the screen in once, after its first layout pass
                if (isInitialLayout) {
                    isInitialLayout = false
                    fadeIn(root_view)
                }
            }
        })
        // Combines the text class with the password variation so the typed characters are masked.
        findViewById<RoundedCornersInputEditText>(velrato.virtuagym.client.android.R.id.password)!!.getEditText().inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        // The IME action on the password field submits, while the one on the email field moves
        // focus to the password field.
        password.getEditText().setOnKeyboardAction { presenter.login() }
        email.getEditText().setOnKeyboardAction { password.getEditText().requestFocus() }

        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        password.getEditText().setOnKeyboardAction { presenter.login() }

        // The three lambdas forward taps on the agreement, code of conduct and privacy policy
        // links to the presenter's tracking methods.
        val agreementSpan = AgreementOfUseSpanGenerator.createAgreementSpan(
                applicationContext,
                { this.presenter.trackAgreementClicked() },
                { this.presenter.trackCodeOfConductClicked() },
                { this.presenter.trackPrivacyPolicyClicked() },
                AgreementOfUseSpanGenerator.Style.PRIMARY_LIGHT)
        agreement_of_use.text = agreementSpan
        agreement_of_use.setHighlightColor(Color.parseColor("#11000000"))
        // Without LinkMovementMethod, the clickable spans in the agreement text would not react to
        // taps.
        agreement_of_use.movementMethod = LinkMovementMethod.getInstance()

        login_button.setOnClick { presenter.login() }
        register_button.setOnClick { presenter.onRegisterClicked() }
        forgot_password_button.setOnClick { presenter.onForgotPasswordClicked() }
        dev_settings_button.setOnClick { presenter.onDevSettingsClicked() }

        // Must come before the next lines, which read presenter.view back to choose the visible
        // controls.
        presenter.view = this

        // createSettings runs first and writes defaults on AccessPresenter.Settings before the
        // settings are built and passed to setup.
        presenter.accessView.setup(presenter.accessPresenter, createSettings()
        )

        val view = presenter.view
        // Example: with email_registration_enabled true and vg_oauth_enabled false, the register
        // button is shown. With vg_oauth_enabled true, the register button and separator are
        // hidden, and so are the email, password and forgot-password controls.
        if ((view.isLoggedIn() || view.isDefaultDomain() || view.isCustomAccessEnabled()) && !view.isSsoMode()) {
            view.showConnectionError()
        } else {
            view.showRetryPrompt()
            if (view.isSsoMode()) {
                view.hideLoading()
            }
        }

        view.showEmptyState()
    }

    /**
     * Smart Lock is allowed only when three things hold: the intent extra is true (it defaults to
     * true when absent), the flavour does not disable it, and Play Services reports SUCCESS. For
     * example, Play Services returning SERVICE_MISSING turns it off.
     */
    fun createSettings(): AccessPresenter.Settings {
        var allowSmartlock = intent.getBooleanExtra("extra_use_google_smart_lock", true)
        allowSmartlock = allowSmartlock && !BuildFlavourConfig.isSmartLockDisabled && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS
        // The same computed value sets both the saving default and the auto-login default, while
        // preloading is always on.
        AccessPresenter.Settings.smartLockSavingDefault = allowSmartlock
        AccessPresenter.Settings.smartLockAutoLoginDefault = allowSmartlock
        AccessPresenter.Settings.autoPreloadDefault = true
        return AccessPresenter.Settings.builder.build()
    }

    /**
     * As with the username error, this only focuses the password field and opens the keyboard.
     */
    override fun showPasswordError() {
        softKeyboardController.showKeyboard(findViewById<RoundedCornersInputEditText>(velrato.virtuagym.client.android.R.id.password)!!.getEditText())
    }

    /**
     * Starts fully transparent, waits 300 ms, then fades in over 500 ms. Decelerate factor 3 makes
     * most of the change happen early.
     */
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.animate().setDuration(500).setStartDelay(300).setInterpolator(DecelerateInterpolator(3f)).alpha(1f).start()
    }

    /**
     * Either the resource flag or the developer preference is enough to turn SSO mode on; the
     * preference defaults to false.
     */
    override fun isSsoMode(): Boolean {
        return resources.getBoolean(R.bool.vg_oauth_enabled) || VelratoAppBase.prefs.getBoolean("dev.force_vg_oauth_authentication", false)
    }

    /**
     * Builds an authorization code request: the endpoints, client id and redirect URI come from
     * string resources, the response type is "code" and the scope is "profile".
     */
    override fun showSsoLogin() {

        val clientId = resources.getString(R.string.vg_oauth_client_id)
        val redirectUri = resources.getString(velrato.virtuagym.client.android.R.string.vg_oauth_redirect_uri)

        val authServiceConfig = AuthorizationServiceConfiguration(
                Uri.parse(resources.getString(velrato.virtuagym.client.android.R.string.vg_oauth_authorization_endpoint)),
                Uri.parse(resources.getString(velrato.virtuagym.client.android.R.string.vg_oauth_token_endpoint))
        )
        val authRequestBuilder = AuthorizationRequest.Builder(
                authServiceConfig,
                clientId,
                "code",
                Uri.parse(redirectUri)
        )
        authRequestBuilder.setScope("profile")

        val authRequest = authRequestBuilder.build()

        // A new service is created on each call and stored in the field so the result handler can
        // pass it on; the previous one is disposed first.
        if (::ssoAuthService.isInitialized) ssoAuthService.dispose()
        ssoAuthService = AuthorizationService(this)
        val authIntent = ssoAuthService.getAuthorizationRequestIntent(authRequest)

        // The request code routes the browser result to the RC_SSO_LOGIN branch of
        // onActivityResult.
        startActivityForResult(authIntent, RC_SSO_LOGIN)
    }

    /**
     * Stops accessPresenter and clears the presenter's subscriptions, so no callbacks reach the
     * view while it is paused.
     */
    override fun onPause() {
        super.onPause()

        presenter.accessPresenter.unsubscribe()
        presenter.subscriptions.clear()
    }

    /**
     * Runs on every resume, so accessPresenter restarts and the screen is tracked again after each
     * return from another activity.
     */
    override fun onResume() {
        super.onResume()

        val presenter = this.presenter
        presenter.accessPresenter.start()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CMA_ACCESS)
    }

    override fun onDestroy() {
        // Disposing before super releases the AppAuth service; the guard covers a destroy with no
        // SSO attempt.
        if (::ssoAuthService.isInitialized) ssoAuthService.dispose()
        super.onDestroy()
    }

    /**
     * The request codes only need to be distinct so onActivityResult can tell the results apart.
     * RC_SSO_LOGIN is public, while the other two are private.
     */
    companion object {
        private val RC_SIGNUP_REGISTRATION = 20
        private val RC_FORGOT_PASSWORD = 19
        val RC_SSO_LOGIN = 35
    }
}
