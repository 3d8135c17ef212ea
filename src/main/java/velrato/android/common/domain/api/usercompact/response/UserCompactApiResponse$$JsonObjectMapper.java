/*
 * Reads and writes UserCompactApiResponse as JSON over Jackson's streaming tokens for LoganSquare.
 * parse walks one object key by key and hands each value to parseField. parseField builds the list
 * under the result key itself and passes every other key to the
 * BaseApiResponse<UserCompactJsonModel> mapper, so base fields land on the same instance.
 * serialize keeps the same order: the result array first, then the parent's fields inside the same
 * object.
 */
package velrato.android.common.domain.api.usercompact.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

import app.db.sql.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserCompactApiResponse$$JsonObjectMapper extends JsonMapper<UserCompactApiResponse> {
  public static final JsonMapper<UserCompactJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_USERCOMPACT_JSONMODEL_USERCOMPACTJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserCompactJsonModel.class);
  /**
   * The anonymous ParameterizedType subclass keeps the generic argument at runtime, so LoganSquare
   * can find the mapper for the parameterized base type.
   */
  public JsonMapper<BaseApiResponse<UserCompactJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<UserCompactJsonModel>>(){});

  @Override
  public UserCompactApiResponse parse(JsonParser jsonParser) throws IOException {
    UserCompactApiResponse instance = new UserCompactApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, JSON null included, is skipped whole and gives null rather than an
    // empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread, such as an object under a key nobody
      // handles, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserCompactApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A null or scalar under result sets results to null. A JSON null inside the array becomes a
      // null entry, because the element mapper returns null for anything but an object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserCompactJsonModel> list = new ArrayList<UserCompactJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UserCompactJsonModel listItem;

          listItem = VELRATO_ANDROID_COMMON_DOMAIN_API_USERCOMPACT_JSONMODEL_USERCOMPACTJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);

          list.add(listItem);
        }
        instance.results = list;
      } else {
        instance.results = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserCompactApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<UserCompactJsonModel> lslist = object.results;
    if (lslist != null) {
      Iterator<UserCompactJsonModel> lslistIter = CommonUtils.writeFieldAndIterate(jsonGenerator, "result", lslist);
      while (lslistIter.hasNext()) {
        UserCompactJsonModel lslistElement = lslistIter.next();
        // Null entries are not written, so a list [a, null, b] comes out as two objects.
        if (lslistElement != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_USERCOMPACT_JSONMODEL_USERCOMPACTJSONMODEL__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false stops the parent from opening or closing its own object, so its fields join
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
