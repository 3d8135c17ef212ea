/*
 * Handles the result of an AppAuth token request for the presenter. With a response it updates and
 * saves the stored auth state, records the OAuth auth type in shared preferences, then tells the
 * view login succeeded; without one it shows the exception's message as an error.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

class VgSsoTokenResponseCallback(
    private val presenter: AccessFragmentPresenter,
    service: AuthorizationService?
) : AuthorizationService.TokenResponseCallback {

    override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, ex: AuthorizationException?) {
        if (tokenResponse != null) {
            VgOauthStatePrefsInteractor.getInstance(presenter.context).run {
                authState.apply {
                    update(tokenResponse, ex)
                    saveAuthState(this)
                }
            }

            VelratoAppBase.prefs.run {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                sharedPreferences.edit().putString("profile.authtype", VelratoPrefs.VG_OAUTH_TYPE).apply()
            }
            presenter.view.onLoginSuccess()
        } else {
            presenter.view.showError("authorization failed: ${ex!!.message}")
        }
    }
}
