/*
 * Reads and writes ScheduleEventRangeGetResponse as JSON, using per-type adapters taken from the
 * given Moshi at construction. Reading matches each name through a fixed options table and stores
 * its value in a nullable local. The response is built only once all five fields have been seen.
 * Writing emits the five fields in a fixed order.
 */
package velrato.android.common.domain.api.schedule.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit

class ScheduleEventRangeGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleEventRangeGetResponse>() {
    /**
     * Order matters here. selectName returns a name's position in this list, from 0 for statuscode
     * to 4 for result, and the when branches in fromJson rely on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage", "result_count",
            "timestamp", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "statuscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "statusmessage")

    /**
     * One adapter serves both result_count and timestamp, since both are Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "result_count")

    private val listOfSchedeleEventJsonModelRetroFitAdapter: JsonAdapter<List<SchedeleEventJsonModelRetroFit>> =
            moshi.adapter<List<SchedeleEventJsonModelRetroFit>>(Types.newParameterizedType(List::class.java,
            SchedeleEventJsonModelRetroFit::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): ScheduleEventRangeGetResponse {
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<SchedeleEventJsonModelRetroFit>? = null
        reader.beginObject()
        // If a name repeats, the last value read wins, because each branch just reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known field throws here at once. A field that is missing
                // entirely is only caught after the object ends.
                0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode",
                    "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage",
                        "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count",
                    "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                4 -> result = listOfSchedeleEventJsonModelRetroFitAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next hasNext and selectName would
                    // start on that value instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent field throws missingProperty, checked in constructor order. For example,
        // {"statuscode":0} fails on statusmessage, the first missing field checked.
        return ScheduleEventRangeGetResponse(
                statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
                statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader),
                result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduleEventRangeGetResponse?) {
        // This adapter itself rejects null. Wrapping it with nullSafe() makes it write JSON null
        // instead.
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
        listOfSchedeleEventJsonModelRetroFitAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * Returns the text GeneratedJsonAdapter(ScheduleEventRangeGetResponse). The 61 is only the
     * builder's initial capacity.
     */
    override fun toString(): String = buildString(61) {
            append("GeneratedJsonAdapter(").append("ScheduleEventRangeGetResponse").append(')') }
}
