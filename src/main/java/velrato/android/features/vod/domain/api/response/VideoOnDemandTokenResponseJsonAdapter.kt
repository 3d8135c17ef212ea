/*
 * Reads and writes the token endpoint's reply, keyed access_token, expires_in and token_type. All
 * three are required: a JSON null throws as it is read, an absent key throws once the object ends,
 * and extra keys are skipped. Writing emits the same three keys, so fromJson reads the output
 * back.
 */
package velrato.android.features.vod.domain.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for VideoOnDemandTokenResponse (the form Moshi's code generator writes for @JsonClass(generateAdapter = true)).
 */
class VideoOnDemandTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoOnDemandTokenResponse>() {
  /**
   * The snake_case keys appear unchanged as the model's property names, and the order here drives
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in", "token_type")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "string")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "int")

  override fun toString(): String = "GeneratedJsonAdapter(VideoOnDemandTokenResponse)"

  override fun fromJson(reader: JsonReader): VideoOnDemandTokenResponse {
    var access_token: String? = null
    var expires_in: Int? = null
    var token_type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> access_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token", "access_token", reader)
        // expires_in must be a whole number that fits in an Int: 3600 passes, 3600.5 throws.
        1 -> expires_in = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires_in", "expires_in", reader)
        2 -> token_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token_type", "token_type", reader)
        -1 -> {
          // Example: an extra "scope":"x" in the reply is skipped here and leaves the three
          // required fields unaffected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A reply with only access_token and token_type fails at expires_in.
    return VideoOnDemandTokenResponse(
        access_token = access_token ?: throw Util.missingProperty("access_token", "access_token", reader),
        expires_in = expires_in ?: throw Util.missingProperty("expires_in", "expires_in", reader),
        token_type = token_type ?: throw Util.missingProperty("token_type", "token_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoOnDemandTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.access_token)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expires_in)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.token_type)
    writer.endObject()
  }
}
