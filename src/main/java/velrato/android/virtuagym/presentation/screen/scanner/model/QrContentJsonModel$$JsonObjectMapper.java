/*
 * Converts the top-level QR content object to and from JSON. parse reads one object and passes
 * each field to parseField, which turns array a into activity models and array b into body-metric
 * models by delegating every element to the two element mappers held in static fields. serialize
 * writes each non-null list back as an array through the same mappers, wrapping everything in an
 * object only when writeStartAndEnd is set.
 */
package velrato.android.virtuagym.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

import app.db.sql.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QrContentJsonModel$$JsonObjectMapper extends JsonMapper<QrContentJsonModel> {
  /**
   * Both element mappers are looked up once when the class loads and are shared by every parse and
   * serialize call.
   */
  public static final JsonMapper<QrCodeContentActivityJsonModel> VELRATO_ANDROID_VIRTUAGYM_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTACTIVITYJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(QrCodeContentActivityJsonModel.class);
  public static final JsonMapper<QrCodeContentBodymetricJsonModel> VELRATO_ANDROID_VIRTUAGYM_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTBODYMETRICJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(QrCodeContentBodymetricJsonModel.class);

  @Override
  public QrContentJsonModel parse(JsonParser jsonParser) throws IOException {
    QrContentJsonModel instance = new QrContentJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a bare array or string, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField has consumed an array the parser sits on its END_ARRAY and this does
      // nothing; for unknown fields holding an object or array it jumps past them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QrContentJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("a".equals(fieldName)) {
      // Only a JSON array fills the list; "a": null or a scalar sets activities to null, and []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QrCodeContentActivityJsonModel> collection1 = new ArrayList<QrCodeContentActivityJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back null from the element mapper and is still
          // added, so [{...}, 5] yields a two-entry list whose second entry is null.
          QrCodeContentActivityJsonModel mapped1 = VELRATO_ANDROID_VIRTUAGYM_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTACTIVITYJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.activities = collection1;
      } else {
        instance.activities = null;
      }
    } else if ("b".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QrCodeContentBodymetricJsonModel> collection2 = new ArrayList<QrCodeContentBodymetricJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          QrCodeContentBodymetricJsonModel mapped2 = VELRATO_ANDROID_VIRTUAGYM_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTBODYMETRICJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(mapped2);
        }
        instance.bodymetrics = collection2;
      } else {
        instance.bodymetrics = null;
      }
    }
  }

  @Override
  public void serialize(QrContentJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<QrCodeContentActivityJsonModel> activities = object.activities;
    if (activities != null) {
      // The helper receives the key a and the list and returns the Iterator walked below.
      Iterator collection1 = CommonUtils.writeFieldAndIterate(jsonGenerator, "a", activities);
      while (collection1.hasNext()) {
        QrCodeContentActivityJsonModel mapped1 = (QrCodeContentActivityJsonModel) collection1.next();
        // Null entries are skipped, so a list parsed from [{...}, 5] writes back as a one-element
        // array.
        if (mapped1 != null) {
          VELRATO_ANDROID_VIRTUAGYM_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTACTIVITYJSONMODEL__JSONOBJECTMAPPER.serialize(mapped1, jsonGenerator, true);
        }
      }
      // Ends the a array after its entries, including when the list is empty.
      jsonGenerator.writeEndArray();
    }
    List<QrCodeContentBodymetricJsonModel> bodymetrics = object.bodymetrics;
    if (bodymetrics != null) {
      // Same pattern as for a: key b, null entries skipped, array ended after the loop.
      Iterator collection2 = CommonUtils.writeFieldAndIterate(jsonGenerator, "b", bodymetrics);
      while (collection2.hasNext()) {
        QrCodeContentBodymetricJsonModel mapped2 = (QrCodeContentBodymetricJsonModel) collection2.next();
        if (mapped2 != null) {
          VELRATO_ANDROID_VIRTUAGYM_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTBODYMETRICJSONMODEL__JSONOBJECTMAPPER.serialize(mapped2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
