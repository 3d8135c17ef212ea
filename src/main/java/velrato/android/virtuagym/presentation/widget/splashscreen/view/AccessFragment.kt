/*
 * Shows a login and sign-up screen body that switches between a row of buttons and an e-mail and
 * password form, and can also run an OAuth authorization-code sign-in. Each switch and each
 * submitted credential pair goes to the host screen through listener. Input flows from the submit
 * button to AccessFragmentPresenter, which answers through the View methods here: loading, field
 * errors, login, signUp and onLoginSuccess. The presenter gets this fragment as its view in
 * onViewCreated, after injection in onCreate. For OAuth, the AuthorizationService kept in
 * ssoAuthService is held from startVgOauthLogin to onActivityResult, where it runs the token
 * exchange, and is disposed when a new sign-in starts or on destroy.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.view

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.splashscreen.presenter.AccessFragmentPresenter
import velrato.android.virtuagym.presentation.widget.splashscreen.presenter.VgSsoTokenResponseCallback
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The body of the access screens: a carousel of titles, subtitles and backgrounds with "log in" and
 * "sign up" buttons; either one opens the e-mail and password form. The screen hears the result through
 * [listener].
 */
class AccessFragment : Fragment(), AccessFragmentPresenter.View {

    /**
     * INITIAL shows the login and sign-up buttons. LOGIN and SIGNUP both show the form and differ
     * only in the submit button's text and in what a submit does.
     */
    enum class AnimationState { INITIAL, LOGIN, SIGNUP }

    /**
     * Implemented by the host screen; every call to it is skipped while listener is null.
     */
    interface Listener {
        fun onEmailLogin(email: String, password: String)
        fun onRegisterRequested(email: String, password: String)
        fun onOauthLoginSuccess()
        fun onAnimationStateChanged(currentState: AnimationState)
    }

    /**
     * Set by the injection in onCreate; reading it earlier throws, and nothing here reads it
     * before then.
     */
    @Inject lateinit var presenter: AccessFragmentPresenter

    var listener: Listener? = null
    var useDefaultContent = true
    /**
     * Carousel content is filled in by the host before startAnimations. Only the first entry of
     * each list is shown; an empty list leaves the text empty and the background unchanged.
     */
    val titles: MutableList<String> = mutableListOf()
    val subtitles: MutableList<String> = mutableListOf()
    val backgrounds: MutableList<Drawable> = mutableListOf()

    /**
     * Kept apart from the views so it stays right even when setState runs without a view; the
     * presenter reads it through getAnimationState.
     */
    private var animationState = AnimationState.INITIAL

