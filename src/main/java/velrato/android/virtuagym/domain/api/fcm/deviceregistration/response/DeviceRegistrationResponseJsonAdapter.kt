/*
 * Converts between JSON and DeviceRegistrationResponse. That is an object whose single required
 * key, "result", holds a DeviceRegistrationResultJsonModel. Reading and writing that nested object
 * is handed to the adapter Moshi supplies for its type, which is looked up once when this adapter
 * is constructed.
 */
package velrato.android.virtuagym.domain.api.fcm.deviceregistration.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeviceRegistrationResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeviceRegistrationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val deviceRegistrationResultJsonModelAdapter: JsonAdapter<DeviceRegistrationResultJsonModel> = moshi.adapter(DeviceRegistrationResultJsonModel::class.java, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceRegistrationResponse)"

    override fun fromJson(reader: JsonReader): DeviceRegistrationResponse {
        var result: DeviceRegistrationResultJsonModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Duplicate "result" keys overwrite one another, so the last one wins. An explicit
                // JSON null fails at once with a JsonDataException that names the key.
                0 -> result = deviceRegistrationResultJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "result" key leaves the variable null and fails here instead, after the whole
        // object has been consumed.
        return DeviceRegistrationResponse(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceRegistrationResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        deviceRegistrationResultJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
