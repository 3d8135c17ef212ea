/*
 * Converts FoodPortionJsonModel to and from JSON as a LoganSquare mapper over Jackson's streaming
 * parser and generator. parse walks the fields of one object and passes each value to parseField,
 * which matches JSON names to model fields; for example, "default" maps to isDefault. serialize
 * writes the same six keys back.
 */
package velrato.android.common.domain.api.foodportion.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

public final class FoodPortionJsonModel$$JsonObjectMapper extends JsonMapper<FoodPortionJsonModel> {
  @Override
  public FoodPortionJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodPortionJsonModel instance = new FoodPortionJsonModel();
    // A fresh parser has no current token yet, so it is moved forward once to reach the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as an array or JSON null, is skipped whole and gives
    // null instead of an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar is read, skipChildren does nothing. For an object or array value it jumps
      // past the nested content, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FoodPortionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names that match no branch are ignored. Fields missing from the JSON keep their Java
    // defaults: 0, 0.0, false or null.
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsDouble();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("default".equals(fieldName)) {
      instance.isDefault = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a container value, and a number
      // becomes its text form.
      instance.name = jsonParser.getValueAsString(null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString(null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FoodPortionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    double amount = object.amount;
    jsonGenerator.writeFieldName("amount");
    jsonGenerator.writeNumber(amount);
    int id = object.id;
    jsonGenerator.writeFieldName("id");
    jsonGenerator.writeNumber(id);
    boolean isDefault = object.isDefault;
    jsonGenerator.writeFieldName("default");
    jsonGenerator.writeBoolean(isDefault);

    // Strings are written only when non-null, so a null name or unit is left out. The primitive
    // fields are always written, even when they hold 0 or false.
    String name = object.name;
    if (name != null) {
      jsonGenerator.writeStringField("name", name);
    }
    String unit = object.unit;
    if (unit != null) {
      jsonGenerator.writeStringField("unit", unit);
    }
    int weight = object.weight;
    jsonGenerator.writeFieldName("weight");
    jsonGenerator.writeNumber(weight);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
