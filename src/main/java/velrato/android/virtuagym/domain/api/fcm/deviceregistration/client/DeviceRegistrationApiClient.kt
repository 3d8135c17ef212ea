package velrato.android.virtuagym.domain.api.fcm.deviceregistration.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.requestbody.DeviceRegistrationJsonRequestBody
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.response.DeviceRegistrationResponse

/**
 * API endpoints for the device's push registration: POST creates it, PUT updates the one the body's
 * guid names.
 */
interface DeviceRegistrationApiClient {

    @POST("device_registration")
    suspend fun post(@Body body: DeviceRegistrationJsonRequestBody): Response<DeviceRegistrationResponse>

    @PUT("device_registration")
    suspend fun put(@Body body: DeviceRegistrationJsonRequestBody): Response<DeviceRegistrationResponse>
}
