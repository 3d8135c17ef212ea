/*
 * Reads and writes the envelope of the videos reply, whose only key read is Results, a list of
 * videos. The list is read with the adapter moshi supplies for List<VideoOnDemandVideoJsonModel>,
 * so one malformed video fails the whole response.
 */
package velrato.android.features.vod.domain.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel

/**
 * Moshi adapter for VideoOnDemandVideoResponse (the form Moshi's code generator writes for @JsonClass(generateAdapter = true)).
 */
class VideoOnDemandVideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoOnDemandVideoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Results")
  private val resultsAdapter: JsonAdapter<List<VideoOnDemandVideoJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoOnDemandVideoJsonModel::class.java), emptySet(), "results")

  override fun toString(): String = "GeneratedJsonAdapter(VideoOnDemandVideoResponse)"

  override fun fromJson(reader: JsonReader): VideoOnDemandVideoResponse {
    var results: List<VideoOnDemandVideoJsonModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Examples: {"Results":[]} gives an empty list, {"Results":null} throws as it is read, and
        // {} throws after endObject.
        0 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "Results", reader)
        -1 -> {
          // Any other key is skipped together with its whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoOnDemandVideoResponse(
        results = results ?: throw Util.missingProperty("results", "Results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoOnDemandVideoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing emits only Results, so any other keys in the received reply are lost.
    writer.beginObject()
    writer.name("Results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
