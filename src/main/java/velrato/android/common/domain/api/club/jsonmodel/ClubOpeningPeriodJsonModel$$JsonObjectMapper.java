/*
 * Converts ClubOpeningPeriodJsonModel to and from JSON: day is read as an int and always written,
 * while start and end are strings written only when non-null.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClubOpeningPeriodJsonModel$$JsonObjectMapper extends JsonMapper<ClubOpeningPeriodJsonModel> {

  @Override
  public ClubOpeningPeriodJsonModel parse(JsonParser jsonParser) throws IOException {
    ClubOpeningPeriodJsonModel instance = new ClubOpeningPeriodJsonModel();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClubOpeningPeriodJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("day".equals(fieldName)) {
      // getValueAsInt turns "3" or 3 into 3 and gives 0 for null, non-numeric text or an object,
      // so a missing or unreadable day cannot be told apart from day 0.
      instance.day = jsonParser.getValueAsInt();
    } else if ("end".equals(fieldName)) {
      // end and start are kept as raw text with no parsing or validation, so a numeric value like
      // 900 becomes the string "900".
      instance.end = jsonParser.getValueAsString(null);
    } else if ("start".equals(fieldName)) {
      instance.start = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ClubOpeningPeriodJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // day is written even when it is the default 0, so a period parsed without a day gains "day":0
    // on output.
    int localizedday = object.day;
    jsonGenerator.writeFieldName("day");
    jsonGenerator.writeNumber(localizedday);

    if (object.end != null) {
      jsonGenerator.writeStringField("end", object.end);
    }

    if (object.start != null) {
      jsonGenerator.writeStringField("start", object.start);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
