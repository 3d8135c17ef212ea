/*
 * Reads and writes one install entry with LoganSquare over a Jackson streaming parser: parse walks
 * the object's fields and hands each to parseField, and serialize writes them back, leaving out
 * null strings.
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

/** LoganSquare mapper for InstallAvailableForSwapJsonModel. */
public final class InstallAvailableForSwapJsonModel$$JsonObjectMapper extends JsonMapper<InstallAvailableForSwapJsonModel> {
  @Override
  public InstallAvailableForSwapJsonModel parse(JsonParser jsonParser) throws IOException {
    InstallAvailableForSwapJsonModel instance = new InstallAvailableForSwapJsonModel();
    // A parser that has not started is moved onto its first token; one already on the value is
    // used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as an array or null, is skipped whole and gives null,
      // not an empty model.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not read, so unknown fields of any
      // shape are passed over.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InstallAvailableForSwapJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("install_guid".equals(fieldName)) {
      instance.installGuid = jsonParser.getValueAsString(null);
    } else if ("device_name".equals(fieldName)) {
      instance.deviceName = jsonParser.getValueAsString(null);
    } else if ("last_used".equals(fieldName)) {
      instance.lastUsed = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(InstallAvailableForSwapJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.installGuid != null) {
      jsonGenerator.writeStringField("install_guid", object.installGuid);
    }
    if (object.deviceName != null) {
      jsonGenerator.writeStringField("device_name", object.deviceName);
    }
    // last_used is always written, as 0 when it was never set or the JSON lacked it.
    jsonGenerator.writeNumberField("last_used", object.lastUsed);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
