/*
 * Reads and writes a single credit history entry as a JSON object, using one delegate adapter per
 * field type taken from the Moshi instance at construction. fromJson matches each key against a
 * fixed name table, keeps the last value seen per key, skips unknown keys and builds the model
 * only after the object closes, failing on any absent or null required field. toJson writes the
 * six fields back in a fixed order.
 */
package velrato.android.coaching.domain.api.credit.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ClubMemberCreditHistoryJsonModelJsonAdapter is used to convert member credit history json into [ClubMemberCreditHistoryJsonModel],
 * and vice-versa.
 */
class ClubMemberCreditHistoryJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ClubMemberCreditHistoryJsonModel>() {

    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so reordering names
     * means renumbering the when branches; for example "note" maps to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("change", "new_amount", "note", "editor_name", "timestamp", "is_unlimited")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "change")
    /**
     * Same String type as stringAdapter, but its result is kept even when null, so a JSON null or
     * a missing note yields a null note instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "note")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "editor_name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "timestamp")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "is_unlimited")

    override fun fromJson(reader: JsonReader): ClubMemberCreditHistoryJsonModel? {
        reader.beginObject()
        var change: Int? = null
        var new_amount: Int? = null
        var note: String? = null
        var editor_name: String? = null
        var timestamp: Long? = null
        var is_unlimited: Boolean? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 with the name still unread, hence skipName before skipValue; a
            // repeated key simply overwrites the earlier local value.
            when (reader.selectName(options)) {
                0 -> change = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("change", "change", reader)
                1 -> new_amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("new_amount", "new_amount", reader)
                2 -> note = nullableStringAdapter.fromJson(reader)
                3 -> editor_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editor_name", "editor_name", reader)
                4 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                5 -> is_unlimited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_unlimited", "is_unlimited", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run only after endObject, so for {"change":3,"note":null} reading
        // succeeds up to here and construction then fails on new_amount as a missing property.
        return ClubMemberCreditHistoryJsonModel(change
                ?: throw Util.missingProperty("change", "change", reader),
                new_amount ?: throw Util.missingProperty("new_amount", "new_amount", reader),
                note,
                editor_name ?: throw Util.missingProperty("editor_name", "editor_name", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                is_unlimited ?: throw Util.missingProperty("is_unlimited", "is_unlimited", reader))
    }

    override fun toJson(writer: JsonWriter, value: ClubMemberCreditHistoryJsonModel?) {
        if (value == null) {
            // A null value is refused rather than written as JSON null; callers that need that
            // must wrap the adapter with nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("change")
        intAdapter.toJson(writer, value.change)
        writer.name("new_amount")
        intAdapter.toJson(writer, value.new_amount)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("editor_name")
        stringAdapter.toJson(writer, value.editor_name)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("is_unlimited")
        booleanAdapter.toJson(writer, value.is_unlimited)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClubMemberCreditHistoryJsonModel)"
    }

}
