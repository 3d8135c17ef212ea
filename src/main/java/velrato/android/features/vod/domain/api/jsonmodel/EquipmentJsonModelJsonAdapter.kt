/*
 * Reads and writes one equipment object keyed ID, Code, Name and Quantity. ID, Code and Name are
 * required: a null value throws as it is read, and an absent key throws once the object ends.
 * Quantity alone may be null or missing and then stays null in the model. Unknown keys are
 * skipped.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for EquipmentJsonModel (the form Moshi's code generator writes for @JsonClass(generateAdapter = true)).
 */
class EquipmentJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<EquipmentJsonModel>() {
  /**
   * The order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "Code", "Name", "Quantity")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "int")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "string")

  /**
   * Int::class.javaObjectType asks for the boxed Integer type, so a JSON null can come back as
   * null instead of failing as an int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "nullableInt")

  override fun toString(): String = "GeneratedJsonAdapter(EquipmentJsonModel)"

  override fun fromJson(reader: JsonReader): EquipmentJsonModel {
    var ID: Int? = null
    var Code: String? = null
    var name: String? = null
    var Quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
        1 -> Code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Code", "Code", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
        // Example: {"ID":1,"Code":"MAT","Name":"Mat"} gives Quantity null, and so does
        // "Quantity":null.
        3 -> Quantity = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EquipmentJsonModel(
        ID = ID ?: throw Util.missingProperty("ID", "ID", reader),
        Code = Code ?: throw Util.missingProperty("Code", "Code", reader),
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        Quantity = Quantity
    )
  }

  override fun toJson(writer: JsonWriter, value_: EquipmentJsonModel?) {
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
    writer.name("Quantity")
    // A null Quantity goes to the writer as a null value; whether the key is kept then depends on
    // the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.Quantity)
    writer.endObject()
  }
}
