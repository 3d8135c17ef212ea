/*
 * Reads and writes FoodInstanceApiResponseJsonModel with LoganSquare over Jackson's streaming API.
 * parse walks one JSON object and hands each field to parseField. There, "result" is read as an
 * array of FoodInstanceJsonModel through a shared item mapper. Every other field goes to the
 * mapper for BaseApiResponse. serialize writes the result array first and then lets the parent
 * mapper add its fields inside the same object.
 */
package velrato.android.common.domain.api.foodinstance.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel;

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FoodInstanceApiResponseJsonModel$$JsonObjectMapper extends JsonMapper<FoodInstanceApiResponseJsonModel> {
  /**
   * Static, so a single item mapper is looked up once and shared by every instance of this mapper.
   */
  public static final JsonMapper<FoodInstanceJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_FOODINSTANCE_JSONMODEL_FOODINSTANCEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodInstanceJsonModel.class);

  /**
   * Handles the fields that BaseApiResponse declares, for both parsing and writing.
   */
  public JsonMapper<BaseApiResponse<FoodInstanceJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<FoodInstanceJsonModel>>() {});

  @Override
  public FoodInstanceApiResponseJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodInstanceApiResponseJsonModel instance = new FoodInstanceApiResponseJsonModel();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a JSON null, yields null. skipChildren
    // moves past an array's contents so the caller's position stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a field name, steps onto its value and parses it. skipChildren then
    // skips any object or array value left unread, so the next nextToken lands on the next field
    // name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FoodInstanceApiResponseJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A non-array value, JSON null included, leaves results null rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FoodInstanceJsonModel> collection1 = new ArrayList<FoodInstanceJsonModel>();
        // Each element goes through the item mapper, which returns null for non-object elements.
        // Such nulls are kept in the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(VELRATO_ANDROID_COMMON_DOMAIN_API_FOODINSTANCE_JSONMODEL_FOODINSTANCEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.results = collection1;
      } else {
        instance.results = null;
      }
    } else  {
      // Any field other than "result" is delegated, so fields BaseApiResponse knows about still
      // get filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FoodInstanceApiResponseJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // false lets a caller embed these fields in an object it opened itself; this mapper does the
    // same with the parent call below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FoodInstanceJsonModel> lslist = object.results;
    // A null list writes no "result" key at all.
    if (lslist != null) {
      Iterator<FoodInstanceJsonModel> iterator = CommonUtils.writeFieldAndIterate(jsonGenerator, "result", lslist);
      while (iterator.hasNext()) {
        FoodInstanceJsonModel lsitem = iterator.next();
        // Null elements are skipped, so a list parsed with nulls comes back shorter when written.
        if (lsitem != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_FOODINSTANCE_JSONMODEL_FOODINSTANCEJSONMODEL__JSONOBJECTMAPPER.serialize(lsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false makes the parent write its fields into this object without opening a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
