/*
 * Converts the plan-instance GET response to and from JSON with Moshi, key by key. Reading fills
 * one nullable local per field as keys arrive in any order, then builds the response and fails if
 * any field is absent. Writing emits all five keys in a fixed order. The child adapters for each
 * value type are looked up once from the Moshi instance at construction and then reused.
 */
package velrato.android.activity_core.domain.api.planinstance.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.activity_core.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel

class PlanInstanceGetResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlanInstanceGetResponse>() {
    /**
     * selectName returns the position of a key in this list, so the when branches below depend on
     * this order, from statuscode at 0 to result at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statuscode",
            "statusmessage",
            "result_count",
            "timestamp",
            "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "statuscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "statusmessage")

    /**
     * Shared by result_count and timestamp, since both are Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "result_count")

    /**
     * Each list element is delegated to whatever adapter Moshi supplies for PlanInstanceJsonModel.
     */
    private val listOfPlanInstanceJsonModelAdapter: JsonAdapter<List<PlanInstanceJsonModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlanInstanceJsonModel::class.java),
                    emptySet(), "result")

    override fun fromJson(reader: JsonReader): PlanInstanceGetResponse {
        // Null here means the key has not been read yet, and the final build uses that to detect
        // missing keys.
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<PlanInstanceJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails at once through unexpectedNull. A
                // key that is absent fails later through missingProperty.
                0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode",
                        "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage",
                        "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count",
                        "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                4 -> result = listOfPlanInstanceJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader)
                -1 -> {
                    // Unknown keys return -1. Both the name and the value are skipped so the
                    // reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body without timestamp still reads every other key and then throws here
        // while building the argument list.
        return PlanInstanceGetResponse(
                statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode",
                        reader),
                statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage",
                        "statusmessage", reader),
                result_count = result_count ?: throw Util.missingProperty("result_count",
                        "result_count", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
                        reader),
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlanInstanceGetResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output keys always follow the same order as the options list, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("statuscode")
        intAdapter.toJson(writer, value.statuscode)
        writer.name("statusmessage")
        stringAdapter.toJson(writer, value.statusmessage)
        writer.name("result_count")
        longAdapter.toJson(writer, value.result_count)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("result")
        listOfPlanInstanceJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlanInstanceGetResponse)"
    }
}
