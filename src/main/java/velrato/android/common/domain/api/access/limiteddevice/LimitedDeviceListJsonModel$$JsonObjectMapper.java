/*
 * Reads and writes the device list object, whose two array fields each hold install entries
 * handled by the install entry mapper, fetched once from LoganSquare. parse walks the object's
 * fields and parseField routes both known names through readItems; serialize writes each list
 * through writeList.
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

/** LoganSquare mapper for LimitedDeviceListJsonModel. */
public final class LimitedDeviceListJsonModel$$JsonObjectMapper extends JsonMapper<LimitedDeviceListJsonModel> {
  private static final JsonMapper<InstallAvailableForSwapJsonModel> ITEM_MAPPER = LoganSquare.mapperFor(InstallAvailableForSwapJsonModel.class);

  @Override
  public LimitedDeviceListJsonModel parse(JsonParser jsonParser) throws IOException {
    LimitedDeviceListJsonModel instance = new LimitedDeviceListJsonModel();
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
      // When readItems has consumed an array the parser sits on its closing token, so this skip
      // does nothing; it matters for unknown fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Builds a new list only from an array value; any other value, such as null, gives an empty list
   * that replaces the model's default. Elements that are not objects are added as null, since the
   * item mapper returns null for them.
   */
  private static List<InstallAvailableForSwapJsonModel> readItems(JsonParser jsonParser) throws IOException {
    List<InstallAvailableForSwapJsonModel> list = new ArrayList<>();
    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        list.add(ITEM_MAPPER.parse(jsonParser));
      }
    }
    return list;
  }

  @Override
  public void parseField(LimitedDeviceListJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devices".equals(fieldName)) {
      instance.devices = readItems(jsonParser);
    } else if ("installs_available_for_swap".equals(fieldName)) {
      instance.installsAvailableForSwap = readItems(jsonParser);
    }
  }

  /**
   * A null list leaves the field out entirely, while an empty list is written as []; null elements
   * are dropped, so a list read with nulls writes back shorter.
   */
  private static void writeList(JsonGenerator jsonGenerator, String name, List<InstallAvailableForSwapJsonModel> list) throws IOException {
    if (list == null) {
      return;
    }
    jsonGenerator.writeArrayFieldStart(name);
    for (InstallAvailableForSwapJsonModel item : list) {
      if (item != null) {
        ITEM_MAPPER.serialize(item, jsonGenerator, true);
      }
    }
    jsonGenerator.writeEndArray();
  }

  @Override
  public void serialize(LimitedDeviceListJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    writeList(jsonGenerator, "devices", object.devices);
    writeList(jsonGenerator, "installs_available_for_swap", object.installsAvailableForSwap);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
