/*
 * Response holding an optional message_id, null when absent.
 */
package velrato.android.common.domain.api.message.respone

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagePutResponse(var message_id: Int?)
