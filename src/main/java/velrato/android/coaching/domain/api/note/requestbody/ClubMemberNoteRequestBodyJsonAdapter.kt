/*
 * Reads and writes ClubMemberNoteRequestBody as a JSON object with one key per property. Reading
 * matches each key against a fixed options list and hands each value to a per-type adapter fetched
 * from Moshi at construction. It collects the results in nullable locals so that absent keys can
 * be detected after the loop. Writing emits the keys in the order the properties are declared.
 */
package velrato.android.coaching.domain.api.note.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ClubMemberNoteRequestBody]. The nullable note and member ids are always written
 * through the nullable adapter.
 */
public class ClubMemberNoteRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClubMemberNoteRequestBody>() {
    /**
     * Key order here fixes the indices that selectName returns, so it must stay aligned with the
     * NAME_INDEX constants and the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("note_id", "member_id", "note_text",
            "note_type", "timestamp_edit", "deleted")

    /**
     * Uses the boxed Long type so that JSON null can decode to a null id; both optional ids share
     * this adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "note_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "note_text")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "timestamp_edit")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deleted")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClubMemberNoteRequestBody)"
    }

    override fun fromJson(reader: JsonReader): ClubMemberNoteRequestBody {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent, which for the two ids simply yields a null id.
        var local0: Long? = null
        var local1: Long? = null

        var local2: String? = null
        var local3: String? = null

        var local4: Long? = null
        var local5: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                NAME_INDEX_ZERO -> local0 = nullableLongAdapter.fromJson(reader)
                NAME_INDEX_ONE -> local1 = nullableLongAdapter.fromJson(reader)
                // A JSON null for a required string fails at once with an unexpected-null error,
                // which is distinct from the missing-property error raised after the loop.
                NAME_INDEX_TWO -> local2 = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("note_text", "note_text", reader)
                NAME_INDEX_THREE -> local3 = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("note_type", "note_type", reader)
                NAME_INDEX_FOUR -> local4 = longAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("timestamp_edit", "timestamp_edit", reader)
                NAME_INDEX_FIVE -> local5 = intAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("deleted", "deleted", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are consumed so that the reader sits at the next
                    // pair.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absent required values raise missingProperty here in argument order, so an object with
        // only note_text set fails on note_type first.
        return ClubMemberNoteRequestBody(local0, local1, local2 ?: throw Util
        .missingProperty("note_text", "note_text", reader), local3 ?: throw Util
        .missingProperty("note_type", "note_type", reader), local4 ?: throw Util
        .missingProperty("timestamp_edit", "timestamp_edit", reader), local5 ?: throw Util
        .missingProperty("deleted", "deleted", reader))
    }

    override fun toJson(writer: JsonWriter, value: ClubMemberNoteRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("note_id")
        nullableLongAdapter.toJson(writer, value.note_id)
        writer.name("member_id")
        nullableLongAdapter.toJson(writer, value.member_id)
        writer.name("note_text")
        stringAdapter.toJson(writer, value.note_text)
        writer.name("note_type")
        stringAdapter.toJson(writer, value.note_type)
        writer.name("timestamp_edit")
        longAdapter.toJson(writer, value.timestamp_edit)
        writer.name("deleted")
        intAdapter.toJson(writer, value.deleted)
        writer.endObject()
    }

    /**
     * Each constant mirrors the position of one key in options.
     */
    private companion object {
        val NAME_INDEX_ZERO = 0
        val NAME_INDEX_ONE = 1
        val NAME_INDEX_TWO = 2
        val NAME_INDEX_THREE = 3
        val NAME_INDEX_FOUR = 4
        val NAME_INDEX_FIVE = 5
    }
}
