/*
 * Reads and writes ClubServicesApiResponse with LoganSquare over Jackson streams. parse loops over
 * the fields of one JSON object and routes each to parseField. There, "result" becomes a list of
 * ClubServiceJsonModel built item by item, and every other field goes to the parent
 * BaseApiResponse mapper. serialize writes the result array first, then the parent's fields into
 * the same object.
 */
package velrato.android.common.domain.api.club.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel;

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClubServicesApiResponse$$JsonObjectMapper extends JsonMapper<ClubServicesApiResponse> {
    public static final JsonMapper<ClubServiceJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubServiceJsonModel.class);

    public JsonMapper<BaseApiResponse<ClubServiceJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubServiceJsonModel>>() {});

    @Override
    public ClubServicesApiResponse parse(JsonParser jsonParser) throws IOException {
        ClubServicesApiResponse instance = new ClubServicesApiResponse();
        // Advance only when the parser has not been started, so nested use from another mapper
        // keeps its position.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object root, JSON null included, returns null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Unread nested values of unknown fields are skipped here so the next nextToken lands
            // on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ClubServicesApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("result".equals(fieldName)) {
            // Only an array fills the list; a JSON null or any other value sets result to null,
            // while [] gives an empty list, so "absent" and "empty" stay distinct.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ClubServiceJsonModel> list1 = new ArrayList<ClubServiceJsonModel>();
                // Each element is handed to the item mapper with the parser on it, and whatever it
                // returns is added, null included, in array order.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ClubServiceJsonModel item1 = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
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
    public void serialize(ClubServicesApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ClubServiceJsonModel> result = object.result;
        if (result != null) {
            // CommonUtils.writeFieldAndIterate gets the generator, the field name and the list,
            // and its iterator drives the element loop; the writeEndArray below closes the array
            // that loop fills.
            Iterator<ClubServiceJsonModel> iterator = CommonUtils.writeFieldAndIterate(jsonGenerator, "result", result);
            while (iterator.hasNext()) {
                ClubServiceJsonModel object1 = iterator.next();
                // Null elements are dropped on output, so [a, null, b] is written back as [a, b].
                if (object1 != null) {
                    VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Parent fields follow result; false keeps them inside this object instead of a nested
        // one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
