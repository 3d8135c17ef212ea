/*
 * Converts BodyMetricPutResultJsonModel to and from JSON with Moshi; reading keeps only the "id"
 * key and skips others, while writing always emits "id", as null when absent.
 */
package velrato.android.common.domain.api.bodymetric.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A generated `JsonAdapter` for [BodyMetricPutResultJsonModel].
 */
class BodyMetricPutResultJsonModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BodyMetricPutResultJsonModel>() {
  /**
   * selectName returns 0 for "id" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * Boxed Long adapter, so a JSON null id reads as null rather than failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): BodyMetricPutResultJsonModel {
    // Stays null when the key is missing, so an empty object gives a null id.
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BodyMetricPutResultJsonModel(
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value: BodyMetricPutResultJsonModel?) {
    if (value == null) {
      // A null model is rejected outright instead of being written as JSON null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("BodyMetricPutResultJsonModel").append(')') }
}
