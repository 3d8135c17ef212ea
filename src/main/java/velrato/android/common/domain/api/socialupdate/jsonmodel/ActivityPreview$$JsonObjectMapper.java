/*
 * Converts ActivityPreview objects to and from JSON with Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse checks that the current token opens an object,
 * then for each key reads the name, advances to its value and hands both to parseField, which
 * matches the snake_case key to a field. serialize writes every int field but only the non-null
 * strings, and wraps them in braces only when asked.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityPreview$$JsonObjectMapper extends JsonMapper<ActivityPreview> {

  @Override
  public ActivityPreview parse(JsonParser jsonParser) throws IOException {
    ActivityPreview instance = new ActivityPreview();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // value, as when called for an array element, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that isn't an object, such as JSON null or a number, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField has read a scalar this does nothing; for an unknown key whose value is an
      // object or array it jumps past the whole value, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityPreview instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored; getValueAsInt gives 0 and
    // getValueAsString(null) gives null when the value can't be converted.
    if ("act_id".equals(fieldName)) {
      instance.actId = jsonParser.getValueAsInt();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("reps".equals(fieldName)) {
      instance.reps = jsonParser.getValueAsString(null);
    } else if ("steps".equals(fieldName)) {
      instance.steps = jsonParser.getValueAsInt();
    } else if ("thumb".equals(fieldName)) {
      instance.thumb = jsonParser.getValueAsString(null);
    } else if ("thumb_female".equals(fieldName)) {
      instance.thumbFemale = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ActivityPreview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    int lact_id = object.actId;
    jsonGenerator.writeFieldName("act_id");
    jsonGenerator.writeNumber(lact_id);

    int lduration = object.duration;
    jsonGenerator.writeFieldName("duration");
    jsonGenerator.writeNumber(lduration);

    String lname = object.name;
    if (lname != null) {
      jsonGenerator.writeStringField("name", lname);
    }

    String lreps = object.reps;
    if (lreps != null) {
      jsonGenerator.writeStringField("reps", lreps);
    }

    int lsteps = object.steps;
    jsonGenerator.writeFieldName("steps");
    jsonGenerator.writeNumber(lsteps);

    String lthumb = object.thumb;
    if (lthumb != null) {
      jsonGenerator.writeStringField("thumb", lthumb);
    }

    String lthumbFemale = object.thumbFemale;
    if (lthumbFemale != null) {
      jsonGenerator.writeStringField("thumb_female", lthumbFemale);
    }

    String ltype = object.type;
    if (ltype != null) {
      jsonGenerator.writeStringField("type", ltype);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
