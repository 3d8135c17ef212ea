/*
 * Drives the user-facing flow that connects the app to Google Fit from an Activity.
 * checkPermissionsAndConnect stores the listener and makes sure the runtime location permission is
 * granted, plus activity recognition on Android 10 and later, explaining them in a dialog first.
 * It then calls connect, which opens the Google sign-in screen when scopes are missing. The
 * hosting Activity must forward that screen's result to onActivityResult, which enables or
 * cancels. enableConnection stores the enabled flag in preferences and reports success to the
 * listener.
 */
package velrato.android.virtuagym.domain.googlefit

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Build
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.fitness.Fitness
import app.db.sql.CommonUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import velrato.virtuagym.client.android.R
import rx.functions.Action1
import javax.inject.Inject

class GoogleFitInteractor @Inject constructor() {

    @Inject
    lateinit var googleFit: GoogleFit

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var permissionChecker: PermissionChecker

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var googleFitClient: GoogleFitClient

    /**
     * Only the latest listener passed to checkPermissionsAndConnect is kept; until one is set,
     * callbacks are skipped.
     */
    private var listener: GoogleFitInteractor.Listener? = null

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Results are ignored unless they carry REQUEST_CODE and googleFit reports itself enabled.
        if (googleFit.isEnabled() && requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled sign-in also signs out and turns off Fit and the connection before
                // the listener hears of it.
                disconnect()
                listener?.onConnectionCancelled()
            } else {
                // Any result other than cancelled, including RESULT_OK, enables the connection
                // without checking the granted scopes again.
                enableConnection()
            }
        }
    }

    /**
     * Signs out the current google fit account and disconnects the app from google fit.
     */
    fun disconnect() {
        googleFitClient.disconnect()
        googleFit.disableConnection()
    }

    fun checkPermissionsAndConnect(listener: GoogleFitInteractor.Listener) {
        this.listener = listener

        // Below Android 6 permissions are granted at install time, so the check is skipped and
        // connect runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True on Android 10 itself, not only on later versions.
            val isHigherThanAndroid10 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            // Only coarse location is checked here, yet the request below also asks for fine
            // location.
            var hasAllPermissions = permissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

            if (isHigherThanAndroid10) {
                hasAllPermissions = hasAllPermissions && permissionChecker.hasPermission(Manifest.permission.ACTIVITY_RECOGNITION)
            }

            if (!hasAllPermissions) {
                val description: Int = if (isHigherThanAndroid10) R.string.google_fit_permissions_description_android_10 else R.string.google_fit_permissions_description

                val messageDialog = dialogFactory.createMessageDialogWithIcon(
                        R.string.google_fit_permission,
                        description)
                // Dismissing the dialog without pressing OK reports a cancel, and no permission
                // request is made.
                messageDialog.setOnCancelListener {
                    this.listener?.onConnectionCancelled()
                }

                val okClickedListener = object : OkDialog.OkClickedListener {
                    override fun onOkClicked(dialog: Dialog?) {
                        val array = mutableListOf<String>(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        )

                        if (isHigherThanAndroid10) {
                            array.add(Manifest.permission.ACTIVITY_RECOGNITION)
                        }

                        // The callback ignores the PermissionResult, so connect runs whether or
                        // not the user granted the permissions.
                        permissionRequester.requestPermissions(array.toTypedArray(), Action1<PermissionResult> {
                            connect()
                        })
                        dialog?.dismiss()
                    }
                }
                messageDialog.setOkClickedListener(okClickedListener)
                messageDialog.show()
                // Returning here leaves the call to connect to the permission callback.
                return
            }
        }

        connect()
    }

    fun connect() {
        val account = googleFitClient.getAccountWithScopes()

        // Missing scopes send the user through the sign-in screen, whose outcome comes back
        // through onActivityResult with REQUEST_CODE.
        if (!googleFitClient.hasAllScopes(account)) {
            val scopes = arrayOf(Fitness.SCOPE_ACTIVITY_READ, Fitness.SCOPE_LOCATION_READ, Fitness.SCOPE_BODY_READ)
            Preconditions.checkNotNull(activity, "Please provide a non-null Activity")
            Preconditions.checkNotNull(scopes, "Please provide at least one scope")
            val googleSignInOptions = GoogleSignInOptions.Builder()
                    .requestScopes(scopes[0], *scopes)
                    .build()
            val googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
            val intent = googleSignInClient.signInIntent
            activity.startActivityForResult(intent, REQUEST_CODE)
        } else {
            enableConnection()
        }
    }

    fun enableConnection() {
        // The flag is written to the app's preferences under a fixed key before the listener is
        // told.
        CommonUtils.putBooleanPreference(VelratoAppBase.prefs.prefsName, "google_fit.connection_enabled", true)
        listener?.onConnected()
    }

    interface Listener {
        fun onConnected()

        fun onConnectionCancelled()
    }

    companion object {
        /**
         * Shared by the sign-in launch and onActivityResult to recognize this flow's result.
         */
        const val REQUEST_CODE = 26
    }
}
