/*
 * Keeps the Firebase Cloud Messaging registration token and a remote GUID in the app's shared
 * preferences. Loading and saving read and write two preference keys. refreshToken asks Firebase
 * for the current token, keeps the stored GUID and saves the pair. deleteToken asks Firebase to
 * delete the token and then clears both stored values.
 */
package velrato.android.virtuagym.domain.db.fcm.deviceregistration

import com.google.firebase.messaging.FirebaseMessaging
import velrato.android.common.VelratoAppBase
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistration
import java.io.IOException
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DeviceRegistrationDataMapper @Inject constructor() {

    fun deleteToken() {
        try {
            FirebaseMessaging.getInstance().deleteToken()
        } catch (e: IOException) {
            with(Logger) {
                recordException(e)
            }
        }
        // Reached whether or not the Firebase call threw an IOException, since the catch only
        // logs, so both stored values are always reset to null.
        saveDeviceRegistration(DeviceRegistration(null, null))
        with(Logger) {
            d("Registration token deleted")
        }
    }

    fun loadDeviceRegistration(): DeviceRegistration {
        // Either value is null when nothing has been saved under its key.
        val registrationToken = VelratoAppBase.prefs.preferences.getString("device_registration_token", null)
        val remoteGuid = VelratoAppBase.prefs.preferences.getString("device_registration_remote_guid", null)

        return DeviceRegistration(registrationToken, remoteGuid)
    }

    /**
     * Emits once the new token is stored; the Single emits an error if Firebase fails to return
     * a token.
     */
    fun refreshToken(): Single<Any?> {
        return Single.create<Any?> { singleSubscriber ->
            with(Logger) {
                d("Refresh device registration token")
            }
            // Load, modify, save: only the token is replaced and the previously stored GUID is
            // kept.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { refreshedToken ->
                val deviceRegistrationToken = loadDeviceRegistration()
                deviceRegistrationToken.token = refreshedToken
                saveDeviceRegistration(deviceRegistrationToken)
                // The Single carries no payload; subscribers only learn that the new token has
                // been stored.
                singleSubscriber.onSuccess(null as Any?)
            }.addOnFailureListener { e ->
                singleSubscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Two separate edits, each applied asynchronously; a null value passed to putString removes
     * its key, so a later load returns null for it.
     */
    fun saveDeviceRegistration(deviceRegistrationToken: DeviceRegistration) {
        VelratoAppBase.prefs.preferences.edit()
                .putString("device_registration_token", deviceRegistrationToken.token).apply()
        VelratoAppBase.prefs.preferences.edit()
                .putString("device_registration_remote_guid", deviceRegistrationToken.guid).apply()
    }

}
