/*
 * Converts the notification API response, an object whose required "result" key holds an array of
 * notification objects. The list adapter is requested from Moshi for the parameterized type
 * List<NotificationJsonModel>, so each array element is read by whatever adapter Moshi has
 * registered for NotificationJsonModel.
 */
package velrato.android.virtuagym.domain.api.notification.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.virtuagym.domain.api.notification.jsonmodel.NotificationJsonModel

class NotificationApiResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NotificationApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val listOfNotificationJsonModelAdapter: JsonAdapter<List<NotificationJsonModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NotificationJsonModel::class.java),
                    emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationApiResponse)"

    override fun fromJson(reader: JsonReader): NotificationApiResponse {
        var result: List<NotificationJsonModel>? = null
        // beginObject fails if the top level of the body is not a JSON object, for instance a bare
        // array.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list, while "result": null throws.
                // If "result" appears twice, only the last array is kept.
                0 -> result = listOfNotificationJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Omitting "result" entirely throws a JsonDataException here.
        return NotificationApiResponse(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationApiResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfNotificationJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
