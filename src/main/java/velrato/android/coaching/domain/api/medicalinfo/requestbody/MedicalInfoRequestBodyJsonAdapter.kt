/*
 * Converts MedicalInfoRequestBody to and from JSON with Moshi. fromJson matches each key against
 * options by index, passes the value to one of three child adapters and skips unknown keys. After
 * the object closes, it throws if member_id, type or value never appeared. toJson writes the five
 * keys in a fixed order and rejects a null body.
 */
package velrato.android.coaching.domain.api.medicalinfo.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MedicalInfoRequestBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MedicalInfoRequestBody>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering it would
     * break the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("member_id", "type", "value", "timestamp_created", "timestamp_edit")

    val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "member_id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * javaObjectType asks for boxed Long, so this adapter can read and write JSON null.
     */
    val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "timestamp_created")

    override fun toString(): String = "GeneratedJsonAdapter(MedicalInfoRequestBody)"

    override fun fromJson(reader: JsonReader): MedicalInfoRequestBody {
        // Every local starts as null, so a key that never appears can still be detected after the
        // loop.
        var member_id: Long? = null
        var type: String? = null
        var value_: String? = null
        var timestamp_created: Long? = null
        var timestamp_edit: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here, before the object is
                // finished.
                0 -> member_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_id", "member_id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                // A null or absent timestamp simply leaves the local null.
                3 -> timestamp_created = nullableLongAdapter.fromJson(reader)
                4 -> timestamp_edit = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown key and its value must be consumed, or the reader would be
                    // left misaligned for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required key missing from the input throws here. For example,
        // {"type":"a","value":"b"} fails on member_id.
        return MedicalInfoRequestBody(
                member_id = member_id ?: throw Util.missingProperty("member_id", "member_id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                value = value_ ?: throw Util.missingProperty("value_", "value", reader),
                timestamp_created = timestamp_created,
                timestamp_edit = timestamp_edit
        )
    }

    override fun toJson(writer: JsonWriter, value: MedicalInfoRequestBody?) {
        if (value == null) {
            // Callers that need to write a null body must wrap this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("member_id")
        longAdapter.toJson(writer, value.member_id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("timestamp_created")
        nullableLongAdapter.toJson(writer, value.timestamp_created)
        writer.name("timestamp_edit")
        nullableLongAdapter.toJson(writer, value.timestamp_edit)
        writer.endObject()
    }
}
