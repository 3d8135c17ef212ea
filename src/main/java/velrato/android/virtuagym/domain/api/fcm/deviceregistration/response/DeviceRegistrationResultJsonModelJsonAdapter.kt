/*
 * Reads and writes the nested registration result, an object with a required integer "user_id" and
 * a required string "device_registration_guid". Both values go through the Int and String adapters
 * taken from Moshi. Keys not in the options list are skipped along with their values, so extra
 * fields in the response do not stop parsing.
 */
package velrato.android.virtuagym.domain.api.fcm.deviceregistration.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeviceRegistrationResultJsonModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeviceRegistrationResultJsonModel>() {
    /**
     * selectName in fromJson returns 0 or 1 by position in this list, so reordering these names
     * means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "device_registration_guid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "user_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "device_registration_guid")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceRegistrationResultJsonModel)"

    override fun fromJson(reader: JsonReader): DeviceRegistrationResultJsonModel {
        var user_id: Int? = null
        var device_registration_guid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id", reader)
                1 -> device_registration_guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_registration_guid", "device_registration_guid", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys must appear: a missing one throws a JsonDataException, so {"user_id": 7} fails
        // even though it is otherwise well formed.
        return DeviceRegistrationResultJsonModel(
                user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                device_registration_guid = device_registration_guid ?: throw Util.missingProperty("device_registration_guid", "device_registration_guid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceRegistrationResultJsonModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.user_id)
        writer.name("device_registration_guid")
        stringAdapter.toJson(writer, value.device_registration_guid)
        writer.endObject()
    }
}
