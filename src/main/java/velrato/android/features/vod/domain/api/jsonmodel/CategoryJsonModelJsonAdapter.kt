/*
 * Converts CategoryJsonModel to and from JSON with Moshi. fromJson reads the object key by key
 * into nullable locals, then builds the model from them. toJson writes the three fields back in a
 * fixed order.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryJsonModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryJsonModel>() {
  /**
   * The key order here fixes the indexes that selectName returns below: 0 is ID, 1 is Code and 2
   * is Name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "Code", "Name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ID")

  /**
   * Shared by Code and Name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "Code")

  override fun toString(): String = "GeneratedJsonAdapter(CategoryJsonModel)"

  override fun fromJson(reader: JsonReader): CategoryJsonModel {
    var ID: Int? = null
    var Code: String? = null
    var Name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value. An explicit JSON null throws at
      // once instead of waiting for the missing-property check.
      when (reader.selectName(options)) {
        0 -> {
          ID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
        }
        1 -> {
          Code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Code", "Code", reader)
        }
        2 -> {
          Name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Name", "Name", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null and throws here, so all three keys are
    // required.
    return CategoryJsonModel(
        ID = ID ?: throw Util.missingProperty("ID", "ID", reader),
        Code = Code ?: throw Util.missingProperty("Code", "Code", reader),
        name = Name ?: throw Util.missingProperty("Name", "Name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryJsonModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    intAdapter.toJson(writer, value_.ID)
    writer.name("Code")
    stringAdapter.toJson(writer, value_.Code)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
