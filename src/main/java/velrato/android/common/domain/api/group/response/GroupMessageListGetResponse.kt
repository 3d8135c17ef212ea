/*
 * Models a group message list response: status fields, a timestamp, and the messages with their
 * count, the last two exposed through BaseApiGetResponseV0.
 */
package velrato.android.common.domain.api.group.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.message.jsonmodel.MessageJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class GroupMessageListGetResponse(
        var statuscode: Int,
        var statusmessage: String,
        override var result_count: Long,
        var timestamp: Long,
        override var result: List<MessageJsonModel>
) : BaseApiGetResponseV0<MessageJsonModel>
