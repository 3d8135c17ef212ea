/*
 * LoganSquare mapper that reads and writes ClubSearchApiResponse over Jackson's streaming parser
 * and generator. parse walks one JSON object and sends each field to parseField. parseField fills
 * the single result object through the ClubV1JsonModel mapper and hands every other field to the
 * mapper for the BaseApiResponse parent. serialize mirrors this: it writes result first, then the
 * parent's fields inside the same object.
 */
package velrato.android.common.domain.api.club.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel;

import java.io.IOException;

public final class ClubSearchApiResponse$$JsonObjectMapper extends JsonMapper<ClubSearchApiResponse> {
    public static final JsonMapper<ClubV1JsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBV1JSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubV1JsonModel.class);

    /**
     * Built per mapper instance from a ParameterizedType, so the parent mapper sees the same
     * ClubV1JsonModel type argument as this response.
     */
    public JsonMapper<BaseApiResponse<ClubV1JsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubV1JsonModel>>() {});

    @Override
    public ClubSearchApiResponse parse(JsonParser jsonParser) throws IOException {
        ClubSearchApiResponse instance = new ClubSearchApiResponse();
        // A fresh parser has no current token yet, so advance once; a parser already positioned by
        // an outer mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as a JSON null or an array, is skipped as a whole and
        // yields null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value a handler left unread, so an unknown object or array field
            // cannot derail the loop; on scalars or an already consumed object this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ClubSearchApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The field name is compared exactly, so "Result" or "results" falls through to the parent
        // mapper.
        if ("result".equals(fieldName)) {
            instance.result = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBV1JSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ClubSearchApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null result is left out entirely instead of being written as JSON null.
        if (object.result != null) {
            jsonGenerator.writeFieldName("result");
            VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBV1JSONMODEL__JSONOBJECTMAPPER.serialize(object.result, jsonGenerator, true);
        }
        // Passing false keeps the parent from opening its own object, so its fields land in this
        // one after result.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
