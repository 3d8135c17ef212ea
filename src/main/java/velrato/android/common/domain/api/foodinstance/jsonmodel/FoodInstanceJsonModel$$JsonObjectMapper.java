package velrato.android.common.domain.api.foodinstance.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps FoodInstanceJsonModel field by field. Keys it does not know are skipped by parse.
 */
public final class FoodInstanceJsonModel$$JsonObjectMapper extends JsonMapper<FoodInstanceJsonModel> {
  @Override
  public FoodInstanceJsonModel parse(JsonParser jsonParser) {
    FoodInstanceJsonModel instance = new FoodInstanceJsonModel();
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    // Any value that is not an object returns null, and the caller must handle that.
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
  public void parseField(FoodInstanceJsonModel instance, String fieldName, JsonParser jsonParser) {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.r();
    } else if ("client_id".equals(fieldName)) {
      // A JSON null or a missing value leaves clientId null.
      instance.clientId = jsonParser.x(null);
    } else if ("date".equals(fieldName)) {
      instance.date = jsonParser.t();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.t();
    } else if ("eaten".equals(fieldName)) {
      instance.eaten = jsonParser.t();
    } else if ("eattime".equals(fieldName)) {
      instance.eatTime = jsonParser.t();
    } else if ("food_id".equals(fieldName)) {
      instance.foodId = jsonParser.x(null);
    } else if ("inst_id".equals(fieldName)) {
      instance.instanceId = jsonParser.t();
    } else if ("portion_id".equals(fieldName)) {
      instance.portionId = jsonParser.t();
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.t();
    } else if ("weight".equals(fieldName)) {
      // Keys not listed above are ignored, so new server fields do not break parsing.
      instance.weight = jsonParser.r();
    }
  }

  @Override
  public void serialize(FoodInstanceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }

    // Number fields are always written, including zero. Strings are written only when not null, so
    // a null id does not appear in the JSON.
    double lamount = object.amount;
    jsonGenerator.d("amount");
    jsonGenerator.f(lamount);

    java.lang.String lclientId = object.clientId;
    if (lclientId != null) {
      jsonGenerator.p("client_id", lclientId);
    }

    int ldate = object.date;
    jsonGenerator.d("date");
    jsonGenerator.i(ldate);

    int ldeleted = object.deleted;
    jsonGenerator.d("deleted");
    jsonGenerator.i(ldeleted);

    int leaten = object.eaten;
    jsonGenerator.d("eaten");
    jsonGenerator.i(leaten);

    int leattime = object.eatTime;
    jsonGenerator.d("eattime");
    jsonGenerator.i(leattime);

    java.lang.String lfoodId = object.foodId;
    if (lfoodId != null) {
      jsonGenerator.p("food_id", lfoodId);
    }

    int linstanceId = object.instanceId;
    jsonGenerator.d("inst_id");
    jsonGenerator.i(linstanceId);

    int lportionId = object.portionId;
    jsonGenerator.d("portion_id");
    jsonGenerator.i(lportionId);

    int ltimestampEdit = object.timestampEdit;
    jsonGenerator.d("timestamp_edit");
    jsonGenerator.i(ltimestampEdit);

    double lweight = object.weight;
    jsonGenerator.d("weight");
    jsonGenerator.f(lweight);

    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
