/*
 * Converts MessagePutRequestBody to and from a JSON object with the keys message and image, using
 * string adapters obtained from Moshi at construction. Reading walks every name in the object,
 * collects values in local variables and builds the body only after the object is closed. Writing
 * emits message first, then image.
 */
package velrato.android.common.domain.api.message.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessagePutRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessagePutRequestBody>() {
    /**
     * The order of names sets the indexes selectName returns: 0 for message and 1 for image,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "image")

    override fun fromJson(reader: JsonReader): MessagePutRequestBody {
        var message: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for message fails at once, before the check for a missing key.
                0 ->
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                1 -> image = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the message key never appeared, message is still null and reading fails here; if a
        // key repeats, the last value wins.
        return MessagePutRequestBody(
                message = message ?: throw Util.missingProperty("message", "message", reader),
                image = image
                )
    }

    override fun toJson(writer: JsonWriter, value: MessagePutRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessagePutRequestBody)"
}
