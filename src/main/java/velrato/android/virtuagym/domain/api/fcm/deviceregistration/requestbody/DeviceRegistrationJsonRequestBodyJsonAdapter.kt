/*
 * Reads and writes the push registration request body with Moshi. device_type and app_id are
 * required strings, while registration_id and device_registration_guid may be null or absent.
 * fromJson skips unknown names. toJson writes all four fields in a fixed order and writes JSON
 * null for an optional value that is null.
 */
package velrato.android.virtuagym.domain.api.fcm.deviceregistration.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeviceRegistrationJsonRequestBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeviceRegistrationJsonRequestBody>() {
    /**
     * The indices run from device_type as 0 to device_registration_guid as 3 and match the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_type", "app_id", "registration_id", "device_registration_guid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "device_type")

    /**
     * Used for both optional fields, so a JSON null reads back as null without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "registration_id")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceRegistrationJsonRequestBody)"

    override fun fromJson(reader: JsonReader): DeviceRegistrationJsonRequestBody {
        var device_type: String? = null
        var app_id: String? = null
        var registration_id: String? = null
        var device_registration_guid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field, so an explicit null fails here and an absent one fails when
                // the body is built.
                0 -> device_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_type", "device_type", reader)
                1 -> app_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_id", "app_id", reader)
                2 -> registration_id = nullableStringAdapter.fromJson(reader)
                // Stays null here when the field is null or absent, and is replaced when the body
                // is built.
                3 -> device_registration_guid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceRegistrationJsonRequestBody(
                device_type = device_type ?: throw Util.missingProperty("device_type", "device_type", reader),
                app_id = app_id ?: throw Util.missingProperty("app_id", "app_id", reader),
                registration_id = registration_id,
                device_registration_guid = device_registration_guid ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceRegistrationJsonRequestBody?) {
        // Null is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_type")
        stringAdapter.toJson(writer, value.device_type)
        writer.name("app_id")
        stringAdapter.toJson(writer, value.app_id)
        writer.name("registration_id")
        nullableStringAdapter.toJson(writer, value.registration_id)
        writer.name("device_registration_guid")
        // The nullable adapter writes a null guid as JSON null and otherwise writes the stored
        // string as it is.
        nullableStringAdapter.toJson(writer, value.device_registration_guid)
        writer.endObject()
    }
}
