/*
 * Reads and writes CoachMembershipJsonModel objects with Jackson's streaming API. parse requires a
 * JSON object and returns null otherwise, passing each key's value to parseField. serialize always
 * writes max_clients and writes type only when it is not null.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CoachMembershipJsonModel$$JsonObjectMapper extends JsonMapper<CoachMembershipJsonModel> {

  @Override
  public CoachMembershipJsonModel parse(JsonParser jsonParser) throws IOException {
    CoachMembershipJsonModel instance = new CoachMembershipJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of an unknown key, such as an object under an unrecognised name, so
      // the loop's next token is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CoachMembershipJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max_clients".equals(fieldName)) {
      // A numeric string like "10" gives 10; null or non-numeric input gives 0.
      instance.max_clients = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CoachMembershipJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeFieldName("max_clients");
    jsonGenerator.writeNumber(object.max_clients);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
