/*
 * Reads and writes ClubAppSettingsApiResponse as JSON for LoganSquare over a Jackson streaming
 * parser and generator. parse walks the top-level object one key at a time and passes each key to
 * parseField. parseField fills results from the "result" array and hands every other key to the
 * mapper for the BaseApiResponse parent. serialize works the same way in reverse: it writes the
 * "result" array, then lets the parent mapper add its own fields inside the same object.
 */
package velrato.android.common.domain.api.clubsettings.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClubAppSettingsApiResponse$$JsonObjectMapper extends JsonMapper<ClubAppSettingsApiResponse> {
  public static final JsonMapper<ClubAppSettingsJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBSETTINGS_JSONMODEL_CLUBAPPSETTINGSJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubAppSettingsJsonModel.class);
  public JsonMapper<BaseApiResponse<ClubAppSettingsJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubAppSettingsJsonModel>>(){});

  @Override
  public ClubAppSettingsApiResponse parse(JsonParser jp) throws IOException {
    ClubAppSettingsApiResponse object = new ClubAppSettingsApiResponse();
    // A parser that has not been advanced yet sits on no token, so step to the first token before
    // the object check.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped as a whole and
    // gives null rather than an empty response.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Move from the field name to its value, so that parseField sees the value token.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // This drops any nested value the handler left unread, so the loop resumes at the next key.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ClubAppSettingsApiResponse object, String fieldName, JsonParser jp)
      throws IOException {
    if ("result".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ClubAppSettingsJsonModel> collection1;
        // Each element up to END_ARRAY is parsed by the settings model mapper, and a non-object
        // element is added as null. An empty array [] gives an empty list, not null.
        for (collection1 = new ArrayList<ClubAppSettingsJsonModel>(); jp.nextToken() != JsonToken.END_ARRAY; collection1.add(VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBSETTINGS_JSONMODEL_CLUBAPPSETTINGSJSONMODEL__JSONOBJECTMAPPER.parse(jp))) {
        }
        object.results = collection1;
      } else {
        // A JSON null or any non-array value under "result" leaves results null.
        object.results = null;
      }
    } else {
      // Keys that are not handled here go to the BaseApiResponse mapper.
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(ClubAppSettingsApiResponse object, JsonGenerator jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    List<ClubAppSettingsJsonModel> lslocalresults = object.results;
    if (lslocalresults != null) {
      // writes the field name, opens the array and returns an iterator over the list
      Iterator iterator = CommonUtils.writeFieldAndIterate(jgen, "result", lslocalresults);
      while (iterator.hasNext()) {
        ClubAppSettingsJsonModel lslocalresultsElement = (ClubAppSettingsJsonModel) iterator.next();
        // Null entries are dropped on output, so a list [a, null] is written as a one-element
        // array.
        if (lslocalresultsElement != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBSETTINGS_JSONMODEL_CLUBAPPSETTINGSJSONMODEL__JSONOBJECTMAPPER.serialize(lslocalresultsElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    // Passing false makes the parent write its fields into the object already open instead of
    // starting a new one.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
