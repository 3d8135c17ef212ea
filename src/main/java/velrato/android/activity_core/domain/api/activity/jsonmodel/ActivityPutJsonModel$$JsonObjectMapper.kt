/*
 * Reads and writes ActivityPutJsonModel as a JSON object whose only handled field is
 * "act_inst_id". It does this through LoganSquare's JsonMapper contract on top of a Jackson
 * streaming parser and generator. parse walks the object's fields and passes each one to
 * parseField. serialize writes that single field, and can leave out the braces so a caller can
 * embed it.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ActivityPutJsonModel$$JsonObjectMapper` : JsonMapper<ActivityPutJsonModel>() {

    override fun parse(jsonParser: JsonParser): ActivityPutJsonModel? {
        val instance = ActivityPutJsonModel()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // When the first token is not an object start, such as an array or a scalar, that value is
        // skipped whole and null is returned instead of a model.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // For each field, the parser moves onto its value and parseField reads it. skipChildren
        // then consumes any unhandled nested object or array whole, so the loop resumes at the
        // next field name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ActivityPutJsonModel, fieldName: String, jsonParser: JsonParser) {
        if ("act_inst_id" == fieldName) {
            // Jackson's valueAsInt returns 0 when the value cannot be converted to an int.
            instance.activityInstanceId = jsonParser.valueAsInt
        }
    }

    /**
     * Passing false for writeStartAndEnd writes only the field pair, for a caller that has already
     * opened the enclosing object.
     */
    override fun serialize(`object`: ActivityPutJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val activityInstanceId: Int = `object`.activityInstanceId
        jsonGenerator.writeFieldName("act_inst_id")
        jsonGenerator.writeNumber(activityInstanceId)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
