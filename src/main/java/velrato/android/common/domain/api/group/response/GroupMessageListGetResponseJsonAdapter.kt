/*
 * Converts GroupMessageListGetResponse to and from a JSON object with five required keys:
 * statuscode, statusmessage, result_count, timestamp and result. Each key uses a typed sub-adapter
 * obtained from the Moshi instance, and the message list uses a parameterized
 * List<MessageJsonModel> type. fromJson fills nullable locals as keys arrive in any order, ignores
 * unknown keys, and checks that all five were set after the object ends. toJson writes them back
 * in a fixed order.
 */
package velrato.android.common.domain.api.group.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.message.jsonmodel.MessageJsonModel

class GroupMessageListGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupMessageListGetResponse>() {
  /**
   * The index of each name here is the branch number that selectName yields in fromJson, so
   * reordering this list breaks the when mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage",
      "result_count", "timestamp", "result")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statuscode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusmessage")

  /**
   * A single Long adapter serves both result_count and timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "result_count")

  /**
   * Parsing each MessageJsonModel element is delegated to the adapter Moshi holds for that type.
   */
  private val listOfMessageJsonModelAdapter: JsonAdapter<List<MessageJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageJsonModel::class.java), emptySet(),
      "result")

  override fun toString(): String = "GeneratedJsonAdapter(GroupMessageListGetResponse)"

  override fun fromJson(reader: JsonReader): GroupMessageListGetResponse {
    // Each local stays null until its key is read, so an absent key is caught at construction
    // instead of being defaulted.
    var statuscode: Int? = null
    var statusmessage: String? = null
    var resultCount: Long? = null
    var timestamp: Long? = null
    var result: List<MessageJsonModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a present key fails here with unexpectedNull, which differs
        // from a missing key, and a repeated key overwrites the earlier value.
        0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode", "statuscode",
            reader)
        1 -> statusmessage = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
        2 -> resultCount = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result_count", "result_count", reader)
        3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
            reader)
        4 -> result = listOfMessageJsonModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value, nested arrays included, lets extra server
          // fields pass without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so if both statuscode and timestamp are missing, statuscode
    // is the one reported by missingProperty.
    return GroupMessageListGetResponse(
        statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
        statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader),
        result_count = resultCount ?: throw Util.missingProperty("result_count", "result_count", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GroupMessageListGetResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, with the result_count property under
    // its matching JSON key.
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
    listOfMessageJsonModelAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
