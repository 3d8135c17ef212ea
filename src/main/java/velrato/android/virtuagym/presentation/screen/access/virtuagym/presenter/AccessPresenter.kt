/*
 * Drives the login and sign-up screen: it sends email, OAuth and sign-up requests through the
 * access model, turns each AccessResponse into a view state, and on success refreshes the push
 * token and queues a login sync. Navigation is not started by the login calls themselves but by
 * the sync-finished subscription made in start, which the Listener can defer. Rx subscriptions
 * collect in one composite that unsubscribe clears, while coroutine work runs in presenterScope.
 * Smart lock saves credentials after a success and, after a failed manual login, retrieves stored
 * ones to try again. view and settings must be assigned before start or any request.
 */
package velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingWorkPolicy

import com.belvevia.certificatetransparency.subscribeSafely
import com.google.android.gms.auth.api.credentials.Credential

import app.db.sql.CommonUtils

import velrato.android.coaching.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceListJsonModel
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import velrato.android.logging.Logger
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.model.AccessModel
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity

import javax.inject.Inject

import kotlinx.coroutines.launch

import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class AccessPresenter @Inject constructor() : Presenter(), GoogleSmartLockView {

    /**
     * Collects the sync bus listeners from start and every login, sign-up and token request, so a
     * single clear ends them together.
     */
    val subscriptions = CompositeSubscription()
    /**
     * Set by the email login and sign-up entry points and read after success to save credentials;
     * nothing here resets them, so they keep the values of the last email attempt.
     */
    var pendingEmail: String = ""
    var pendingPassword: String = ""

    /**
     * Both lateinit fields must be assigned before start, unsubscribe or any request, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: View
    lateinit var settings: Settings

    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var sessionHandler: SessionHandler

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var accessModel: AccessModel
    @Inject lateinit var deviceRegistrationDataMapper: DeviceRegistrationDataMapper
    @Inject lateinit var googleSmartLockPresenter: GoogleSmartLockPresenter

    /**
     * When set, it decides when navigation runs after the sync finishes; when null, navigation
     * runs at once.
     */
    var listener: Listener? = null
    /**
     * Set true only by a successful sign-up and passed to onboarding as an intent extra.
     */
    var isNewlyRegisteredUser = false
    /**
     * True while a login started from retrieved smart lock credentials is pending, so its failure
     * does not trigger another retrieval; only the failure path of handleAccessResponse clears it.
     */
    private var isCredentialLogin = false

    /**
     * Each call adds another pair of sync bus subscriptions, so calls should alternate with
     * unsubscribe.
     */
    fun start() {
        if (settings.isAutoPreloadEnabled) {
            presenterScope.launch {
                accessModel.preload()
            }
        }
        val syncFinishedSubscription =
                syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
                    override fun onSyncFinished() {
                        // The listener receives the navigation as a block, so it can finish its
                        // own work before the screen is left.
                        if (listener != null) {
                            listener!!.executeAfterSync {
                                navigateAfterAccess()
                            }
                        } else {
                            navigateAfterAccess()
                        }
                    }
                })
        subscriptions.add(syncFinishedSubscription)

        val syncErrorSubscription = syncBus.subscribeHttpError(object : Action1<HttpError> {
            override fun call(e: HttpError?) {
                val message = e?.errorMessage ?: ""
                // The view updates run in the same coroutine after the session clear, so the error
                // shows only once the session is cleared.
                presenterScope.launch {
                    sessionHandler.clearSession()
                    view.hideProgress()
                    view.showError(message)
                }
            }
        })
        subscriptions.add(syncErrorSubscription)

        // Coach accounts skip the login form and navigate right away, without waiting for a sync.
        if (userDetails.isCoachAccount) {
            navigateAfterAccess()
        }

        analyticsInteractor.trackScreen(AnalyticsScreen.FITNESS_ACCESS)
    }

    fun unsubscribe() {
        // Clearing the composite also ends every request subscription added by the login and
        // signup methods, and leaves it usable for the next start.
        subscriptions.clear()

        if (settings.smartLockEnabled) {
            googleSmartLockPresenter.disconnect()
        }
    }

    /**
     * Unlike requestEmailAccess, this checks connectivity first; it passes true as the option flag
     * and routes the response to SignupEmailResponseAction instead of the login handler.
     */
    fun signUpWithEmail(email: String, password: String) {
        if (!networkDetector.isConnected) {
            view.showNoNetwork()
            return
        }

        pendingEmail = email
        pendingPassword = password
        view.showSignupProgress()
        val single = accessModel.emailAccessRequester.signInWithOption(email, password, true)
        val subscription = single.subscribeSafely(SignupEmailResponseAction())
        subscriptions.add(subscription)
    }

    /**
     * Does no connectivity check and leaves the pending credentials untouched; deviceToDeactivate
     * is forwarded as given and may be null.
     */
    fun requestEmailAccess(email: String, password: String, deviceToDeactivate: String?) {
        view.showProgress()
        val single = accessModel.emailAccessRequester.signIn(email, password, deviceToDeactivate)
        val subscription = single.subscribeSafely(LoginEmailResponseAction())
        subscriptions.add(subscription)
    }

    /**
     * The response takes the same handleAccessResponse path as an email login, including the
     * credential save when pendingEmail is non-empty.
     */
    fun loginWithVgOauth(token: String?) {
        view.showProgress()
        presenterScope.launch {
            val response = accessModel.vgOauthAccessRequester.requestAccess(token)
            handleAccessResponse(response)
        }
    }


    fun loginWithEmailAndPassword(email: String, password: String, deviceToDeactivate: String? = null) {
        if (networkDetector.isConnected) {
            pendingEmail = email
            pendingPassword = password
            // Test accounts are linked to the build's fixed club id
            if (view.isTestAccount(email, password)) {
                // The club id preference is written only while no test account is stored, and any
                // non-test login removes it again.
                if (!VelratoAppBase.prefs.hasTestAccount()) {
                    CommonUtils.putLongPreference(VelratoAppBase.prefs.preferences, "test_account_club_id",
                            BuildFlavourConfig.versionCode.toLong())
                }
            } else {
                CommonUtils.removePreference(VelratoAppBase.prefs.preferences, "test_account_club_id")
            }
            requestEmailAccess(email, password, deviceToDeactivate)
        } else {
            view.showNoNetwork()
        }
    }

    /**
     * Example: a success with empty clubIds clears the session and shows request submitted; a
     * success with clubs tracks the login, queues the sync and saves credentials. On failure the
     * checks run in order: device limit flag, non-empty limited device list, unauthorized, then
     * the server message; a null response means no server answer at all.
     */
    private fun handleAccessResponse(response: AccessResponse?) {
        if (response != null && response.isSuccess) {
            // A successful response is expected to carry a user; a null user throws here.
            val user = response.user!!

            if (clubIsNotActive(user)) {
                presenterScope.launch {
                    sessionHandler.clearSession()
                    view.hideProgress()
                    view.showRequestSubmitted()
                }
            } else {
                val parameters = AnalyticsParameterBuilder()
                parameters.addParameter(AnalyticsParameterEvent.METHOD, "email")

                analyticsInteractor.trackActionWithParameters(
                        AnalyticsEvent.ACTION_LOGIN_SUCCESSFUL,
                        parameters)

                onAccessGranted()

                val emailAvailable = pendingEmail.isNotEmpty()
                // Saving is skipped when no email was entered on this screen.
                if (emailAvailable) {
                    saveCredentials(pendingEmail, pendingPassword)
                }
            }
        } else {
            view.hideProgress()
            // Progress hides at once while the session clear runs in the coroutine.
            presenterScope.launch {
                sessionHandler.clearSession()
            }

            if (response != null) {
                Logger.recordException(AccessException(response.errorMessage))
                if (response.isDeviceLimit) {
                    view.showUnknownError()
                } else {
                    // Can not login, show a list of devices to be deactivated
                    if (response.limitedDeviceResult != null && response.limitedDeviceResult.deviceList != null
                            && response.limitedDeviceResult.deviceList.devices.size > 0) {

                        val message = response.errorMessage
                        // The check above already proved the list non-null.
                        val devices = response.limitedDeviceResult.deviceList!!
                        view.showLimitedDevices(message, devices)
                    } else if (response.isUnauthorized) { // unauthorized
                        view.showInactiveAccount()
                    } else {
                        view.showError(response.errorMessage)
                    }
                }
            } else {
                // Can not login, global network issue
                view.showConnectionError()
            }

            // After a failed login that did not use retrieved credentials, with smart lock enabled,
            // stored credentials are fetched, which can start another email login through
            // onCredentialRetrieved.
            val isSmartLockEnabled = settings.smartLockEnabled
            if (isSmartLockEnabled && !isCredentialLogin) {
                googleSmartLockPresenter.retrieveCredentials()
            }
            // Reset on every failure so the next failed manual login can retrieve credentials
            // again.
            isCredentialLogin = false
        }
    }

    /**
     * Without a stored credential there is nothing to log in with, so no login sync is started
     * and the user stays on the screen to log in manually.
     */
    override fun onSmartLockFailed() {
    }

    /**
     * A null credential or one without a password is ignored. The flag is set before the login so
     * that a stored credential which fails does not trigger yet another retrieval.
     */
    override fun onCredentialRetrieved(credential: Credential?) {
        credential?.let { googleCredentials ->
            googleCredentials.password?.let { password ->
                val email = googleCredentials.id

                isCredentialLogin = true
                loginWithEmailAndPassword(email, password)
            }
        }
    }

    /**
     * A user with no club ids counts as not active, which leads to the request-submitted state.
     */
    private fun clubIsNotActive(user: User) = user.clubIds.isEmpty()

    fun onAccessGranted() {
        // The login sync is queued with REPLACE, so a repeated grant replaces any pending login
        // sync rather than queueing a second one. A failed token refresh does not hold it up.
        val subscription = deviceRegistrationDataMapper.refreshToken().onErrorReturn { null }.subscribeSafely {
            syncWorkerManager.appendSync(FitnessSyncWorkerType.LOGIN_SYNC.type, ExistingWorkPolicy.REPLACE)
        }
        subscriptions.add(subscription)
    }

    /**
     * Non-fitness clubs go straight home; others open onboarding with the new-user flag, with
     * CLEAR_TOP removing activities above it.
     */
    fun navigateAfterAccess() {
        view.hideProgress()
        if (clubFeatures.isNonFitness()) {
            navigator.navigateToHome()
        } else {
            val isNewlyRegisteredUser = isNewlyRegisteredUser
            val intent = Intent(navigator.activity, FitnessOnboardingActivity::class.java)
            intent.putExtra("extra_is_newly_registered_user", isNewlyRegisteredUser)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
            navigator.activity.startActivity(intent)
            navigator.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        }
    }

    /**
     * Supplies the smart lock presenter with the view's activity, which may be null.
     */
    override fun getActivity(): FragmentActivity? {
        return view.activity
    }

    /**
     * Only writes when saving is enabled, regardless of the auto-login flag.
     */
    fun saveCredentials(email: String, password: String) {
        if (settings.isGoogleSmartLockSavingEnabled) {
            googleSmartLockPresenter.saveCredential(email, password)
        }
    }

    inner class LoginEmailResponseAction : Action1<AccessResponse?> {
        override fun call(response: AccessResponse?) {
            handleAccessResponse(response)
        }
    }

    inner class SignupEmailResponseAction : Action1<AccessResponse?> {
        override fun call(response: AccessResponse?) {
            if (response == null) {
                view.hideProgress()
                view.showConnectionError()
            } else {
                view.hideProgress()
                // The exception is recorded for every non-null response, successful or not.
                Logger.recordException(SignupException(response.errorMessage))
                if (response.isSuccess) {
                    isNewlyRegisteredUser = true
                    val parameters = AnalyticsParameterBuilder()
                    parameters.addParameter(AnalyticsParameterEvent.METHOD, "email")

                    analyticsInteractor.trackActionWithParameters(
                            AnalyticsEvent.ACTION_SIGNUP_SUCCESSFUL,
                            parameters)
                    saveCredentials(pendingEmail, pendingPassword)
                    // The sign-up progress gives way to the regular progress while the token
                    // refresh and login sync run.
                    view.showProgress()
                    onAccessGranted()
                } else {
                    if (response.isAlreadyInUse) {
                        view.showEmailTaken()
                    } else {
                        view.showError(response.errorMessage)
                    }
                }
            }
        }

        inner class SignupException(message: String) : Exception(message)
    }

    inner class AccessException(message: String) : Exception(message)

    /**
     * All flags default to false, so smart lock stays off unless a flag is set.
     */
    class Settings(
            var isAutoPreloadEnabled: Boolean = false,
            var isGoogleSmartLockSavingEnabled: Boolean = false,
            var isGoogleSmartLockAutoLoginEnabled: Boolean = false) {

        /**
         * Computed once from the constructor values; e.g. Settings(false, true, false) gives true
         * and stays true even if saving is later switched off.
         */
        var smartLockEnabled: Boolean = isGoogleSmartLockAutoLoginEnabled || isGoogleSmartLockSavingEnabled
            private set

        companion object {

            /**
             * Process-wide defaults read at build time, so a change affects only Settings built
             * afterwards.
             */
            var autoPreloadDefault: Boolean = false
            var smartLockSavingDefault: Boolean = false
            var smartLockAutoLoginDefault: Boolean = false

            /**
             * One shared Builder; it keeps no state of its own.
             */
            val builder = Builder()
        }

        class Builder {

            fun build(): Settings {
                return Settings(autoPreloadDefault, smartLockSavingDefault,
                        smartLockAutoLoginDefault)
            }
        }
    }

    /**
     * The screen implements this; activity also feeds getActivity for smart lock.
     */
    interface View {
        val activity: FragmentActivity?

        val settings: Settings

        val isSignupEnabled: Boolean

        val message: String

        fun isTestAccount(email: String?, password: String?): Boolean

        fun showError(message: String?)

        fun showEmailTaken()

        fun showLimitedDevices(message: String, devices: LimitedDeviceListJsonModel)

        fun showInstallAvailableForSwap(devices: InstallAvailableForSwapJsonModel)

        fun showConnectionError()

        fun showUnknownError()

        fun showInactiveAccount()

        fun showRequestSubmitted()

        fun dismissKeyboard()

        fun showMessage(message: String)

        fun showNoNetwork()

        fun showProgress()

        fun showSignupProgress()

        fun hideProgress()

        fun showSignupScreen()
    }

    /**
     * Lets the host run the navigation block at a time it chooses after the sync.
     */
    interface Listener {
        fun executeAfterSync(afterSyncAction: () -> Unit)
    }
}
