/*
 * Reads and writes one instructor object keyed ID, FirstName, LastName and FullName. ID and
 * FirstName are required and throw when null or absent. LastName and FullName may be null or
 * missing; fromJson then stores an empty string, so the model's two name fields are never null
 * after reading.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for InstructorJsonModel (the form Moshi's code generator writes for @JsonClass(generateAdapter = true)).
 */
class InstructorJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<InstructorJsonModel>() {
  /**
   * These indexes drive the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "FirstName", "LastName", "FullName")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "int")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "string")

  /**
   * Both adapters are requested for String; the null check on FirstName is done by the ?: throw in
   * fromJson, not by the adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nullableString")

  override fun toString(): String = "GeneratedJsonAdapter(InstructorJsonModel)"

  override fun fromJson(reader: JsonReader): InstructorJsonModel {
    var ID: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var fullName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "FirstName", reader)
        // Example: {"ID":3,"FirstName":"X"} gives lastName and fullName as ""; writing that model
        // back emits empty strings, not nulls or omitted keys.
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> fullName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The model is built only after endObject, so the order of keys in the JSON does not matter.
    return InstructorJsonModel(
        ID = ID ?: throw Util.missingProperty("ID", "ID", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "FirstName", reader),
        lastName = lastName ?: "",
        fullName = fullName ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstructorJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    intAdapter.toJson(writer, value_.ID)
    writer.name("FirstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("LastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("FullName")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.endObject()
  }
}
