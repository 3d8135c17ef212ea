/*
 * Converts FoodDefinitionApiResponse to and from JSON through LoganSquare on top of Jackson's
 * streaming parser and generator. parse walks the top-level object one key at a time and hands
 * each key to parseField. There, "result" is read as an array of FoodDefinitionJsonModel using the
 * shared static mapper, and every other key goes to the BaseApiResponse mapper so inherited fields
 * are filled too. serialize writes "result" first and then lets the parent mapper add its fields
 * inside the same object.
 */
package velrato.android.common.domain.api.fooddefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel;

import app.db.sql.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class FoodDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<FoodDefinitionApiResponse> {
  public static final JsonMapper<FoodDefinitionJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_FOODDEFINITION_JSONMODEL_FOODDEFINITIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodDefinitionJsonModel.class);

  /**
   * The parent mapper is looked up with a ParameterizedType because BaseApiResponse is generic,
   * and a plain class literal cannot carry FoodDefinitionJsonModel as its type argument.
   */
  public JsonMapper<BaseApiResponse<FoodDefinitionJsonModel>> parentObjectMapper = LoganSquare.<BaseApiResponse<FoodDefinitionJsonModel>>mapperFor(new ParameterizedType<BaseApiResponse<FoodDefinitionJsonModel>>() {});

  @Override
  public FoodDefinitionApiResponse parse(JsonParser jsonParser) throws IOException {
    FoodDefinitionApiResponse instance = new FoodDefinitionApiResponse();
    // A parser that has not been advanced yet has no current token, so it is stepped onto the
    // first token before the START_OBJECT check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a top-level array or a JSON null, is skipped whole and
    // yields null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves past any nested value that parseField did not consume, so the next
      // nextToken lands on a field name or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FoodDefinitionApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FoodDefinitionJsonModel> collection1 = new ArrayList<FoodDefinitionJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for any element that is not an object, and that null
          // is still added, so the list keeps one entry per array element.
          FoodDefinitionJsonModel foodDefinition = VELRATO_ANDROID_COMMON_DOMAIN_API_FOODDEFINITION_JSONMODEL_FOODDEFINITIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(foodDefinition);
        }
        instance.results = collection1;
      } else {
        instance.results = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FoodDefinitionApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<FoodDefinitionJsonModel> lslist = object.results;
    if (lslist != null) {
      Iterator<FoodDefinitionJsonModel> lslistIter = CommonUtils.writeFieldAndIterate(jsonGenerator, "result", lslist);
      while (lslistIter.hasNext()) {
        FoodDefinitionJsonModel nextFoodDefinition = lslistIter.next();
        // Null list entries are skipped, so a list of 3 with one null serializes as a 2-element
        // array.
        if (nextFoodDefinition != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_FOODDEFINITION_JSONMODEL_FOODDEFINITIONJSONMODEL__JSONOBJECTMAPPER.serialize(nextFoodDefinition, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false makes the parent write only its fields, placing them inside the object opened above
    // instead of in a nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
