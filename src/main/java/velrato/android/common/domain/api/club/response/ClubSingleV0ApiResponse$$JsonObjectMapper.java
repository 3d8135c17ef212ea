/*
 * LoganSquare mapper for ClubSingleV0ApiResponse over Jackson streams. parse reads one JSON object
 * field by field through parseField, which maps "result" as a single ClubV0JsonModel and passes
 * every other field to the BaseApiResponse parent mapper. serialize writes result, when set, and
 * then the parent's fields into the same object.
 */
package velrato.android.common.domain.api.club.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel;

import java.io.IOException;

public final class ClubSingleV0ApiResponse$$JsonObjectMapper extends JsonMapper<ClubSingleV0ApiResponse> {
    public static final JsonMapper<ClubV0JsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBV0JSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubV0JsonModel.class);

    public JsonMapper<BaseApiResponse<ClubV0JsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubV0JsonModel>>() {});

    @Override
    public ClubSingleV0ApiResponse parse(JsonParser jsonParser) throws IOException {
        ClubSingleV0ApiResponse instance = new ClubSingleV0ApiResponse();
        // An unstarted parser is moved to its first token; one already on a token is used as is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any root that is not an object is skipped whole and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested content that parseField did not read, keeping the loop on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ClubSingleV0ApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Exact match on "result"; every other name is handled by the parent mapper.
        if ("result".equals(fieldName)) {
            instance.result = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBV0JSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ClubSingleV0ApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null result writes no "result" key at all.
        if (object.result != null) {
            jsonGenerator.writeFieldName("result");
            VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBV0JSONMODEL__JSONOBJECTMAPPER.serialize(object.result, jsonGenerator, true);
        }
        // false stops the parent mapper from opening or closing an object of its own.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
