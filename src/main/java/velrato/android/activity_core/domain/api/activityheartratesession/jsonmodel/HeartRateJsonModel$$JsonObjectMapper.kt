/*
 * Maps HeartRateJsonModel to and from a compact JSON object with keys hr and ts. parse advances to
 * the opening brace, passes each field to parseField and returns null for input that is not an
 * object. serialize writes both keys every time.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `HeartRateJsonModel$$JsonObjectMapper` : JsonMapper<HeartRateJsonModel>() {
    override fun parse(jp: JsonParser?): HeartRateJsonModel? {
        val instance = HeartRateJsonModel()
        if (jp!!.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * Keys other than hr and ts are ignored here, and parse's skipChildren skips their nested
     * values. Jackson's getValueAsInt and getValueAsLong convert numeric strings and return 0 for
     * values they cannot convert, such as null.
     */
    override fun parseField(instance: HeartRateJsonModel, fieldName: String?, jp: JsonParser?) {
        if ("hr" == fieldName) {
            // hr is read as an int and ts as a long.
            instance.heartRate = jp!!.getValueAsInt()
        } else if ("ts" == fieldName) {
            instance.timestamp = jp!!.getValueAsLong()
        }
    }

    override fun serialize(
        `object`: HeartRateJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With false, the two fields are written into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val heartRate = `object`.heartRate
        jsonGenerator.writeFieldName("hr")
        jsonGenerator.writeNumber(heartRate)
        val timestamp = `object`.timestamp
        jsonGenerator.writeFieldName("ts")
        jsonGenerator.writeNumber(timestamp)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
