/*
 * Runs the coaching login screen: it signs a user in with an email and password, typed in or
 * supplied by Google Smart Lock, then waits for a login sync before deciding whether the user may
 * enter coach access. A successful access response schedules the login sync. The sync bus then
 * reports completion or an HTTP error through the inner action classes, which only receive events
 * once subscribeToOnSyncFinished and subscribeToOnSyncError have been called. Failures drop the
 * session or discard the Smart Lock credential and show an error through the shared companion
 * helper. The sign-in request and both sync listeners are collected in one composite subscription.
 */
package velrato.android.virtuagym.presentation.screen.coach.access.presenter

import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingWorkPolicy

import com.belvevia.certificatetransparency.subscribeSafely
import com.google.android.gms.auth.api.credentials.Credential

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.access.email.EmailAccessRequester
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.coaching.R
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.preload.FitnessPreloader
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class CoachingAccessPresenter @Inject constructor() : Presenter(), GoogleSmartLockView {

    interface View {
        fun getActivity(): FragmentActivity
        fun showLoginError(title: String, message: String)
        fun showCoachAccess()
        fun hideProgress()
        fun showProgress(message: String, accentColor: AccentColor)
        fun getMessage(): String?
        fun isSmartLockAvailable(): Boolean
    }

    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var googleSmartLockPresenter: GoogleSmartLockPresenter
    @Inject lateinit var sessionHandler: SessionHandler
    @Inject lateinit var preloader: FitnessPreloader
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var emailAccessRequester: EmailAccessRequester
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var accentColor: AccentColor

    /**
     * Set by the screen; the response and sync handlers all call it, so it must be assigned before
     * a login starts or they throw UninitializedPropertyAccessException.
     */
    lateinit var view: View
    /**
     * Holds every sign-in request and sync-bus listener added by this presenter, so they share a
     * single lifetime.
     */
    val subscriptions = CompositeSubscription()

    fun startLoginSync() {
        // Passes REPLACE so a repeated login asks for any pending login sync to be replaced rather
        // than kept alongside it.
        syncWorkerManager.appendSync(FitnessSyncWorkerType.LOGIN_SYNC.type, ExistingWorkPolicy.REPLACE)
    }

    override fun getActivity(): FragmentActivity {
        return view.getActivity()
    }

    override fun onCredentialRetrieved(credential: Credential) {
        val email = credential.id
        val password = credential.password
        // Credentials stored without a password are ignored, so no progress is shown and no login
        // starts for them.
        if (password != null) {
            loginWithEmail(email, password)
        }
    }

    override fun onSmartLockFailed() {
        // Without a stored credential there is nothing to log in with, so no login sync is started
        // and the user stays on the screen to log in manually.
        view.hideProgress()
    }

    fun subscribeToOnSyncFinished() {
        subscriptions.add(syncBus.subscribeSyncFinished(SyncFinishedAction()))
    }

    fun subscribeToOnSyncError() {
        subscriptions.add(syncBus.subscribeHttpError(SyncErrorAction()))
    }

    /**
     * Reached through SyncFinishedAction once the login sync completes, so coach-club data on
     * userDetails is expected to be loaded by then.
     */
    fun onLoggedIn() {
        view.hideProgress()

        if (userDetails.hasCoachClubs()) {
            view.showCoachAccess()
        } else {
            // Users without a coach club are logged out again
            scope.launch {
                sessionHandler.dropSession()
                view.hideProgress()
                showLoginError(
                    this@CoachingAccessPresenter,
                    resourceRetriever.getString(velrato.virtuagym.client.android.R.string.no_coach_error)
                )
            }
        }
    }

    /**
     * Inner so it can call onLoggedIn on the presenter that subscribed it.
     */
    inner class SyncFinishedAction : OnSyncFinishedAction() {

        override fun onSyncFinished() {
            onLoggedIn()
        }
    }

    inner class SyncErrorAction : Action1<HttpError> {
        /**
         * The error may be null, in which case the dialog shows only the title with an empty
         * message.
         */
        override fun call(error: HttpError?) {
            scope.launch {
                // The session is dropped before the error is shown, so a failed sync never leaves
                // the user half logged in.
                sessionHandler.dropSession()
                val errorMessage = error?.errorMessage ?: ""

                view.hideProgress()
                showLoginError(this@CoachingAccessPresenter, errorMessage)
            }
        }
    }

    /**
     * Runs the base handling first, which starts the sync or shows the error, then on success only
     * adds login analytics and offers the credentials to Smart Lock; email and password are kept
     * solely for that save.
     */
    inner class LoginEmailResponseAction(
        private val email: String,
        private val password: String
    ) :
        AccessResponseAction() {

        override fun call(response: AccessResponse?) {
            super.call(response)
            if (response != null && response.isSuccess) {
                val parameters = AnalyticsParameterBuilder()
                parameters.addParameter(AnalyticsParameterEvent.METHOD, "email")
                analyticsInteractor.trackActionWithParameters(
                    AnalyticsEvent.ACTION_LOGIN_SUCCESSFUL,
                    parameters
                )

                if (view.isSmartLockAvailable()) {
                    googleSmartLockPresenter.saveCredential(email, password)
                }
            }
        }
    }

    /**
     * Open so the email variant can add success-only steps after calling super.
     */
    open inner class AccessResponseAction : Action1<AccessResponse> {
        override fun call(response: AccessResponse?) {
            if (response != null && response.isSuccess) {
                startLoginSync()
            } else {
                view.hideProgress()
                // Fallback message for when no response was received
                var errorMessage = String.format(
                    Locale.ENGLISH,
                    "%s: %s %s",
                    resourceRetriever.getString(R.string.error),
                    resourceRetriever.getString(R.string.error_server_timeout),
                    resourceRetriever.getString(R.string.try_again_later)
                )

                // A received response replaces the fallback with its own message and logs it;
                // device-limit is checked before unauthorized, so a response flagged as both shows
                // the too-many-failed-logins text.
                if (response != null) {
                    errorMessage = response.errorMessage
                    Logger.recordException(AccessException(errorMessage))
                    if (response.isDeviceLimit) {
                        errorMessage = resourceRetriever.getString(R.string.sync_status_error_too_many_failed_logins)
                    } else if (response.isUnauthorized) {
                        errorMessage = resourceRetriever.getString(R.string.signuplogin_login_error_message)
                    }
                }

                showLoginError(this@CoachingAccessPresenter, errorMessage)

                // A failed login removes the saved Smart Lock credential, so one that was
                // retrieved and rejected is not offered again.
                if (view.isSmartLockAvailable()) {
                    googleSmartLockPresenter.deleteCredential()
                }
            }
        }

        /**
         * Only wraps the server message so the logger records it as an exception.
         */
        inner class AccessException(message: String) : Exception(message)
    }

    fun preload() {
        // Runs in the presenter scope independently of the login flow and its subscriptions.
        scope.launch {
            preloader.preload()
        }
    }

    fun loginWithEmail(email: String, password: String) {
        // Progress shows before the request; it is hidden by a failed response, a sync error or
        // onLoggedIn.
        showLoggingIn()
        subscriptions.add(
            emailAccessRequester
                .signIn(email, password, null)
                .subscribeSafely(LoginEmailResponseAction(email, password))
        )
    }

    fun showLoggingIn() {
        val progressMessage = resourceRetriever.getString(R.string.signuplogin_logging_in)
        view.showProgress(progressMessage, accentColor)
    }

    companion object {
        /**
         * Takes the presenter explicitly so coroutines and inner classes can pass the outer
         * instance; the title is always the login-error string.
         */
        fun showLoginError(presenter: CoachingAccessPresenter, message: String) {
            val title = presenter.resourceRetriever.getString(R.string.signuplogin_login_error)
            presenter.view.showLoginError(
                title,
                message
            )
        }
    }
}
