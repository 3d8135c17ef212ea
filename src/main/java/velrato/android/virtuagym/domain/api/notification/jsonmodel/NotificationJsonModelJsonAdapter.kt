/*
 * Maps a single notification object between JSON and NotificationJsonModel. The four string keys
 * (guid, text, image and deeplink) share one String adapter and are required. The viewed, clicked
 * and deleted flags share one Boolean adapter and, like the long timestamp, fall back to false or
 * 0 when their key is absent. Writing always emits all eight keys in the order of the options
 * list.
 */
package velrato.android.virtuagym.domain.api.notification.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationJsonModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NotificationJsonModel>() {
    /**
     * selectName returns a matched name's position here, 0 for "guid" through 7 for "timestamp",
     * and the when branches in fromJson rely on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "text", "image", "deeplink",
            "viewed", "clicked", "deleted", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "guid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "viewed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "timestamp")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationJsonModel)"

    /**
     * The four strings are required; the flags and the timestamp keep their defaults when absent.
     */
    override fun fromJson(reader: JsonReader): NotificationJsonModel {
        // A local that is still null after the loop means its key never appeared; an explicit JSON
        // null has already thrown inside the loop.
        var guid: String? = null
        var text: String? = null
        var image: String? = null
        var deeplink: String? = null
        var viewed: Boolean? = null
        var clicked: Boolean? = null
        var deleted: Boolean? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> deeplink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deeplink", "deeplink", reader)
                // An explicit null for a flag still throws, because only a missing key gets the
                // default.
                4 -> viewed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewed", "viewed", reader)
                5 -> clicked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clicked", "clicked", reader)
                6 -> deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                7 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                -1 -> {
                    // Unknown keys are skipped name and value together, so a nested object under
                    // an extra key is consumed whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"guid":"a","text":"b","image":"c","deeplink":"d"} yields false for all
        // three flags and a timestamp of 0, while dropping "image" throws a JsonDataException
        // naming it.
        return NotificationJsonModel(
                guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                deeplink = deeplink ?: throw Util.missingProperty("deeplink", "deeplink", reader),
                viewed = viewed ?: false,
                clicked = clicked ?: false,
                deleted = deleted ?: false,
                timestamp = timestamp ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationJsonModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaults are written as ordinary values, so a model read without a timestamp is written
        // back with "timestamp": 0.
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value.deeplink)
        writer.name("viewed")
        booleanAdapter.toJson(writer, value.viewed)
        writer.name("clicked")
        booleanAdapter.toJson(writer, value.clicked)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value.deleted)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
