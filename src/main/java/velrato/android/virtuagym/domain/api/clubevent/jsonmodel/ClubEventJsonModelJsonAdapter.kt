/*
 * Converts club event JSON objects to ClubEventJsonModel and back with Moshi. fromJson reads
 * fields in any order into nullable locals, matching names by index against the options table. It
 * then builds the model and throws when any of the eight fields is missing or explicitly null.
 * Unknown names are skipped. toJson writes all eight fields in a fixed order through the same
 * per-type adapters, which come from the Moshi instance passed to the constructor.
 */
package velrato.android.virtuagym.domain.api.clubevent.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClubEventJsonModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ClubEventJsonModel>() {
    /**
     * The order of the names sets the indices that selectName returns, from event_id as 0 to
     * timestamp_edit as 7. The when branches depend on these indices, so names and branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "club_id", "user_id", "activity_id", "start", "end", "deleted", "timestamp_edit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event_id")

    /**
     * One long adapter serves all six numeric fields: club_id, user_id, activity_id, start, end
     * and timestamp_edit.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "club_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "deleted")

    override fun toString(): String = "GeneratedJsonAdapter(ClubEventJsonModel)"

    override fun fromJson(reader: JsonReader): ClubEventJsonModel {
        // Each local starts as null, so after the loop a null means that name never appeared.
        var event_id: String? = null
        var club_id: Long? = null
        var user_id: Long? = null
        var activity_id: Long? = null
        var start: Long? = null
        var end: Long? = null
        var deleted: Int? = null
        var timestamp_edit: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the next name in options, or -1 for a name it doesn't
            // know.
            when (reader.selectName(options)) {
                // A present but null value fails here with unexpectedNull, which is a different
                // error from the missing-field check below.
                0 -> event_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_id", "event_id", reader)
                1 -> club_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("club_id", "club_id", reader)
                2 -> user_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id", reader)
                3 -> activity_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity_id", "activity_id", reader)
                4 -> start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                5 -> end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                6 -> deleted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                7 -> timestamp_edit = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_edit", "timestamp_edit", reader)
                -1 -> {
                    // Skips the unknown field's name and its whole value, nested content included,
                    // so the reader stays aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required. For example, an object with all fields but end throws
        // missingProperty for end.
        return ClubEventJsonModel(
                event_id = event_id ?: throw Util.missingProperty("event_id", "event_id", reader),
                club_id = club_id ?: throw Util.missingProperty("club_id", "club_id", reader),
                user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                activity_id = activity_id ?: throw Util.missingProperty("activity_id", "activity_id", reader),
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end ?: throw Util.missingProperty("end", "end", reader),
                deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
                timestamp_edit = timestamp_edit ?: throw Util.missingProperty("timestamp_edit", "timestamp_edit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClubEventJsonModel?) {
        // A null model is refused instead of being written as JSON null; callers who need null
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the fields in the same order as options.
        writer.beginObject()
        writer.name("event_id")
        stringAdapter.toJson(writer, value.event_id)
        writer.name("club_id")
        longAdapter.toJson(writer, value.club_id)
        writer.name("user_id")
        longAdapter.toJson(writer, value.user_id)
        writer.name("activity_id")
        longAdapter.toJson(writer, value.activity_id)
        writer.name("start")
        longAdapter.toJson(writer, value.start)
        writer.name("end")
        longAdapter.toJson(writer, value.end)
        writer.name("deleted")
        intAdapter.toJson(writer, value.deleted)
        writer.name("timestamp_edit")
        longAdapter.toJson(writer, value.timestamp_edit)
        writer.endObject()
    }
}
