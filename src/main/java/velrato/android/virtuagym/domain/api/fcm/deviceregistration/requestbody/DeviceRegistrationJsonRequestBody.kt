package velrato.android.virtuagym.domain.api.fcm.deviceregistration.requestbody

import com.squareup.moshi.JsonClass

/**
 * Request body for device registration for push notification subscriptions.
 */
@JsonClass(generateAdapter = true)
data class DeviceRegistrationJsonRequestBody (
    var device_type: String,
    var app_id: String,
    var registration_id: String?,
    var device_registration_guid: String? = ""
)
