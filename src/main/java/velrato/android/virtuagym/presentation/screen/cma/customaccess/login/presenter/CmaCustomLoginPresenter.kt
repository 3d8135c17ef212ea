/*
 * Checks login input on the screen and hands valid credentials to CmaCustomAccessPresenter,
 * serving as that presenter's View. Server-side API errors come back through showErrors and are
 * routed to field errors or a message on this presenter's own View. The view property must be
 * assigned before login, settings or showErrors are used.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter

import androidx.annotation.StringRes
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.api.ApiError
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import javax.inject.Inject

class CmaCustomLoginPresenter @Inject constructor() : ScreenPresenter(), CmaCustomAccessPresenter.View {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var customAccessPresenter: CmaCustomAccessPresenter

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    interface View {
        val email: String
        val password: String
        val settings: AccessPresenter.Settings

        val registrationInfo: CmaCustomRegistrationInfo

        fun showNoNetworkError()
        fun showLoading()
        fun hideLoading()

        fun showErrorMessage(@StringRes resId: Int)

        fun showEmailError()
        fun showPasswordError()
    }

    /**
     * Is lateinit, so touching it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Passes the screen's settings through to the access presenter.
     */
    override val settings: AccessPresenter.Settings
        get() = view.settings

    /**
     * Handles every error in the list, so an email error and a password error in one response both
     * show; several email errors call showEmailError once each.
     */
    override fun showErrors(apiErrors: List<ApiError>) = apiErrors.forEach {
        when (it) {
            ApiError.EMAIL_REQUIRED, ApiError.EMAIL_TOO_SHORT, ApiError.EMAIL_TOO_LONG, ApiError.EMAIL_INVALID -> view.showEmailError()
            ApiError.PASSWORD_REQUIRED, ApiError.PASSWORD_TOO_SHORT, ApiError.PASSWORD_TOO_LONG, ApiError.PASSWORD_INVALID_CHARS -> view.showPasswordError()
            else -> view.showErrorMessage(it.messageId)
        }
    }

    fun login() {
        // Network is checked before showLoading, so offline the user sees only the no-network
        // error.
        if (!networkDetector.isNetworkAvailable) {
            view.showNoNetworkError()
            return
        }

        view.showLoading()

        val email = view.email
        // Uses Android's built-in EMAIL_ADDRESS pattern; an empty string fails.
        if (email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showEmailError()
            return
        }

        val password = view.password
        // Accepts lengths 6 to 30 inclusive: 5 characters is rejected, 6 and 30 pass, 31 is
        // rejected.
        if (password.length < 6 || password.length > 30) {
            view.showPasswordError()
            return
        }

        // Sends the member identifiers from the registration info along with the credentials.
        customAccessPresenter.connectAndLogin(view.email, view.password, view.registrationInfo.identifiers)
    }

    companion object
}
