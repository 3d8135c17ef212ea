/*
 * Runs the login screen's checks before any credentials reach the view. onLoginClicked reads a
 * preference flag: when it is set, it starts the VG OAuth flow unless the stored auth state is
 * already authorized; otherwise validateCredentials checks connectivity and field lengths and runs
 * its success callback, which here calls view.login. Injection must fill navigator,
 * networkDetector and context, and view must be assigned, before either method runs.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.presenter

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.Presenter
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment
import javax.inject.Inject

class AccessFragmentPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var context: Context

    lateinit var view: View

    /**
     * Calls onSuccess only when the device is connected and both fields pass; with no network it
     * returns at once, so any field errors already shown are neither shown nor cleared.
     */
    fun validateCredentials(emailAddress: String, password: String, onSuccess: () -> Unit) {
        if (!networkDetector.isConnected()) {
            view.showNoNetworkError()
            return
        }

        // Both the e-mail address and the password need at least 6 characters.
        val isValidEmail = emailAddress.length >= 6
        val isValidPassword = password.length >= 6

        if (isValidEmail && isValidPassword) {
            view.clearErrors()
            view.showLoading()
            onSuccess.invoke()
        } else {
            // Each field's error is set or cleared on its own, so a 10-character e-mail with a
            // 4-character password clears the e-mail error and shows the password error with a
            // minimum of 6.
            if (!isValidEmail) {
                view.showEmailError(6)
            } else {
                view.clearEmailError()
            }
            if (!isValidPassword) {
                view.showPasswordError(6)
            } else {
                view.clearPasswordError()
            }
        }
    }

    fun onLoginClicked(emailAddress: String, password: String) {

        // The flag defaults to false, so unless the preference is stored as true the credential
        // path runs.
        val shouldUseVgSso = VelratoAppBase.prefs.getBooleanWithDefault("dev.force_vg_oauth_authentication", false)

        if (shouldUseVgSso) {
            val authInteractor = VgOauthStatePrefsInteractor.getInstance(context)
            if (!authInteractor.authState.isAuthorized()) {
                view.startVgOauthLogin()
            } else {
                view.showError("User is already logged in")
            }
        } else {
            // The lambda defers view.login until validation has shown the loading state.
            validateCredentials(emailAddress, password) {
                view.login(emailAddress, password)
            }
        }
    }

    interface View {

        fun showLoading()

        fun clearErrors()

        fun clearEmailError()

        fun clearPasswordError()

        fun login(emailAddress: String, password: String)

        fun signUp(emailAddress: String, password: String)

        fun showEmailError(minLength: Int)

        fun showPasswordError(minLength: Int)

        fun showNoNetworkError()

        fun hideLoading()

        fun getAnimationState(): AccessFragment.AnimationState

        fun startVgOauthLogin()

        fun onLoginSuccess()

        fun showError(message: String)
    }

    companion object
}
