/*
 * Reads and writes BannerApiResponse as JSON through LoganSquare and Jackson's streaming API.
 * parseField handles the "result" array itself and passes every other key to the parent
 * BaseApiResponse mapper. serialize writes results under "result" and then lets that parent mapper
 * add its keys inside the same object.
 */
package velrato.android.common.domain.api.banner.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel;

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BannerApiResponse$$JsonObjectMapper extends JsonMapper<BannerApiResponse> {

  public static final JsonMapper<BannerJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_BANNER_JSONMODEL_BANNERJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BannerJsonModel.class);
/**
 * Mapper for the inherited BaseApiResponse keys, used for every key other than "result".
 */
public JsonMapper<BaseApiResponse<BannerJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<BannerJsonModel>>() {});

  @Override
  public BannerApiResponse parse(JsonParser jsonParser) throws IOException {
    BannerApiResponse instance = new BannerApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a top-level null, yields null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so an unknown structured key
      // cannot derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BannerApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    
    if ("result".equals(fieldName)) {
            // A "result" that is not an array, such as null, sets results to null instead of an
            // empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<BannerJsonModel> collection1 = new ArrayList<BannerJsonModel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null element parses to null and is still added, so [{...}, null] gives two
                    // entries.
                    BannerJsonModel value1 = VELRATO_ANDROID_COMMON_DOMAIN_API_BANNER_JSONMODEL_BANNERJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(value1);
          }
        instance.results = collection1;
      } else {
        instance.results = (List<BannerJsonModel>) null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BannerApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.results != null) {
      Iterator<BannerJsonModel> listIterator1 = CommonUtils.writeFieldAndIterate(jsonGenerator, "result", object.results);
      while (listIterator1.hasNext()) {
        BannerJsonModel nextResult1 = listIterator1.next();
        // Null entries are dropped on output, so that two-entry list writes back as one object.
        if (nextResult1 != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_BANNER_JSONMODEL_BANNERJSONMODEL__JSONOBJECTMAPPER.serialize(nextResult1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false stops the parent from opening a second object, so its keys sit beside
    // "result".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
