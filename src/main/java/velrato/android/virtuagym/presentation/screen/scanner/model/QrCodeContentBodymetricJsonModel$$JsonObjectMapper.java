/*
 * Converts one body-metric entry between JSON and QrCodeContentBodymetricJsonModel: parse walks a
 * single object token by token and hands each field to parseField, which maps typ, val and val_u
 * onto the fields, while serialize writes them back and adds the braces only when writeStartAndEnd
 * is set.
 */
package velrato.android.virtuagym.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

public final class QrCodeContentBodymetricJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentBodymetricJsonModel> {
  @Override
  public QrCodeContentBodymetricJsonModel parse(JsonParser jsonParser) throws IOException {
    QrCodeContentBodymetricJsonModel instance = new QrCodeContentBodymetricJsonModel();
    // A fresh parser has no current token yet, so it is advanced once; when called for an array
    // element the parser already sits on that element.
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
      // Skips the value of any unrecognised field that is an object or array, so the next
      // nextToken lands on a field name again.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QrCodeContentBodymetricJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("typ".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("val".equals(fieldName)) {
      // A missing val leaves 0; the cast narrows the double, so 70.123456789 is kept as roughly
      // 70.12346.
      instance.value = (float) jsonParser.getValueAsDouble();
    } else if ("val_u".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(QrCodeContentBodymetricJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("typ", object.type);
    }
    // val is always written, so an unset value comes out as 0.0, while a null type or unit is left
    // out entirely.
    jsonGenerator.writeFieldName("val");
    jsonGenerator.writeNumber(object.value);
    if (object.unit != null) {
      jsonGenerator.writeStringField("val_u", object.unit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
