/*
 * Converts ScheduleEventDetailApiResponse to and from JSON using the Jackson streaming API under
 * LoganSquare. parse walks a single JSON object key by key and passes each value to parseField.
 * parseField fills event from the "result" key through the ScheduleEventJsonModel mapper and sends
 * every other key to the BaseApiResponse mapper. serialize writes "result" first when event is
 * set, then lets the parent mapper add its own fields inside the same object.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel;

import java.io.IOException;

public final class ScheduleEventDetailApiResponse$$JsonObjectMapper extends JsonMapper<velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponse> {
    /**
     * Mapper for the nested event object. It is looked up once, when the class loads, and shared
     * by all calls.
     */
    public static final JsonMapper<velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel> VELRATO_ANDROID_VIRTUAGYM_DOMAIN_MODEL_SCHEDULE_SCHEDULEEVENTJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel.class);
    /**
     * The parent mapper is built from a ParameterizedType, so the generic argument
     * ScheduleEventJsonModel survives type erasure.
     */
    public JsonMapper<BaseApiResponse<ScheduleEventJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ScheduleEventJsonModel>>(){});

    @Override
    public ScheduleEventDetailApiResponse parse(JsonParser jsonParser) throws IOException {
        ScheduleEventDetailApiResponse instance  = new ScheduleEventDetailApiResponse();
        // A fresh parser has no current token yet, so it must advance once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other token, such as an array or a JSON null, is skipped whole and gives null
        // instead of a half-filled instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When a nested value was not consumed, for example an unknown key holding an object,
            // this steps over it so the loop resumes at the next field name.
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(ScheduleEventDetailApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("result".equals(fieldName)) {
            instance.event = VELRATO_ANDROID_VIRTUAGYM_DOMAIN_MODEL_SCHEDULE_SCHEDULEEVENTJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ScheduleEventDetailApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.event != null) {
            jsonGenerator.writeFieldName("result");
            VELRATO_ANDROID_VIRTUAGYM_DOMAIN_MODEL_SCHEDULE_SCHEDULEEVENTJSONMODEL__JSONOBJECTMAPPER.serialize(object.event, jsonGenerator, true);
        }

        // Passing false stops the parent from opening or closing its own object, so its fields
        // land in the same object as "result".
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
