/*
 * Drives the login and registration screen through its View. Login either starts SSO when the
 * stored VG OAuth state is not authorized, or checks that email and password are non-empty before
 * passing them to the injected AccessPresenter. Registration takes one of three paths: a web page
 * opened for result when the view reports the default domain, a custom registration activity when
 * custom access is enabled, or email sign-up through AccessPresenter. The view property is
 * lateinit and every flow reads it, so the screen must assign it before calling any method. SSO
 * results come back through onVgSsoAuthorizationResult, which hands the token exchange to a
 * callback that holds this presenter.
 */
package velrato.android.virtuagym.presentation.screen.access.cma.presenter

import android.content.Context
import android.content.Intent
import velrato.android.coaching.R
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CmaAccessPresenter @Inject constructor() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var accessView: AccessView

    @Inject
    lateinit var accessPresenter: AccessPresenter

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var context: Context

    lateinit var view: View

    interface View {
        fun showRetryPrompt()
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showConnectionError()
        fun showEmptyState()
        fun getEmail(): String
        fun showUsernameError()
        fun showPasswordError()
        fun getPassword(): String
        fun isDefaultDomain(): Boolean
        fun isCustomAccessEnabled(): Boolean
        fun isLoggedIn(): Boolean
        fun isSsoMode(): Boolean
        fun showSsoLogin()
    }

    /**
     * Records which flow ran last: login() clears it and register() sets it before any branching.
     */
    var registering = false
    val subscriptions = CompositeSubscription()

    /**
     * The when stops at the first failing field, so with both fields empty only the username error
     * is shown; with both valid no branch matches and nothing is shown.
     */
    fun showFieldErrors(isUsernameValid: Boolean, isPasswordValid: Boolean) {
        when {
            !isUsernameValid -> view.showUsernameError()
            !isPasswordValid -> view.showPasswordError()
        }
    }

    fun login() {
        registering = false
        // In SSO mode the email and password fields are never read.
        if (view.isSsoMode()) {
            // If user is not logged in, show the SSO authentication screen
            if (!VgOauthStatePrefsInteractor.getInstance(context).authState.isAuthorized) {
                view.showSsoLogin()
            } else {
                view.showError("User is already logged in")
            }
        } else {
            val username = view.getEmail()
            val password = view.getPassword()
            val isUsernameValid = username.isNotEmpty()
            val isPasswordValid = password.isNotEmpty()
            // Loading is shown and a request made only when both fields are non-empty; otherwise
            // the flow ends with the field errors below.
            if (isUsernameValid && isPasswordValid) {
                view.showLoading()
                accessPresenter.loginWithEmailAndPassword(username, password)
            }
            // Runs on success too, where it shows nothing because both flags are true.
            showFieldErrors(isUsernameValid, isPasswordValid)
        }
    }

    fun register() {
        registering = true
        // The default-domain check comes first, so the custom access setting is consulted only for
        // other domains.
        if (view.isDefaultDomain()) {
            // register via webview
            view.showLoading()
            val activity = navigator.activity
            val domain = activity.getString(R.string.default_domain)
            // The register URL is built by formatting the string resource with the default domain
            // as its argument.
            val url = activity.getString(velrato.virtuagym.client.android.R.string.web_page_register_url, domain)
            val title = activity.getString(velrato.virtuagym.client.android.R.string.register_title)
            val intent = WebPageActivity.createIntent(activity, url, title)
            // Starts the web page for result with request code 20 and no options.
            navigator.startActivityForResult(intent, 20, null)
        } else {
            if (view.isCustomAccessEnabled()) {
                // Loading is shown before leaving for the custom registration activity, and
                // nothing in this method hides it again.
                view.showLoading()
                val customRegistrationActivityIntent = Intent(navigator.activity, CmaCustomRegistrationActivity::class.java)
                navigator.startActivityWithTransition(customRegistrationActivityIntent, ActivityTransition.PUSH_IN_FROM_RIGHT)
            } else {
                // Same validation as the non-SSO login path, but the credentials go to
                // signUpWithEmail instead.
                val username = view.getEmail()
                val password = view.getPassword()
                val isUsernameValid = username.isNotEmpty()
                val isPasswordValid = password.isNotEmpty()
                if (isUsernameValid && isPasswordValid) {
                    view.showLoading()
                    accessPresenter.signUpWithEmail(username, password)
                }
                showFieldErrors(isUsernameValid, isPasswordValid)
            }
        }
    }

    // The agreement text links, in the order the span generator takes them: club privacy statement,
    // privacy statement, terms and conditions.
    fun trackAgreementClicked() = navigator.openClubPrivacyStatement()

    fun trackCodeOfConductClicked() = navigator.openPrivacyStatement()

    fun trackPrivacyPolicyClicked() = navigator.openTermsAndConditions()

    fun onRegisterClicked() = register()

    /** Opens the password reset page for result 19, which the screen answers with the account unlocked dialog. */
    fun onForgotPasswordClicked() {
        val activity = navigator.activity
        val url = activity.getString(velrato.virtuagym.client.android.R.string.password_reset_url)
        val title = activity.getString(R.string.password_reset_title)
        navigator.startActivityForResult(WebPageActivity.createIntent(activity, url, title), 19, null)
    }

    fun onDevSettingsClicked() = navigator.openDevSettings()

    /** Exchanges the SSO authorization code for tokens; the callback then logs in with VG OAuth. */
    fun onVgSsoAuthorizationResult(response: AuthorizationResponse?, exception: AuthorizationException?, authService: AuthorizationService) {
        if (response != null) {
            // The callback gets this presenter so it can reach its context, accessPresenter and
            // view once the token request finishes.
            authService.performTokenRequest(response.createTokenExchangeRequest(), CmaAccessPresenterVgSsoAuthorizationCallback(this, authService))
        } else {
            // If the exception is also null, Kotlin string concatenation produces "authorization
            // failed: null".
            view.showError("authorization failed: " + exception?.message)
        }
    }
}
