package velrato.android.common.domain.api.foodportion.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FoodPortionJsonModel$$JsonObjectMapper extends JsonMapper<FoodPortionJsonModel> {
  @Override
  public FoodPortionJsonModel parse(JsonParser jsonParser) {
    FoodPortionJsonModel instance = new FoodPortionJsonModel();
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    if (jsonParser.f() != JsonToken.START_OBJECT) {
      jsonParser.A();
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
  public void parseField(FoodPortionJsonModel instance, String fieldName, JsonParser jsonParser) {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.r();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.t();
    } else if ("default".equals(fieldName)) {
      instance.isDefault = jsonParser.p();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.x(null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.x(null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.t();
    }
  }

  @Override
  public void serialize(FoodPortionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }
    double amount = object.amount;
    jsonGenerator.d("amount");
    jsonGenerator.f(amount);
    int id = object.id;
    jsonGenerator.d("id");
    jsonGenerator.i(id);
    boolean isDefault = object.isDefault;
    jsonGenerator.d("default");
    jsonGenerator.a(isDefault);

    String name = object.name;
    if (name != null) {
      jsonGenerator.p("name", name);
    }
    String unit = object.unit;
    if (unit != null) {
      jsonGenerator.p("unit", unit);
    }
    int weight = object.weight;
    jsonGenerator.d("weight");
    jsonGenerator.i(weight);
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