    private var ssoAuthService: AuthorizationService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which hands this fragment to the injected presenter.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_access, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From here on the presenter answers through this fragment's View methods.
        presenter.view = this
        view.findViewById<View>(R.id.login_button).setOnClickListener { setState(AnimationState.LOGIN) }
        view.findViewById<View>(R.id.register_button).setOnClickListener { setState(AnimationState.SIGNUP) }
        view.findViewById<View>(R.id.submit_button).setOnClickListener {
            // In sign-up the presenter validates, and the lambda, which reads the fields again
            // when it runs, passes them to the host as a sign-up. In login the presenter gets the
            // fields and decides itself whether to call login.
            if (animationState == AnimationState.SIGNUP) {
                presenter.validateCredentials(email(), password()) { signUp(email(), password()) }
            } else {
                presenter.onLoginClicked(email(), password())
            }
        }
    }

    /** Shows the carousel with the content the screen filled in. */
    fun startAnimations() {
        // Without a view, before onCreateView or after onDestroyView, nothing is shown and the
        // state is not reset.
        val view = view ?: return
        view.findViewById<TextView>(R.id.title).text = titles.firstOrNull()
        view.findViewById<TextView>(R.id.subtitle).text = subtitles.firstOrNull()
        backgrounds.firstOrNull()?.let { view.findViewById<View>(R.id.background).background = it }
        // Ends with the buttons showing, and the host is told INITIAL.
        setState(AnimationState.INITIAL)
    }

    fun returnToInitialState() = setState(AnimationState.INITIAL)

    private fun setState(state: AnimationState) {
        // Stored first, so the state changes even when there is no view to update.
        animationState = state
        val view = view ?: return
        // LOGIN and SIGNUP show the form and hide the buttons; INITIAL does the reverse.
        val form = state != AnimationState.INITIAL
        view.findViewById<View>(R.id.form).visibility = if (form) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.buttons).visibility = if (form) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.submit_button).setText(if (state == AnimationState.SIGNUP) R.string.register_title else R.string.login)
        // Sent after the views change, and only when there is a view.
        listener?.onAnimationStateChanged(state)
    }

    /**
     * requireView throws without a view; these two are read only from the submit handler and its
     * sign-up lambda.
     */
    private fun email() = requireView().findViewById<EditText>(R.id.email).text.toString()

    private fun password() = requireView().findViewById<EditText>(R.id.password).text.toString()

    override fun getAnimationState(): AnimationState = animationState

    override fun showLoading() {
        view?.findViewById<View>(R.id.loading)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.loading)?.visibility = View.GONE
    }

    override fun clearErrors() {
        clearEmailError()
        clearPasswordError()
    }

    override fun clearEmailError() {
        view?.findViewById<EditText>(R.id.email)?.error = null
    }

    override fun clearPasswordError() {
        view?.findViewById<EditText>(R.id.password)?.error = null
    }

    override fun showEmailError(minLength: Int) {
        // Both fields use the same minimum-length message, formatted with the length the presenter
        // passes.
        view?.findViewById<EditText>(R.id.email)?.error = getString(R.string.error_min_length, minLength)
    }

    override fun showPasswordError(minLength: Int) {
        view?.findViewById<EditText>(R.id.password)?.error = getString(R.string.error_min_length, minLength)
    }

    override fun showNoNetworkError() = showError(getString(R.string.error_no_network_connection))

    override fun showError(message: String) {
        // An error also hides the loading indicator, so callers need not hide it first.
        hideLoading()
        view?.findViewById<TextView>(R.id.error)?.text = message
    }

    /**
     * login, signUp and onLoginSuccess are how the presenter hands results out: each forwards to
     * listener and does nothing while it is null.
     */
    override fun login(emailAddress: String, password: String) {
        listener?.onEmailLogin(emailAddress, password)
    }

    override fun signUp(emailAddress: String, password: String) {
        listener?.onRegisterRequested(emailAddress, password)
    }

    override fun onLoginSuccess() {
        listener?.onOauthLoginSuccess()
    }

    /** Opens the VG OAuth sign-in page; the answer comes back in onActivityResult. */
    override fun startVgOauthLogin() {
        // The endpoints, client id and redirect URI come from string resources; the client id
        // comes from another module's R.
        val config = AuthorizationServiceConfiguration(
            Uri.parse(getString(R.string.vg_oauth_authorization_endpoint)),
            Uri.parse(getString(R.string.vg_oauth_token_endpoint)),
        )
        // An authorization-code request (response type "code") for the "profile" scope; the code
        // is exchanged for tokens in onActivityResult.
        val request = AuthorizationRequest.Builder(
            config,
            getString(velrato.android.coaching.R.string.vg_oauth_client_id),
            "code",
            Uri.parse(getString(R.string.vg_oauth_redirect_uri)),
        ).setScope("profile").build()
        val service = AuthorizationService(requireContext())
        // The service of an earlier sign-in is disposed before it is replaced.
        ssoAuthService?.dispose()
        ssoAuthService = service
        // RC_SSO_LOGIN lets onActivityResult pick this result out from others.
        startActivityForResult(service.getAuthorizationRequestIntent(request), RC_SSO_LOGIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val service = ssoAuthService
        // The result is used only when it has this request code and data and a service is still
        // held; otherwise nothing is shown.
        if (requestCode == RC_SSO_LOGIN && data != null && service != null) {
            val response = AuthorizationResponse.fromIntent(data)
            // AuthorizationResponse.fromIntent gives null when the intent holds no authorization
            // response; a generic error is shown then.
            if (response != null) {
                // The service that made the request also runs the token exchange; the callback
                // gets the presenter and that service.
                service.performTokenRequest(response.createTokenExchangeRequest(), VgSsoTokenResponseCallback(presenter, service))
            } else {
                showError(getString(R.string.error_something_wrong_try_again))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the service that may still be held from the last sign-in.
        ssoAuthService?.dispose()
    }

    companion object {
        /**
         * The request code that onActivityResult matches.
         */
        private const val RC_SSO_LOGIN = 35
    }
}
