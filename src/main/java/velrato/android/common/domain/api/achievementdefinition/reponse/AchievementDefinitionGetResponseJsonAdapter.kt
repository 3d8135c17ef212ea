/*
 * Converts AchievementDefinitionGetResponse to and from JSON for Moshi. The constructor looks up
 * one delegate adapter per field type from the given Moshi instance. fromJson walks the object
 * once, matching each key against a fixed options table and handing its value to the right
 * delegate, and builds the response only after the object closes. toJson writes the five fields
 * back in a fixed order through the same delegates.
 */
package velrato.android.common.domain.api.achievementdefinition.reponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel

/**
 * JsonAdapter for [AchievementDefinitionGetResponse].
 */
class AchievementDefinitionGetResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AchievementDefinitionGetResponse>() {

    /**
     * selectName returns an index into this list, so the order must stay aligned with branches 0
     * to 4 in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("statuscode",
            "statusmessage", "result_count", "timestamp", "result")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "statuscode")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "statusmessage")

    /**
     * This single adapter serves both result_count and timestamp.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "result_count")

    /**
     * The parameterized List type makes Moshi decode each element with its adapter for
     * AchievementDefinitionJsonModel.
     */
    val listOfAchievementDefinitionJsonModelAdapter:
            JsonAdapter<List<AchievementDefinitionJsonModel>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, AchievementDefinitionJsonModel::class.java), emptySet(),
            "result")

    /**
     * All five keys are required and non-null. A present null throws unexpectedNull at once, and
     * an absent key throws missingProperty after endObject. A repeated key overwrites the earlier
     * value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): AchievementDefinitionGetResponse {
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<AchievementDefinitionJsonModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "statuscode", "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "statusmessage", "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result_count", "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader)
                4 -> result = listOfAchievementDefinitionJsonModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // reading resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in constructor-argument order, so an object holding only
        // statuscode and result fails naming statusmessage.
        return AchievementDefinitionGetResponse(
                statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
                statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader),
                result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    /**
     * Writes all five keys in the order statuscode, statusmessage, result_count, timestamp,
     * result, whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, value: AchievementDefinitionGetResponse?) {
        if (value == null) {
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
        listOfAchievementDefinitionJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 is only the builder's starting capacity, and the resulting text is fixed.
        return StringBuilder(54).apply {
            append("GeneratedJsonAdapter(").append("AchievementDefinitionGetResponse")
            append(')')
        }.toString()
    }
}
