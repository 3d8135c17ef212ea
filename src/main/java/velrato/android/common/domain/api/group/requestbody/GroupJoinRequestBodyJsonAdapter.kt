/*
 * Reads and writes GroupJoinRequestBody as a JSON object with one required integer key, join.
 * fromJson matches each key against a prebuilt option list, keeps the matching value, skips any
 * other key, and builds the data class only after the object closes. toJson writes that one key
 * back.
 */
package velrato.android.common.domain.api.group.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupJoinRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GroupJoinRequestBody>() {
  /**
   * selectName returns index 0 for join, which matches the when branch below, and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("join")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "join")

  override fun toString(): String = "GeneratedJsonAdapter(GroupJoinRequestBody)"

  override fun fromJson(reader: JsonReader): GroupJoinRequestBody {
    // This stays null until the key is read, so a missing key can be told apart at construction.
    var join: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, and a repeated join key overwrites the earlier value.
        0 -> join = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("join", "join", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too drops nested objects whole, so extra fields don't break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} parses without error up to here, then throws missingProperty for join.
    return GroupJoinRequestBody(
        join = join ?: throw Util.missingProperty("join", "join", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GroupJoinRequestBody?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("join")
    intAdapter.toJson(writer, value.join)
    writer.endObject()
  }
}
