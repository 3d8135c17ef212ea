/*
 * Reads and writes the club events list response with Moshi: a status code and message, a result
 * count, a timestamp and the event list under result. fromJson accepts fields in any order, skips
 * unknown ones, and requires all five fields to be present and non-null. toJson writes the five
 * fields in a fixed order. Each list element goes through whatever adapter Moshi holds for
 * ClubEventJsonModel.
 */
package velrato.android.virtuagym.domain.api.clubevent.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.networking.api.response.BaseApiGetResponseV0
import velrato.android.virtuagym.domain.api.clubevent.jsonmodel.ClubEventJsonModel

class ClubEventGetResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ClubEventGetResponse>() {
    /**
     * The indices run from statuscode as 0 to result as 4, and the when branches below must match
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage", "result_count", "timestamp", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "statuscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusmessage")

    /**
     * Shared by result_count and timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "result_count")

    /**
     * The parameterized List type makes Moshi build a list adapter that passes each element to the
     * element adapter.
     */
    private val listClubEventJsonModelAdapter: JsonAdapter<List<ClubEventJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ClubEventJsonModel::class.java), emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(ClubEventGetResponse)"

    override fun fromJson(reader: JsonReader): ClubEventGetResponse {
        // A local that is still null after the loop marks a field the object never contained.
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<ClubEventJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode", "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count", "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                // An empty array gives an empty list; only a null or missing result fails.
                4 -> result = listClubEventJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown names and their values are skipped whole, keeping the reader in
                    // step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a response without timestamp throws missingProperty even when result is
        // present.
        return ClubEventGetResponse(
                statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
                statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader),
                result_count = result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClubEventGetResponse?) {
        // Null is refused instead of being written; use nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // Writes the whole event list through the list adapter, one object per event.
        listClubEventJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
