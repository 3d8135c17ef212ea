/*
 * Reads and writes UserPrivacyApiResponse as JSON over Jackson's streaming tokens for LoganSquare.
 * parse walks one object key by key. parseField reads user_privacy_settings as a nested
 * UserPrivacyJsonModel and hands every other key to the BaseApiResponse<UserPrivacyJsonModel>
 * mapper, so base fields fill the same instance. serialize writes the settings object first and
 * then the parent's fields into the same object.
 */
package velrato.android.common.domain.api.userprivacy.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;

public final class UserPrivacyApiResponse$$JsonObjectMapper extends JsonMapper<UserPrivacyApiResponse> {
  public static final JsonMapper<UserPrivacyJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_USERPRIVACY_JSONMODEL_USERPRIVACYJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserPrivacyJsonModel.class);
  public JsonMapper<BaseApiResponse<UserPrivacyJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<UserPrivacyJsonModel>>(){});

  @Override
  public UserPrivacyApiResponse parse(JsonParser jsonParser) throws IOException {
    UserPrivacyApiResponse instance = new UserPrivacyApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-objects, JSON null included, are skipped and give null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever nested value parseField left unread, so the next iteration starts on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserPrivacyApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user_privacy_settings".equals(fieldName)) {
      // JSON null or a scalar here yields null, since the nested mapper returns null for anything
      // but an object.
      instance.privacySettings = VELRATO_ANDROID_COMMON_DOMAIN_API_USERPRIVACY_JSONMODEL_USERPRIVACYJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserPrivacyApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null privacySettings leaves the key out entirely instead of writing null.
    if (object.privacySettings != null) {
      jsonGenerator.writeFieldName("user_privacy_settings");
      VELRATO_ANDROID_COMMON_DOMAIN_API_USERPRIVACY_JSONMODEL_USERPRIVACYJSONMODEL__JSONOBJECTMAPPER.serialize(object.privacySettings, jsonGenerator, true);
    }

    // Passing false keeps the parent from opening or closing a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
