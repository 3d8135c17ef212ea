/*
 * Converts between a JSON object and ActivityGetResponse with Moshi. The constructor builds the
 * key options and the two delegate adapters once. fromJson matches each key by its index in those
 * options and collects the two values in locals. It then builds the response only after the object
 * is closed. toJson writes the same two keys in a fixed order through the same delegates.
 */
package velrato.android.activity_core.domain.api.activity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel

/**
 * Moshi JSON adapter for [ActivityGetResponse].
 */

class ActivityGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityGetResponse>() {

    private val options: JsonReader.Options

    private val intAdapter: JsonAdapter<Int>
    private val listOfActivityJsonModelAdapter: JsonAdapter<MutableList<ActivityJsonModel>>

    init {
        // The order of names fixes the indexes that selectName returns in fromJson: "result_count"
        // is 0 and "result" is 1.
        options = JsonReader.Options.of(
                "result_count", "result")
        intAdapter = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "result_count")
        // The parameterized type asks Moshi for a list adapter, which reads each element through
        // whatever adapter Moshi holds for ActivityJsonModel.
        listOfActivityJsonModelAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ActivityJsonModel::class.java), kotlin.collections.emptySet(), "result")
    }

    override fun fromJson(reader: JsonReader): ActivityGetResponse? {
        var result_count: Int? = null
        var result: MutableList<ActivityJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so extra keys from the server are
            // skipped rather than rejected.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value throws at once; only a missing
                    // key reaches the checks at the end.
                    result_count = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("result_count", "result_count", reader)
                }
                1 -> result = listOfActivityJsonModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either key missing throws here. If a key appears twice, the later value overwrote the
        // earlier one in the loop, so the last occurrence wins.
        return ActivityGetResponse(
        result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
        result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivityGetResponse?) {
        // This adapter never writes a JSON null for the whole response; a null value always
        // throws.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_count")
        intAdapter.toJson(writer, value.result_count)
        writer.name("result")
        listOfActivityJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ActivityGetResponse)"
    }

}
