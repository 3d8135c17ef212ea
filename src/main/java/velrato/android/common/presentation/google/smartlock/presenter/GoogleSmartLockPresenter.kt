/*
 * connect must run first, because it sets the view and builds the credentials client from the
 * view's activity. disconnect, or pause, clears both, so later calls do nothing or report failure.
 * lastCredential is the state shared between reading, saving, the picker's answer and
 * deleteCredential, and each of them overwrites it.
 */
package velrato.android.common.presentation.google.smartlock.presenter

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.api.ResolvableApiException
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Google Smart Lock for passwords: reads stored login credentials (the user may have to pick one
 * in a Google dialog, answered through handleActivityResult) and saves or deletes them after a
 * login.
 */
class GoogleSmartLockPresenter @Inject constructor() : Presenter() {

    /**
     * Listeners read this field when their task ends, so after a disconnect their results are
     * dropped.
     */
    private var view: GoogleSmartLockView? = null
    /**
     * When this is null, requestCredentials fails at once and saveCredential does nothing.
     */
    private var client: CredentialsClient? = null
    /**
     * Holds the credential that deleteCredential will remove. A read that finds nothing sets it to
     * null.
     */
    private var lastCredential: Credential? = null

    fun connect(view: GoogleSmartLockView) {
        this.view = view
        client = Credentials.getClient(view.getActivity())
    }

    fun setView(view: GoogleSmartLockView) = connect(view)

    fun disconnect() {
        view = null
        client = null
    }

    fun pause() = disconnect()

    /** Asks for a stored password credential; the view gets onCredentialRetrieved or onSmartLockFailed. */
    fun requestCredentials() {
        val client = client
        if (client == null) {
            view?.onSmartLockFailed()
            return
        }
        val request = CredentialRequest.Builder().setPasswordLoginSupported(true).build()
        // The view is read when the task ends, not when the request starts, so disconnecting in
        // between discards the result.
        client.request(request).addOnCompleteListener { task ->
            val view = view ?: return@addOnCompleteListener
            if (task.isSuccessful) {
                val credential = task.result?.credential
                lastCredential = credential
                if (credential != null) view.onCredentialRetrieved(credential) else view.onSmartLockFailed()
            } else {
                val exception = task.exception
                // A resolvable failure opens Google's picker, and its answer arrives later in
                // handleActivityResult under REQUEST_CODE_READ. No view callback runs yet.
                if (exception is ResolvableApiException) {
                    try {
                        exception.startResolutionForResult(view.getActivity(), REQUEST_CODE_READ)
                    } catch (e: Exception) {
                        Logger.recordException(e)
                        view.onSmartLockFailed()
                    }
                } else {
                    view.onSmartLockFailed()
                }
            }
        }
    }

    fun retrieveCredentials() = requestCredentials()

    fun saveCredential(email: String, password: String) {
        val client = client ?: return
        val credential = Credential.Builder(email).setPassword(password).build()
        // This is set before the save's outcome is known, so deleteCredential can remove it
        // whether or not the save succeeds.
        lastCredential = credential
        client.save(credential).addOnCompleteListener { task ->
            val exception = task.exception
            // Only a resolvable failure is acted on, by asking the user to confirm the save.
            // Successes and other failures are ignored.
            if (!task.isSuccessful && exception is ResolvableApiException) {
                val activity = view?.getActivity() ?: return@addOnCompleteListener
                try {
                    exception.startResolutionForResult(activity, REQUEST_CODE_SAVE)
                } catch (e: Exception) {
                    Logger.recordException(e)
                }
            }
        }
    }

    /** Removes the credential last read or saved (after it turned out to be wrong). */
    fun deleteCredential() {
        val credential = lastCredential ?: return
        client?.delete(credential)
        // The field is cleared even when no client was connected and delete was skipped, so a
        // second call does nothing.
        lastCredential = null
    }

    /** Answer of the Google credential picker started by requestCredentials. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Answers under REQUEST_CODE_SAVE, like any other code, are ignored.
        if (requestCode != REQUEST_CODE_READ) return
        // Without a view, lastCredential keeps its earlier value.
        val view = view ?: return
        // Any result other than RESULT_OK, or a missing extra, yields null and so leads to
        // onSmartLockFailed.
        val credential: Credential? = if (resultCode == Activity.RESULT_OK) data?.getParcelableExtra(Credential.EXTRA_KEY) else null
        lastCredential = credential
        if (credential != null) view.onCredentialRetrieved(credential) else view.onSmartLockFailed()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = handleActivityResult(requestCode, resultCode, data)

    companion object {
        // These are the request codes passed to startResolutionForResult.
        const val REQUEST_CODE_READ = 4201
        const val REQUEST_CODE_SAVE = 4202
    }
}
