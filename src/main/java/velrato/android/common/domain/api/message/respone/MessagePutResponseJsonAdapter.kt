/*
 * Reads and writes MessagePutResponse as a JSON object with one message_id key, using a nullable
 * Int adapter from Moshi. fromJson scans every name, keeps message_id and skips all others, so a
 * missing or null key gives a response with a null id rather than an error.
 */
package velrato.android.common.domain.api.message.respone

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessagePutResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessagePutResponse>() {
    /**
     * message_id is the only recognised name, at index 0; any other name yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "message_id")

    override fun fromJson(reader: JsonReader): MessagePutResponse {
        var message_id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If message_id repeats, each occurrence overwrites the last.
                0 -> message_id = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessagePutResponse(
                message_id = message_id
                )
    }

    override fun toJson(writer: JsonWriter, value: MessagePutResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        nullableIntAdapter.toJson(writer, value.message_id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessagePutResponse)"
}
