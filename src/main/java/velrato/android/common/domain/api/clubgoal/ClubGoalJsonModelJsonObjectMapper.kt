/*
 * Reads and writes ClubGoalJsonModel with a Jackson streaming parser and generator, mapping the
 * JSON keys id and technical_name onto goalId and technicalName. parse walks one JSON object field
 * by field through parseField, skips any nested value left unread, and returns null when the input
 * is not an object. serialize writes all five fields back.
 */
package velrato.android.common.domain.api.clubgoal

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ClubGoalJsonModel$$JsonObjectMapper` : JsonMapper<ClubGoalJsonModel>() {
    override fun parse(generator: JsonParser): ClubGoalJsonModel? {
        val clubGoalJsonModel = ClubGoalJsonModel()
        if (generator.currentToken == null) {
            generator.nextToken()
        }
        if (generator.currentToken !== JsonToken.START_OBJECT) {
            generator.skipChildren()
            return null
        }
        while (generator.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = generator.currentName
            generator.nextToken()
            parseField(clubGoalJsonModel, fieldName, generator)
            generator.skipChildren()
        }
        return clubGoalJsonModel
    }

    override fun parseField(clubGoalJsonModel: ClubGoalJsonModel,
                            fieldName: String,
                            generator: JsonParser) {
        // Unknown field names fall through every branch and are ignored.
        if ("enabled" == fieldName) {
            // valueAsBoolean and valueAsLong convert where they can and fall back to false or 0
            // for values they cannot read, such as null.
            clubGoalJsonModel.enabled = generator.valueAsBoolean
        } else if ("id" == fieldName) {
            clubGoalJsonModel.goalId = generator.valueAsLong
        } else if ("name" == fieldName) {
            // A null or non-text value keeps the empty default.
            generator.getValueAsString(null)?.let { clubGoalJsonModel.name = it }
        } else if ("order" == fieldName) {
            clubGoalJsonModel.order = generator.valueAsLong
        } else if ("technical_name" == fieldName) {
            generator.getValueAsString(null)?.let { clubGoalJsonModel.technicalName = it }
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, for a caller that has opened the
     * object itself. The keys match the ones parseField reads, so the output parses back to the
     * same field values.
     */
    override fun serialize(clubGoalJsonModel: ClubGoalJsonModel,
                           generator: JsonGenerator,
                           writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val enabled = clubGoalJsonModel.enabled
        generator.writeFieldName("enabled")
        generator.writeBoolean(enabled)
        val goalId = clubGoalJsonModel.goalId
        generator.writeFieldName("id")
        generator.writeNumber(goalId)
        val name = clubGoalJsonModel.name
        if (name != null) {
            generator.writeStringField("name", name)
        }
        val order = clubGoalJsonModel.order
        generator.writeFieldName("order")
        generator.writeNumber(order)
        val technicalName = clubGoalJsonModel.technicalName
        if (technicalName != null) {
            generator.writeStringField("technical_name", technicalName)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
