/*
 * Reads and writes FoodMealJsonModel with LoganSquare over Jackson. parse walks one JSON object
 * and passes each field to parseField, where unknown keys are ignored. serialize leaves out null
 * strings but always writes portion_id.
 */
package velrato.android.common.domain.api.foodmeal.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FoodMealJsonModel$$JsonObjectMapper extends JsonMapper<FoodMealJsonModel> {
  @Override
  public FoodMealJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodMealJsonModel instance = new FoodMealJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null, and skipChildren moves past an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FoodMealJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // A number comes back as its text, for example 12 gives "12". JSON null, an object or an
      // array gives null.
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("portion_id".equals(fieldName)) {
      // Numeric strings are parsed, so "7" gives 7. A value that is not numeric gives 0.
      instance.portionId = jsonParser.getValueAsInt();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FoodMealJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }
    // Always written because an int cannot be null, so a portion_id missing on input is written
    // back as 0.
    jsonGenerator.writeFieldName("portion_id");
    jsonGenerator.writeNumber(object.portionId);
    if (object.weight != null) {
      jsonGenerator.writeStringField("weight", object.weight);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
