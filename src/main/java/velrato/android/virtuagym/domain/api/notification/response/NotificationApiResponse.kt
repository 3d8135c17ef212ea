/*
 * Moshi-generated adapter target for the notifications response: the JSON result array becomes a
 * list of NotificationJsonModel, exposed through the shared list-result interface.
 */
package velrato.android.virtuagym.domain.api.notification.response

import com.squareup.moshi.JsonClass
import velrato.android.networking.api.response.GetResponseWithListResult
import velrato.android.virtuagym.domain.api.notification.jsonmodel.NotificationJsonModel

@JsonClass(generateAdapter = true)
data class NotificationApiResponse(
        override var result: List<NotificationJsonModel>
) : GetResponseWithListResult<NotificationJsonModel>
