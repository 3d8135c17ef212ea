/*
 * Syncs this device's push-notification registration with a server, driven by sync(), which runs
 * the suspend calls inside a blocking Single. sync() first checks prefs and user features, then
 * loads the stored registration and sends a POST when it has no guid, or a PUT when it has a guid
 * and a non-empty token. A PUT answered with not-found or conflict falls back to a POST. Each
 * successful response stores the returned guid through the data mapper.
 */
package velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration

import com.belvevia.certificatetransparency.isConflict
import com.belvevia.certificatetransparency.isNotFound
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester.DeviceRegistrationRequester
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.response.DeviceRegistrationResponse
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistration
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import retrofit2.Response
import rx.Single
import javax.inject.Inject

/**
 * Class extending the generic [SyncTask] in order to execute the synchronisation of notification registration
 */
public class DeviceRegistrationSyncTask
@Inject
constructor() : SyncTask() {

    @Inject
    lateinit var dataMapper: DeviceRegistrationDataMapper

    @Inject
    lateinit var requester: DeviceRegistrationRequester

    @Inject
    lateinit var userDetails: UserDetails

    // Emits 0 when the sync is skipped and 1 after an attempt, even if the server rejected the
    // request, because HTTP failures are only logged.
    override fun sync(): Single<Number> {
        return Single.create<Number> { subscriber ->
            runBlocking {
                // All four conditions must hold; otherwise 0 is emitted without any request.
                val canSync = VelratoAppBase.prefs.hasNonDefaultAuthType() && !VelratoAppBase.prefs.hasTestAccount() &&
                    !userDetails.hasCoachingFeatures() && !userDetails.isFoodTrackerApp()
                if (!canSync) {
                    subscriber.onSuccess(0L)
                    return@runBlocking
                }

                val registration = dataMapper.loadDeviceRegistration()
                val registrationToken = registration.token
                // A null token means there is nothing to send; handleRegistrationResponse saves
                // its registration with a null token.
                if (registrationToken == null) {
                    Logger.writeLog(LOG_MESSAGE_NO_TOKEN, null)
                    subscriber.onSuccess(0L) // 0 = items synced
                    return@runBlocking
                }

                try {
                    if (registration.guid == null) {
                        addDeviceRegistration(registration)
                    } else {
                        // A stored guid with an empty token sends nothing, yet 1 is still emitted
                        // below.
                        if (registrationToken.isNotEmpty()) {
                            updateOrAddDeviceRegistration(registration)
                        }
                    }
                    subscriber.onSuccess(1L) // 1 = items synced
                } catch (e: Throwable) {
                    // Any exception from the mapper or requester goes to OnSyncError instead of
                    // onSuccess.
                    OnSyncError(subscriber).call(e)
                }
            }
        }
    }

    suspend fun addDeviceRegistration(deviceRegistration: DeviceRegistration) {
        Logger.writeLog(LOG_MESSAGE_EXECUTE_POST, null)
        val body = requester.mapper.mapToRequestBody(deviceRegistration)
        val response = requester.post(body)

        // A failed response is logged, not thrown, so the caller still sees success.
        if (response.isSuccessful) {
            handleRegistrationResponse(response)
        } else {
            Logger.logMessage(response.message())
        }
    }

    suspend fun updateOrAddDeviceRegistration(deviceRegistration: DeviceRegistration) {
        Logger.writeLog(LOG_MESSAGE_EXECUTE_PUT, null)
        val body = requester.mapper.mapToRequestBody(deviceRegistration)
        // On a 404 or 409 the same registration is sent again as a POST, so one sync can make two
        // requests.
        val response = requester.put(body)

        if (response.isSuccessful) {
            handleRegistrationResponse(response)
        } else if (response.isNotFound() || response.isConflict()) {
            // Not found or conflict: register the device again
            addDeviceRegistration(deviceRegistration)
        } else {
            Logger.logMessage(response.message())
        }
    }

    fun handleRegistrationResponse(response: Response<DeviceRegistrationResponse>) {
        try {
            // A missing body or result returns without saving, so the stored guid stays as it was.
            val body = response.body() ?: return
            val result = body.result ?: return
            val guid = result.device_registration_guid
            val registration = DeviceRegistration(token = null, guid = guid)
            dataMapper.saveDeviceRegistration(registration)
        } catch (e: JSONException) {
            Logger.logException(e)
        }
    }

    public companion object {
        private const val LOG_MESSAGE_NO_TOKEN = "returned DeviceRegistrationSyncTask, no registration token to sync"
        private const val LOG_MESSAGE_EXECUTE_POST = "DeviceRegistrationSyncTask executing POST"
        private const val LOG_MESSAGE_EXECUTE_PUT = "DeviceRegistrationSyncTask executing PUT"
    }
}
