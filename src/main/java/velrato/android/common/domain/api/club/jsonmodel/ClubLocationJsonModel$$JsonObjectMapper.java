/*
 * Converts ClubLocationJsonModel to and from JSON, reading lat and lng as text and writing them
 * back only when they hold a value.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClubLocationJsonModel$$JsonObjectMapper extends JsonMapper<ClubLocationJsonModel> {

  @Override
  public ClubLocationJsonModel parse(JsonParser jsonParser) throws IOException {
    ClubLocationJsonModel instance = new ClubLocationJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as null yields null instead of a model with no coordinates.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClubLocationJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lat".equals(fieldName)) {
      // getValueAsString accepts numbers too, so "lat": 52.37 is stored as the string "52.37"; a
      // JSON null, object or array gives null.
      instance.lat = jsonParser.getValueAsString(null);
    } else if ("lng".equals(fieldName)) {
      instance.lng = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ClubLocationJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null coordinates are left out entirely, so a model parsed from {"lat":"1"} writes back as
    // {"lat":"1"} with no lng key.
    if (object.lat != null) {
      jsonGenerator.writeStringField("lat", object.lat);
    }

    if (object.lng != null) {
      jsonGenerator.writeStringField("lng", object.lng);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
