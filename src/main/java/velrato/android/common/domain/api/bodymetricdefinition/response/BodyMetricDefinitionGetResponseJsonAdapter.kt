/*
 * Converts the response envelope to and from JSON for Moshi. fromJson reads the object's keys
 * once, matches each against a fixed name table, decodes values with per-type delegate adapters
 * and rejects explicit nulls. After the object closes it requires all five fields. toJson writes
 * the same five keys in a fixed order and refuses a null value.
 */
package velrato.android.common.domain.api.bodymetricdefinition.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel

class BodyMetricDefinitionGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BodyMetricDefinitionGetResponse>() {
    /**
     * The names sit in the order that fromJson's when branches expect, so index 0 is statuscode
     * and index 4 is result; reordering them here without changing the branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage", "result_count", "timestamp", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "statuscode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "statusmessage")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "result_count")
    /**
     * The list adapter is built from the parameterized List type, so each element is decoded by
     * the adapter for BodyMetricDefinitionJsonModel.
     */
    private val listOfBodyMetricDefinitionJsonModelAdapter: JsonAdapter<List<BodyMetricDefinitionJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BodyMetricDefinitionJsonModel::class.java), kotlin.collections.emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(${"BodyMetricDefinitionGetResponse"})"

    override fun fromJson(reader: JsonReader): BodyMetricDefinitionGetResponse {
        reader.beginObject()
        // Locals start as null so that, after the loop, keys that never appeared can be told apart
        // from keys that did.
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<BodyMetricDefinitionJsonModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a known key throws at once and names the field; a
                // repeated key simply overwrites the earlier value.
                0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode",
                        "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage",
                        "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count",
                        "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                4 -> result = listOfBodyMetricDefinitionJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result", reader)
            }
        }
        reader.endObject()
        // Any field still null here never appeared in the object, so it throws; for example, an
        // object that lacks timestamp fails even when the other four fields are present.
        return BodyMetricDefinitionGetResponse(
                statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
                statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage",
                reader),
                result_count = result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BodyMetricDefinitionGetResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every call writes all five keys, in the same order as the name table.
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
        listOfBodyMetricDefinitionJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
