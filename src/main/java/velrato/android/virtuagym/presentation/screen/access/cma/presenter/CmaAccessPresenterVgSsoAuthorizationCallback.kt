/*
 * Receives the result of the SSO token exchange that CmaAccessPresenter starts. On success it
 * merges the token response into the stored VG OAuth auth state and saves it, then writes the VG
 * OAuth auth type under "profile.authtype" and starts a VG OAuth login through the presenter's
 * AccessPresenter with its progress shown. On failure it shows the error on the presenter's view.
 */
package velrato.android.virtuagym.presentation.screen.access.cma.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

class CmaAccessPresenterVgSsoAuthorizationCallback(private val presenter: CmaAccessPresenter, authService: AuthorizationService) : AuthorizationService.TokenResponseCallback {

    override fun onTokenRequestCompleted(response: TokenResponse?, error: AuthorizationException?) {
        if (response != null) {
            // Get the interactor that handles persistence of the VG OAuth auth state
            val authStateInteractor = VgOauthStatePrefsInteractor.getInstance(presenter.context)
            // Save the response
            val authState: AuthState = authStateInteractor.authState
            // The stored state is read, updated in place and then saved back, so the persisted
            // copy carries the new tokens.
            authState.update(response, error)
            authStateInteractor.saveAuthState(authState)
            // Set the authtype
            VelratoAppBase.prefs.preferences.edit().putString("profile.authtype", VelratoPrefs.vgOAuthType).apply()
            // show loading indicator
            val accessPresenterView = presenter.accessPresenter.view
            accessPresenterView.showProgress()
            // Called only after the auth state is saved and the auth type is written.
            presenter.accessPresenter.loginWithVgOauth(null)
        }
        else {
            presenter.view.showError("authorization failed: " + error!!.message)
        }
    }
}
