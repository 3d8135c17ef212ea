/*
 * Reads and writes ScheduleJsonModel with Jackson streaming calls for LoganSquare. parse walks one
 * JSON object field by field and hands each value to parseField, which fills the four known fields
 * and ignores the rest. serialize writes those fields back under the same JSON names.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ScheduleJsonModel$$JsonObjectMapper` : JsonMapper<ScheduleJsonModel>() {
    override fun parse(jsonParser: JsonParser): ScheduleJsonModel? {
        val jsonObject = ScheduleJsonModel()
        // If the parser has not been advanced yet, this moves it onto the first token so that the
        // object check below can see it.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as an array or a bare value, is skipped whole and
        // yields null instead of a model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // Steps from the field name onto its value before parseField reads it.
            jsonParser.nextToken()
            parseField(jsonObject, fieldName, jsonParser)
            // Skips the nested content of values that parseField did not consume, so an unknown
            // object or array field leaves the parser on its end token before the next name is
            // read.
            jsonParser.skipChildren()
        }
        return jsonObject
    }

    override fun parseField(jsonObject: ScheduleJsonModel, fieldName: String, jsonParser: JsonParser) {
        if ("deleted".equals(fieldName)) {
            jsonObject.deleted = jsonParser.getValueAsInt()
        } else if ("name".equals(fieldName)) {
            jsonObject.name = jsonParser.getValueAsString(null)
        } else if ("order".equals(fieldName)) {
            jsonObject.order = jsonParser.getValueAsInt()
        } else if ("schedule_id".equals(fieldName)) {
            jsonObject.scheduleId = jsonParser.getValueAsLong()
        }
    }

    /**
     * The fields are written under the same names that parseField reads, so the output parses
     * back. Passing writeStartAndEnd as false lets a caller place these fields inside an object it
     * opened itself.
     */
    override fun serialize(`object`: ScheduleJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val deleted = `object`.deleted
        jsonGenerator.writeFieldName("deleted")
        jsonGenerator.writeNumber(deleted)
        val name: String? = `object`.name
        // name is left out entirely when null, while the numeric fields are always written,
        // including when they are 0.
        if (name != null) {
            jsonGenerator.writeStringField("name", name)
        }
        val order = `object`.order
        jsonGenerator.writeFieldName("order")
        jsonGenerator.writeNumber(order)
        val scheduleId = `object`.scheduleId
        jsonGenerator.writeFieldName("schedule_id")
        jsonGenerator.writeNumber(scheduleId)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
