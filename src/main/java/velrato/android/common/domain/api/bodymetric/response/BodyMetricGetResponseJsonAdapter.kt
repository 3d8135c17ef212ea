/*
 * Reads and writes BodyMetricGetResponse as JSON with Moshi, handing each field to a per-type
 * adapter taken from the Moshi instance at construction. fromJson accepts names in any order,
 * keeps the latest value for each known name and skips unknown ones, then builds the response once
 * the object closes. toJson writes all five fields in a fixed order.
 */
package velrato.android.common.domain.api.bodymetric.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel

class BodyMetricGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BodyMetricGetResponse>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statuscode",
        "statusmessage", "result_count", "timestamp", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "statuscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "statusmessage")

    /**
     * Shared by result_count and timestamp, since both are Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "result_count")

    /**
     * Built from a parameterized List type so each element is read and written by the
     * BodyMetricJsonModel adapter.
     */
    private val listOfBodyMetricJsonModelAdapter: JsonAdapter<List<BodyMetricJsonModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BodyMetricJsonModel::class.java),
        emptySet(), "result")

    override fun fromJson(reader: JsonReader): BodyMetricGetResponse {
        // Nullable holders let a name that never appeared be told apart from one that was read.
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<BodyMetricJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any known field throws at once instead of being
                // treated as absent.
                0 -> statuscode = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("statuscode", "statuscode", reader)

                1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("statusmessage", "statusmessage", reader)

                2 -> result_count = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result_count", "result_count", reader)

                3 -> timestamp = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timestamp", "timestamp", reader)

                4 -> result = listOfBodyMetricJsonModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared makes construction throw a missing-property error; for
        // example, a reply without timestamp fails even if result was read.
        return BodyMetricGetResponse(
            statuscode = statuscode ?: throw Util.missingProperty("statuscode",
                "statuscode", reader),
            statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage",
                "statusmessage", reader),
            result_count = result_count ?: throw Util.missingProperty("result_count",
                "result_count", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BodyMetricGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statuscode")
        intAdapter.toJson(writer, value_.statuscode)
        writer.name("statusmessage")
        stringAdapter.toJson(writer, value_.statusmessage)
        writer.name("result_count")
        longAdapter.toJson(writer, value_.result_count)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("result")
        listOfBodyMetricJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BodyMetricGetResponse)"
}
