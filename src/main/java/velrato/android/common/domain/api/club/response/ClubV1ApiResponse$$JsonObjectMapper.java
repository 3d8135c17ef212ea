/*
 * LoganSquare mapper for ClubV1ApiResponse over Jackson streams. parse walks one JSON object and
 * sends each field to parseField. There, "result" is read as a list of ClubV1JsonModel and other
 * fields go to the BaseApiResponse parent mapper. serialize writes the result array and then the
 * parent's fields in the same object.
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

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClubV1ApiResponse$$JsonObjectMapper extends JsonMapper<ClubV1ApiResponse> {
    public static final JsonMapper<ClubV1JsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBV1JSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubV1JsonModel.class);

    public JsonMapper<BaseApiResponse<ClubV1JsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubV1JsonModel>>() {});

    @Override
    public ClubV1ApiResponse parse(JsonParser jsonParser) throws IOException {
        ClubV1ApiResponse instance = new ClubV1ApiResponse();
        // Moves to the first token only when the parser has not started.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object root is skipped whole and null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value left unread so the loop resumes on the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ClubV1ApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("result".equals(fieldName)) {
            // Only an array fills the list; a non-array leaves result null, which
            // ClubV1ApiResponse.getResults turns into an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ClubV1JsonModel> list1 = new ArrayList<ClubV1JsonModel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Whatever the item mapper returns, null included, is appended in array order.
                    ClubV1JsonModel item1 = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBV1JSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
                    list1.add(item1);
                }
                instance.result = list1;
            } else {
                instance.result = null;
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ClubV1ApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ClubV1JsonModel> result = object.result;
        if (result != null) {
            // writeFieldAndIterate gets the generator, the field name and the list, and returns
            // the iterator for the loop; writeEndArray below closes the array.
            Iterator<ClubV1JsonModel> iterator = CommonUtils.writeFieldAndIterate(jsonGenerator, "result", result);
            while (iterator.hasNext()) {
                ClubV1JsonModel object1 = iterator.next();
                // Null items are not written, so the output array skips them.
                if (object1 != null) {
                    VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBV1JSONMODEL__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // With false the parent's fields go into this object after result.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
