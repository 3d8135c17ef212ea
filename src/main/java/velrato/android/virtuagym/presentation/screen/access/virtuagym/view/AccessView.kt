/*
 * Shows, in a hosting activity, the dialogs an AccessPresenter asks for: progress, errors,
 * messages and the device-limit picker. fragmentActivity and dialogFactory must be assigned first;
 * setup then links presenter and view both ways, shows a pending logged-out message once, and may
 * start Google Smart Lock. Error methods go through showError, which closes the loading dialog
 * before showing the error. One loading dialog is tracked at a time in progressDialog. Picking a
 * device in the limit dialog retries the email login with the presenter's pending credentials and
 * that install's guid.
 */
package velrato.android.virtuagym.presentation.screen.access.virtuagym.view

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceListJsonModel
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.widget.dialog.limiteddevicelogin.LimitedDeviceItemPickerDialog
import velrato.virtuagym.client.android.R

/**
 * The dialog side of the access screens: binds an AccessPresenter to the activity it was created for and
 * shows the presenter's progress, errors and device-limit choices there.
 */
class AccessView : AccessPresenter.View {
    /**
     * Must be set before setup or any dialog method runs; the screen's strings, intent, focus and
     * input service all come from it, and lateinit access before assignment throws.
     */
    lateinit var fragmentActivity: FragmentActivity
    /**
     * Builds every dialog shown here, so it must also be set before setup.
     */
    lateinit var dialogFactory: DialogFactory
    lateinit var accentColor: AccentColor
    lateinit var presenter: AccessPresenter
    override lateinit var settings: AccessPresenter.Settings
    /**
     * The loading dialog on screen, or null; each new progress message replaces it.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * The view and settings are linked into the presenter before anything else, so presenter
     * callbacks caused by the Smart Lock calls below already find them.
     */
    fun setup(presenter: AccessPresenter, settings: AccessPresenter.Settings) {
        this.presenter = presenter
        this.settings = settings
        presenter.view = this
        presenter.settings = settings
        // A blank or missing logged-out message shows no dialog.
        if (message.isNotBlank()) {
            // The text is read from the intent extra through the message property.
            dialogFactory.createMessageDialogWithTitle(fragmentActivity.getString(R.string.logged_out), message).show()
            fragmentActivity.intent.removeExtra("extra_logged_message") // shown once, not again when the screen is recreated
        }
        // Credentials are requested only after connect, and only when auto login is enabled as
        // well as Smart Lock.
        if (settings.smartLockEnabled) {
            presenter.googleSmartLockPresenter.connect(presenter)
            if (settings.isGoogleSmartLockAutoLoginEnabled) {
                presenter.googleSmartLockPresenter.requestCredentials()
            }
        }
    }

    /**
     * Same as setup.
     */
    fun bind(presenter: AccessPresenter, settings: AccessPresenter.Settings) = setup(presenter, settings)

    override val activity: FragmentActivity?
        get() = fragmentActivity

    override val isSignupEnabled: Boolean
        get() = true

    /**
     * Never null: a missing extra becomes an empty string.
     */
    override val message: String
        get() = fragmentActivity.intent.getStringExtra("extra_logged_message") ?: ""

    /**
     * This view treats no email and password pair as a test account.
     */
    override fun isTestAccount(email: String?, password: String?): Boolean = false

    /**
     * Any progress dialog is closed first so the error is not left behind it. A null message gives
     * an empty body under the login error title.
     */
    override fun showError(message: String?) {
        hideProgress()
        dialogFactory.createMessageDialogWithTitle(fragmentActivity.getString(R.string.signuplogin_login_error), message ?: "").show()
    }

    /**
     * Goes through showError, so the loading dialog is closed too.
     */
    override fun showEmailTaken() = showError(fragmentActivity.getString(R.string.api_response_email_in_use))

    /**
     * Each tap on an install in the picker retries the login through showInstallAvailableForSwap.
     */
    override fun showLimitedDevices(message: String, devices: LimitedDeviceListJsonModel) {
        LimitedDeviceItemPickerDialog(fragmentActivity, message, devices, object : LimitedDeviceItemPickerDialog.OnListItemClickedListener {
            override fun onItemClicked(install: InstallAvailableForSwapJsonModel) = showInstallAvailableForSwap(install)
        }).show()
    }

    /** Logs in again with the pending credentials, deactivating the chosen install. */
    override fun showInstallAvailableForSwap(devices: InstallAvailableForSwapJsonModel) {
        // Uses the email and password the presenter keeps as pending, plus the guid of the picked
        // install.
        presenter.requestEmailAccess(presenter.pendingEmail, presenter.pendingPassword, devices.installGuid)
    }

    override fun showConnectionError() = showError(fragmentActivity.getString(R.string.signuplogin_error_network_message))

    override fun showUnknownError() = showError(fragmentActivity.getString(R.string.api_response_unexpected_error))

    override fun showInactiveAccount() = showError(fragmentActivity.getString(R.string.signuplogin_login_error_message))

    override fun showRequestSubmitted() = showMessage(fragmentActivity.getString(R.string.signuplogin_success))

    override fun dismissKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        val focus = fragmentActivity.currentFocus ?: return
        (fragmentActivity.getSystemService(FragmentActivity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /**
     * Unlike showError, this leaves any loading dialog open.
     */
    override fun showMessage(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    override fun showNoNetwork() = showError(fragmentActivity.getString(R.string.error_no_network_connection))

    override fun showProgress() = showProgressMessage(fragmentActivity.getString(R.string.signuplogin_logging_in))

    override fun showSignupProgress() = showProgressMessage(fragmentActivity.getString(R.string.signuplogin_registering))

    /**
     * The keyboard is hidden and the earlier dialog dismissed before the new one is stored, so the
     * field never holds a dialog that is no longer tracked.
     */
    private fun showProgressMessage(text: String) {
        dismissKeyboard()
        hideProgress()
        progressDialog = dialogFactory.createLoadingDialog(text).also { it.show() }
    }

    /**
     * Does nothing when no dialog is open. Clearing the field keeps a later call from dismissing
     * the same dialog again.
     */
    override fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /** The sign-up form belongs to the screen itself; here only the progress of the previous step is closed. */
    override fun showSignupScreen() = hideProgress()

    // Forms the club-connect flow (CmaCustomAccessPresenter and its subscribers) uses.
    fun hideLoading() = hideProgress()

    fun showErrorMessage(message: String?) = showError(message)

    /**
     * Shows the same unexpected-error text as showUnknownError, not the device list.
     */
    fun showDeviceLimitError() = showError(fragmentActivity.getString(R.string.api_response_unexpected_error))

    /**
     * Shows the same dialog as showInactiveAccount.
     */
    fun showUnauthorizedError() = showInactiveAccount()
}
