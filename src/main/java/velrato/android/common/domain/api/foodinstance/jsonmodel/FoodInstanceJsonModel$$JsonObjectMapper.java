/*
 * Converts a FoodInstanceJsonModel to and from JSON with LoganSquare over Jackson. parse checks
 * that the input is an object and feeds each key to parseField, which assigns the matching public
 * field by JSON name. serialize writes the fields back under the same names. Numeric fields are
 * always written, while the two string fields are written only when they are non-null.
 */
package velrato.android.common.domain.api.foodinstance.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

public final class FoodInstanceJsonModel$$JsonObjectMapper extends JsonMapper<FoodInstanceJsonModel> {
  @Override
  public FoodInstanceJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodInstanceJsonModel instance = new FoodInstanceJsonModel();
    // The parser may not have been advanced yet, so it is stepped onto the first token before the
    // object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and returns null, which callers such as list parsing
    // then store as a null element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After each field, any nested value left unconsumed is skipped so the loop stays aligned on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FoodInstanceJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // getValueAsDouble yields 0.0 for null or a non-numeric string instead of throwing.
      instance.amount = jsonParser.getValueAsDouble();
    } else if ("client_id".equals(fieldName)) {
      // A JSON null or a non-scalar value gives null here because that is the default passed in.
      instance.clientId = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      // getValueAsInt truncates fractional numbers, so 12.9 becomes 12, and it yields 0 for values
      // that cannot be converted.
      instance.date = jsonParser.getValueAsInt();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("eaten".equals(fieldName)) {
      instance.eaten = jsonParser.getValueAsInt();
    } else if ("eattime".equals(fieldName)) {
      instance.eatTime = jsonParser.getValueAsInt();
    } else if ("food_id".equals(fieldName)) {
      instance.foodId = jsonParser.getValueAsString(null);
    } else if ("inst_id".equals(fieldName)) {
      instance.instanceId = jsonParser.getValueAsInt();
    } else if ("portion_id".equals(fieldName)) {
      instance.portionId = jsonParser.getValueAsInt();
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.getValueAsInt();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(FoodInstanceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are always written, so a missing key that parsed as 0 comes back out as an
    // explicit 0.
    double lamount = object.amount;
    jsonGenerator.writeFieldName("amount");
    jsonGenerator.writeNumber(lamount);

    java.lang.String lclientId = object.clientId;
    // A null clientId is omitted rather than written as JSON null, and parsing the output restores
    // null because the key is absent.
    if (lclientId != null) {
      jsonGenerator.writeStringField("client_id", lclientId);
    }

    int ldate = object.date;
    jsonGenerator.writeFieldName("date");
    jsonGenerator.writeNumber(ldate);

    int ldeleted = object.deleted;
    jsonGenerator.writeFieldName("deleted");
    jsonGenerator.writeNumber(ldeleted);

    int leaten = object.eaten;
    jsonGenerator.writeFieldName("eaten");
    jsonGenerator.writeNumber(leaten);

    int leattime = object.eatTime;
    jsonGenerator.writeFieldName("eattime");
    jsonGenerator.writeNumber(leattime);

    java.lang.String lfoodId = object.foodId;
    if (lfoodId != null) {
      jsonGenerator.writeStringField("food_id", lfoodId);
    }

    int linstanceId = object.instanceId;
    jsonGenerator.writeFieldName("inst_id");
    jsonGenerator.writeNumber(linstanceId);

    int lportionId = object.portionId;
    jsonGenerator.writeFieldName("portion_id");
    jsonGenerator.writeNumber(lportionId);

    int ltimestampEdit = object.timestampEdit;
    jsonGenerator.writeFieldName("timestamp_edit");
    jsonGenerator.writeNumber(ltimestampEdit);

    double lweight = object.weight;
    jsonGenerator.writeFieldName("weight");
    jsonGenerator.writeNumber(lweight);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
