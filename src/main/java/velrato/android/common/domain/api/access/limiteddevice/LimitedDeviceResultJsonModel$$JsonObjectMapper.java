/*
 * Reads and writes the outer error body, whose only known field, result, holds the device list
 * object handled by the list mapper. parse walks the fields and parseField hands the result value
 * to that mapper; serialize nests it back under the same name.
 */
package velrato.android.common.domain.api.access.limiteddevice;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** LoganSquare mapper for LimitedDeviceResultJsonModel. */
public final class LimitedDeviceResultJsonModel$$JsonObjectMapper extends JsonMapper<LimitedDeviceResultJsonModel> {
  private static final JsonMapper<LimitedDeviceListJsonModel> LIST_MAPPER = LoganSquare.mapperFor(LimitedDeviceListJsonModel.class);

  @Override
  public LimitedDeviceResultJsonModel parse(JsonParser jsonParser) throws IOException {
    LimitedDeviceResultJsonModel instance = new LimitedDeviceResultJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LimitedDeviceResultJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // The parser is already on the value; a value that is not an object, such as null, leaves
      // deviceList null.
      instance.deviceList = LIST_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LimitedDeviceResultJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.deviceList != null) {
      // The field name comes first and the nested mapper writes its own braces, giving
      // {"result":{...}}; a null deviceList leaves the field out.
      jsonGenerator.writeFieldName("result");
      LIST_MAPPER.serialize(object.deviceList, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
