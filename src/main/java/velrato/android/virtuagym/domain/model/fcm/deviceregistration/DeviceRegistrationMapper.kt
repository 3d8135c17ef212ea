/*
 * Turns a DeviceRegistration into the request body for device registration. It pairs the
 * registration's token and guid with the fixed platform string "android" and the package name of
 * the running app, which is read from VelratoAppBase.instance on every call.
 */
package velrato.android.virtuagym.domain.model.fcm.deviceregistration

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.requestbody.DeviceRegistrationJsonRequestBody
import javax.inject.Inject

class DeviceRegistrationMapper @Inject constructor() : Mapper(),
    Mapper.JsonRequestBodyMapper<DeviceRegistrationJsonRequestBody, DeviceRegistration> {

    fun mapToRequestBody(deviceRegistrationToken: DeviceRegistration): DeviceRegistrationJsonRequestBody {
        return DeviceRegistrationJsonRequestBody(
            "android",
            VelratoAppBase.instance.packageName,
            deviceRegistrationToken.token,
            deviceRegistrationToken.guid
        )
    }
}
