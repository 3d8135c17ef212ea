/*
 * Reads and writes InstructorJsonModel as JSON through Jackson's streaming parser and generator,
 * for LoganSquare. parse walks one object's fields and passes each name, with the parser
 * positioned on its value, to parseField. parseField fills only the four known keys and ignores
 * all others. serialize writes the same keys back, always emitting both ids and emitting name and
 * picture only when they are not null.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

@kotlin.Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "RemoveRedundantBackticks")
public class `InstructorJsonModel$$JsonObjectMapper` : JsonMapper<InstructorJsonModel>() {
  public override fun parse(jsonParser: JsonParser): InstructorJsonModel? {
    val instance = InstructorJsonModel()
    // At the very start of a stream there is no current token yet, so the parser is advanced once
    // onto the opening of the object.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Input that is not an object, such as an array, a scalar or a JSON null, is skipped whole and
    // yields null.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // After parseField reads a value, skipChildren steps over any nested object or array so that
      // an unknown structured field cannot break the loop. For scalar values it does nothing.
      jsonParser.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: InstructorJsonModel?,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("member_id".equals(fieldName)) {
      // intValue throws on a non-numeric token, so a string or a null member_id aborts the whole
      // parse.
      instance!!.memberId = jsonParser.intValue
    } 
    else if ("name".equals(fieldName)) {
      // A JSON null here yields null from getValueAsString, so the property keeps its default.
      jsonParser.getValueAsString(null)?.let { instance!!.name = it }
    } 
    else if ("picture".equals(fieldName)) {
      jsonParser.getValueAsString(null)?.let { instance!!.picture = it }
    } 
    else if ("user_id".equals(fieldName)) {
      instance!!.userId = jsonParser.intValue
    } 
  }

  public override fun serialize(
    `object`: InstructorJsonModel?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    // When writeStartAndEnd is false, only the field entries are written and the enclosing braces
    // are left to the caller.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val lmemberId = `object`!!.memberId
    jsonGenerator.writeFieldName("member_id")
    jsonGenerator.writeNumber(lmemberId)
    val lname = `object`.name
    if (lname != null) {
      jsonGenerator.writeStringField("name", lname)
    }
    val lpicture = `object`.picture
    if (lpicture != null) {
      jsonGenerator.writeStringField("picture", lpicture)
    }
    val luserId = `object`.userId
    jsonGenerator.writeFieldName("user_id")
    jsonGenerator.writeNumber(luserId)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
