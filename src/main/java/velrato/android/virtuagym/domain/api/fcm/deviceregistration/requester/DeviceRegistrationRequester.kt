/*
 * Sends device registration bodies through the post and put calls of the client's device
 * registration API. Both return the whole Retrofit Response, so callers can check the status and
 * body themselves.
 */
package velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistrationMapper
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.requestbody.DeviceRegistrationJsonRequestBody
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.response.DeviceRegistrationResponse
import retrofit2.Response

import javax.inject.Inject

class DeviceRegistrationRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: DeviceRegistrationMapper

    /**
     * Field-injected after construction. Calling post or put before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fitnessApiClient: FitnessApiClient

    /**
     * Because the return type is Response, an HTTP error status comes back to the caller instead
     * of being thrown. Network failures still throw.
     */
    suspend fun post(body: DeviceRegistrationJsonRequestBody): Response<DeviceRegistrationResponse> = fitnessApiClient.deviceRegistrationApi.post(body)

    suspend fun put(body: DeviceRegistrationJsonRequestBody): Response<DeviceRegistrationResponse> = fitnessApiClient.deviceRegistrationApi.put(body)

}
