/*
 * Reads and writes SocialUpdateApiResponse with Jackson's streaming API for LoganSquare. parse
 * walks one JSON object field by field. parseField decodes the "result" array itself and hands
 * every other key to the BaseApiResponse mapper. serialize writes the fields in that same order.
 * Both child mappers are looked up once when the mapper is created and then reused.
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

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SocialUpdateApiResponse$$JsonObjectMapper extends JsonMapper<SocialUpdateApiResponse> {
    public static final JsonMapper<SocialUpdateJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialUpdateJsonModel.class);
    public JsonMapper<BaseApiResponse<SocialUpdateJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<SocialUpdateJsonModel>>() {
    });

    @Override
    public SocialUpdateApiResponse parse(JsonParser jp) throws IOException {
        SocialUpdateApiResponse instance = new SocialUpdateApiResponse();
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned by an outer mapper is left where it is.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Any value that is not an object, such as null or an array, is skipped whole and yields
        // null rather than an empty response.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass lands on a field name and steps onto its value; skipChildren then skips any
        // object or array that parseField left unread, so the next pass starts at the next field.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SocialUpdateApiResponse instance, String fieldName, JsonParser jp) throws IOException {
        if ("result".equals(fieldName)) {
            // An empty array gives an empty list, while any other value, including JSON null or an
            // object, sets results to null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SocialUpdateJsonModel> collection1 = new ArrayList<>();
                // Each nextToken moves onto the next element's start token, which the model mapper
                // consumes through to its end.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER.parse(jp));
                }
                instance.results = collection1;
                return;
            }
            instance.results = null;
            return;
        }
        this.parentObjectMapper.parseField(instance, fieldName, jp);
    }

    @Override
    public void serialize(SocialUpdateApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<SocialUpdateJsonModel> list1 = object.results;
        if (list1 != null) {
            // Writes the field name and array start, then iterates the list
            Iterator it = CommonUtils.writeFieldAndIterate(jsonGenerator, "result", list1);
            while (it.hasNext()) {
                SocialUpdateJsonModel listItem2 = (SocialUpdateJsonModel) it.next();
                // Null entries are dropped, so a three-item list with one null writes a
                // two-element array.
                if (listItem2 != null) {
                    VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER.serialize(listItem2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false makes the parent write its fields into this same object instead of opening
        // a nested one.
        this.parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
