/*
 * Converts ChallengeRankingListGetResponse to and from JSON by mapping its five fields one by one.
 * fromJson reads keys in any order, matches each against options by index, and hands the value to
 * a field-type adapter built once from the Moshi instance. Only after the object is closed does it
 * check that every field was seen. toJson writes the fields in a fixed order and rejects a null
 * value.
 */
package velrato.android.common.domain.api.challenge.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.challenge.jsonmodel.ChallengeRankingJsonModel

class ChallengeRankingListGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeRankingListGetResponse>() {
  /**
   * The key order here fixes the indexes selectName returns, so the when branches 0 to 4 must keep
   * the same order; for example "timestamp" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statuscode",
      "statusmessage", "result_count", "timestamp", "result")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statuscode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "statusmessage")

  /**
   * Shared by result_count and timestamp, since both are Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "result_count")

  /**
   * Built for List<ChallengeRankingJsonModel>, so each element is parsed by Moshi's adapter for
   * that model.
   */
  private val listOfChallengeRankingJsonModelAdapter:
      JsonAdapter<List<ChallengeRankingJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChallengeRankingJsonModel::class.java),
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): ChallengeRankingListGetResponse {
    // A null local marks a field not yet seen; if a key repeats in the input, its last value wins.
    var statuscode: Int? = null
    var statusmessage: String? = null
    var result_count: Long? = null
    var timestamp: Long? = null
    var result: List<ChallengeRankingJsonModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a key that is present throws here at once, instead of counting as
        // missing.
        0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode",
            "statuscode", reader)
        1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage",
            "statusmessage", reader)
        2 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count",
            "result_count", reader)
        3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        4 -> result = listOfChallengeRankingJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        else -> {
          // An unknown key is skipped along with its value, so extra fields in the input do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, after the whole object has been
    // consumed.
    return ChallengeRankingListGetResponse(
        statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
        statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage",
            "statusmessage", reader),
        result_count = result_count ?: throw Util.missingProperty("result_count", "result_count",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChallengeRankingListGetResponse?) {
    if (value == null) {
      // Null can only be written when this adapter is wrapped with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statuscode")
    intAdapter.toJson(writer, value.statuscode)
    writer.name("statusmessage")
    stringAdapter.toJson(writer, value.statusmessage)
    writer.name("result_count")
    longAdapter.toJson(writer, value.result_count)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("result")
    listOfChallengeRankingJsonModelAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ChallengeRankingListGetResponse)"
  }
}
