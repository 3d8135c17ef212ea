/*
 * Converts FocusJsonModel to and from a JSON object with the keys "ID", "Code" and "Name", passing
 * each value to an Int or String adapter taken from the given Moshi. fromJson accepts the keys in
 * any order and skips unknown ones. It builds the model only after the whole object is read, so a
 * missing key or a JSON null for any of the three throws. toJson always writes the three keys in
 * the same order and rejects a null model.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FocusJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FocusJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Code", "Name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Code")
    override fun fromJson(reader: JsonReader): FocusJsonModel {
        var ID: Int? = null
        var Code: String? = null
        var Name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for ID, 1 for Code, 2 for Name) or
            // -1 for any other key; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> ID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
                1 -> Code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Code", "Code",
                        reader)
                2 -> Name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Name", "Name",
                        reader)
                -1 -> {
                    // On -1 the name has not been consumed, so both the name and its value must be
                    // skipped before the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FocusJsonModel(
                ID = ID ?: throw Util.missingProperty("ID", "ID", reader),
                Code = Code ?: throw Util.missingProperty("Code", "Code", reader),
                name = Name ?: throw Util.missingProperty("Name", "Name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FocusJsonModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value.ID)
        writer.name("Code")
        stringAdapter.toJson(writer, value.Code)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FocusJsonModel)"
}
