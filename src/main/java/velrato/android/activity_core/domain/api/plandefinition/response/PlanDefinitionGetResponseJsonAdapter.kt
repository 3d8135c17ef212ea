/*
 * Converts between JSON and PlanDefinitionGetResponse with Moshi, reading and writing the five
 * keys statuscode, statusmessage, result_count, timestamp and result. The delegate adapters for
 * each type are built once from the Moshi instance. fromJson matches keys through the options
 * table, collects the values in nullable locals and builds the response only after the object is
 * closed.
 */
package velrato.android.activity_core.domain.api.plandefinition.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel

class PlanDefinitionGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlanDefinitionGetResponse>() {
    /**
     * The order of these names sets the indexes 0 to 4 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage", "result_count",
            "timestamp", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statuscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusmessage")

    /**
     * Shared by result_count and timestamp; the last argument only names the property in error
     * messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "result_count")

    private val listOfPlanDefinitionJsonModelAdapter: JsonAdapter<List<PlanDefinitionJsonModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PlanDefinitionJsonModel::class.java), emptySet(), "result")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PlanDefinitionGetResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PlanDefinitionGetResponse {
        reader.beginObject()
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<PlanDefinitionJsonModel>? = null
        while (reader.hasNext()) {
            // A key present with a JSON null throws right away, and a key seen twice keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode", "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count", "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                4 -> result = listOfPlanDefinitionJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the options table are dropped together with their values, so
                    // extra fields from the server do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key missing from the object throws here, so a response without, say, timestamp fails
        // even if all the other keys parsed.
        return PlanDefinitionGetResponse(statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader), statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader), result_count ?: throw Util.missingProperty("result_count", "result_count", reader), timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader), result ?: throw Util.missingProperty("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value: PlanDefinitionGetResponse?) {
        if (value == null) {
            // Null is rejected here; wrapping the adapter with nullSafe() makes it write a JSON
            // null instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five keys in a fixed order that matches the options table.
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
        listOfPlanDefinitionJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
