/*
 * Reads and writes SocialUpdateDetailApiResponse for LoganSquare using Jackson's streaming API.
 * The "result" key is decoded as a single update object, and every other key goes to the
 * BaseApiResponse mapper.
 */
package velrato.android.common.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import java.io.IOException;

public final class SocialUpdateDetailApiResponse$$JsonObjectMapper extends JsonMapper<SocialUpdateDetailApiResponse> {
    public static final JsonMapper<SocialUpdateJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialUpdateJsonModel.class);
    public JsonMapper<BaseApiResponse<SocialUpdateJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<SocialUpdateJsonModel>>() {
    });

    @Override
    public SocialUpdateDetailApiResponse parse(JsonParser jp) throws IOException {
        SocialUpdateDetailApiResponse instance = new SocialUpdateDetailApiResponse();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Input that is not an object is skipped and gives null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // After each field, skipChildren skips whatever nested value parseField did not consume,
        // so the next pass starts at a field name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SocialUpdateDetailApiResponse instance, String fieldName, JsonParser jp) throws IOException {
        if ("result".equals(fieldName)) {
            instance.result = VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER.parse(jp);
        } else {
            this.parentObjectMapper.parseField(instance, fieldName, jp);
        }
    }

    @Override
    public void serialize(SocialUpdateDetailApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null result writes no key at all; otherwise the nested update is written with its own
        // braces, giving {"result":{...}} followed by the parent's fields.
        if (object.result != null) {
            jsonGenerator.writeFieldName("result");
            VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER.serialize(object.result, jsonGenerator, true);
        }
        // False keeps the inherited fields inside the object already opened here.
        this.parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
