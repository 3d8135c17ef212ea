/*
 * Carries one notification parsed by Moshi. When viewed, clicked, deleted or timestamp are missing
 * from the JSON, they fall back to false or 0.
 */
package velrato.android.virtuagym.domain.api.notification.jsonmodel

import com.squareup.moshi.JsonClass

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
class NotificationJsonModel(
    var guid: String,
    var text: String,
    var image: String,
    var deeplink: String,
    var viewed: Boolean = false,
    var clicked: Boolean = false,
    var deleted: Boolean = false,
    var timestamp: Long = 0
) : JsonModel
