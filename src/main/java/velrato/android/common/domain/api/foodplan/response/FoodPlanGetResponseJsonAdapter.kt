/*
 * Converts FoodPlanGetResponse to and from JSON with Moshi. The constructor asks the Moshi
 * instance for one adapter per field type. The Options table maps incoming keys to the indexes 0
 * to 4 that the when branches in fromJson expect. fromJson gathers each field into a nullable
 * local and builds the response only if all five were seen. toJson writes all five keys in a fixed
 * order.
 */
package velrato.android.common.domain.api.foodplan.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanJsonModel

class FoodPlanGetResponseJsonAdapter(
        moshi: Moshi
): JsonAdapter<FoodPlanGetResponse>() {
    /**
     * The position of each name here is the value selectName returns, so reordering this list
     * means reordering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage", "result_count",
            "timestamp", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "statuscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "statusmessage")

    /**
     * Shared by result_count and timestamp, since both are Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "result_count")

    private val listOfFoodPlanJsonModelAdapter: JsonAdapter<List<FoodPlanJsonModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FoodPlanJsonModel::class.java), emptySet(),
                    "result")

    override fun toString(): String = "GeneratedJsonAdapter(FoodPlanGetResponse)"

    override fun fromJson(reader: JsonReader): FoodPlanGetResponse {
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<FoodPlanJsonModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; that key and its value are skipped,
            // so unknown fields never fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a known field throws at once instead of counting as
                // absent; if a key appears twice, the later value overwrites the earlier one.
                0 -> statuscode = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("statuscode", "statuscode", reader)

                1 -> statusmessage = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("statusmessage", "statusmessage", reader)

                2 -> result_count = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result_count", "result_count", reader)

                3 -> timestamp = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)

                4 -> result = listOfFoodPlanJsonModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)

            }
        }
        reader.endObject()
        // Any field never seen is still null and throws missingProperty here. For example, a body
        // with only statuscode and result fails on statusmessage first, because the arguments are
        // evaluated in order.
        return FoodPlanGetResponse(
                statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
                statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage",
                        reader),
                result_count = result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FoodPlanGetResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, so the output can be read back by
        // fromJson.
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
        listOfFoodPlanJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
