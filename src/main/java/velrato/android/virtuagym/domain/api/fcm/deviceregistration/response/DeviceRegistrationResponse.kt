/*
 * Holds the device registration result under one result field for Moshi parsing.
 */
package velrato.android.virtuagym.domain.api.fcm.deviceregistration.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceRegistrationResponse(var result: DeviceRegistrationResultJsonModel)
