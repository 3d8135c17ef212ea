/*
 * Converts ActivityHeartRateJsonModel to and from JSON for Moshi. Field names are matched against
 * a prebuilt JsonReader.Options table. Each value is handled by either a Long adapter or a
 * nullable String adapter, both taken from the Moshi instance when the adapter is constructed.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UncheckedCast", "RedundantVisibilityModifier")
@OptIn(ExperimentalStdlibApi::class)
public class ActivityHeartRateJsonModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActivityHeartRateJsonModel>() {
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ActivityHeartRateJsonModel").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("activity_instance_id",
            "tracked_device_json_data")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "activity_instance_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "tracked_device_json_data")

    public override fun fromJson(reader: JsonReader): ActivityHeartRateJsonModel {
        var activity_instance_id: Long? = null
        var tracked_device_json_data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options: 0 for activity_instance_id, 1 for
            // tracked_device_json_data, or -1 for any other name. If a key appears twice, the
            // later value wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for the id is rejected at once, because the model's id is
                // a non-null Long.
                0 -> activity_instance_id = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("activity_instance_id", "activity_instance_id",
                                reader)
                // A null or missing device string is accepted and stays null in the model.
                1 -> tracked_device_json_data = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id is only detected after the whole object is read, and then throws
        // missingProperty. For example, {"tracked_device_json_data":"x"} fails here.
        return ActivityHeartRateJsonModel(
                activity_instance_id = activity_instance_id ?: throw Util.missingProperty("activity_instance_id",
                        "activity_instance_id", reader),
                tracked_device_json_data = tracked_device_json_data)
    }

    public override fun toJson(writer: JsonWriter, value_: ActivityHeartRateJsonModel?): Unit {
        // A null model is refused. Callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activity_instance_id")
        // The id is written before the device string, matching the order of the options table.
        longAdapter.toJson(writer, value_.activity_instance_id)
        writer.name("tracked_device_json_data")
        nullableStringAdapter.toJson(writer, value_.tracked_device_json_data)
        writer.endObject()
    }
}
