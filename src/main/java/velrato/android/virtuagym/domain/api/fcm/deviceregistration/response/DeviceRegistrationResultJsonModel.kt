/*
 * Holds the user id and registration guid returned for a device. Moshi uses these snake_case names
 * as the JSON keys.
 */
package velrato.android.virtuagym.domain.api.fcm.deviceregistration.response

import com.squareup.moshi.JsonClass

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class DeviceRegistrationResultJsonModel(
    var user_id: Int,
    var device_registration_guid: String
) : JsonModel
