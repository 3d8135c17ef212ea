package velrato.android.virtuagym.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QrCodeContentBodymetricJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentBodymetricJsonModel> {
  @Override
  public QrCodeContentBodymetricJsonModel parse(JsonParser jsonParser) {
    QrCodeContentBodymetricJsonModel instance = new QrCodeContentBodymetricJsonModel();
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    // Input that does not start with an object gives null instead of an empty instance. List
    // parsing in QrContentJsonModel stores that null as an element.
    if (jsonParser.f() != JsonToken.START_OBJECT) {
      jsonParser.A();
      return null;
    }
    while (jsonParser.z() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.z();
      // parseField ignores unknown keys, so extra fields in the payload are skipped without error.
      parseField(instance, fieldName, jsonParser);
      jsonParser.A();
    }
    return instance;
  }

  @Override
  public void parseField(QrCodeContentBodymetricJsonModel instance, String fieldName, JsonParser jsonParser) {
    if ("typ".equals(fieldName)) {
      instance.type = jsonParser.x(null);
    } else if ("val".equals(fieldName)) {
      // The number is read as a double and narrowed to float, so values beyond float precision are
      // rounded.
      instance.value = (float) jsonParser.r();
    } else if ("val_u".equals(fieldName)) {
      instance.unit = jsonParser.x(null);
    }
  }

  @Override
  public void serialize(QrCodeContentBodymetricJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }
    // A null type is omitted, but "val" is always written, as 0 when it was never set.
    if (object.type != null) {
      jsonGenerator.p("typ", object.type);
    }
    jsonGenerator.d("val");
    jsonGenerator.h(object.value);
    if (object.unit != null) {
      jsonGenerator.p("val_u", object.unit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
