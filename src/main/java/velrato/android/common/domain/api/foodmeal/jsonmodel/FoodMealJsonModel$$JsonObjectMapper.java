package velrato.android.common.domain.api.foodmeal.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Missing "amount" or "weight" stays null, and keys it does not know are ignored.
 */
public final class FoodMealJsonModel$$JsonObjectMapper extends JsonMapper<FoodMealJsonModel> {
  @Override
  public FoodMealJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodMealJsonModel instance = new FoodMealJsonModel();
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    if (jsonParser.f() != JsonToken.START_OBJECT) {
      jsonParser.A();
      // Input that does not start with an object gives null.
      return null;
    }
    while (jsonParser.z() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.z();
      parseField(instance, fieldName, jsonParser);
      jsonParser.A();
    }
    return instance;
  }

  @Override
  public void parseField(FoodMealJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.x(null);
    } else if ("portion_id".equals(fieldName)) {
      instance.portionId = jsonParser.t();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.x(null);
    }
  }

  @Override
  public void serialize(FoodMealJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }
    // Null amount or weight is left out of the output. portion_id is always written, so a missing
    // id goes out as 0.
    if (object.amount != null) {
      jsonGenerator.p("amount", object.amount);
    }
    jsonGenerator.d("portion_id");
    jsonGenerator.i(object.portionId);
    if (object.weight != null) {
      jsonGenerator.p("weight", object.weight);
    }
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
