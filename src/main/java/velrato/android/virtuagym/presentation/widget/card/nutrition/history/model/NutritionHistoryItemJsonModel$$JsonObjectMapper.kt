/*
 * Converts between JSON objects and NutritionHistoryItemJsonModel with a Jackson streaming parser
 * and generator under LoganSquare's JsonMapper contract. parse steps through the object's fields
 * and hands each value to parseField, which matches the snake_case key and sets the matching
 * property. Keys it does not recognise are left unset. serialize writes the same five keys back,
 * and wraps them in braces only when asked to.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `NutritionHistoryItemJsonModel$$JsonObjectMapper` : JsonMapper<NutritionHistoryItemJsonModel>() {
    override fun parse(jsonParser: JsonParser): NutritionHistoryItemJsonModel? {
        val instance = NutritionHistoryItemJsonModel()
        // A parser that has not been read from yet has no current token, so it is advanced once to
        // reach the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than a default instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name onto its value before dispatching, so parseField reads the
            // value directly.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If the value was an object or array that parseField did not read, this skips past it
            // so the loop resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: NutritionHistoryItemJsonModel, fieldName: String?, jsonParser: JsonParser) {
        if ("calories_perc".equals(fieldName)) {
            instance.caloriesPerc = jsonParser.intValue
        } else if ("carbs_perc".equals(fieldName)) {
            instance.carbsPerc = jsonParser.intValue
        } else if ("date".equals(fieldName)) {
            instance.date = jsonParser.getValueAsString(null)
        } else if ("fats_perc".equals(fieldName)) {
            instance.fatsPerc = jsonParser.intValue
        } else if ("proteins_perc".equals(fieldName)) {
            instance.proteinsPerc = jsonParser.intValue
        }
    }

    override fun serialize(
        obj: NutritionHistoryItemJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean) {
        // Passing false lets a caller that has already opened an object write these fields into
        // it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeFieldName("calories_perc")
        jsonGenerator.writeNumber(obj.caloriesPerc)
        jsonGenerator.writeFieldName("carbs_perc")
        jsonGenerator.writeNumber(obj.carbsPerc)
        jsonGenerator.writeStringField("date", obj.date)
        jsonGenerator.writeFieldName("fats_perc")
        jsonGenerator.writeNumber(obj.fatsPerc)
        jsonGenerator.writeFieldName("proteins_perc")
        jsonGenerator.writeNumber(obj.proteinsPerc)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
