/*
 * Request body with a required message text and optional image.
 */
package velrato.android.common.domain.api.message.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagePutRequestBody(val message: String, val image: String?)
