package velrato.android.common.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps CustomHomeScreenSettingsJsonModel to and from JSON; unknown keys are ignored.
 */
public final class CustomHomeScreenSettingsJsonModel$$JsonObjectMapper extends JsonMapper<CustomHomeScreenSettingsJsonModel> {
  @Override
  public CustomHomeScreenSettingsJsonModel parse(JsonParser jsonParser) throws IOException {
    CustomHomeScreenSettingsJsonModel instance = new CustomHomeScreenSettingsJsonModel();
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    // Any value other than an object start returns null instead of a partly filled instance.
    if (jsonParser.f() != JsonToken.START_OBJECT) {
      jsonParser.A();
      return null;
    }
    // Each pass handles one key and its value until the object closes.
    while (jsonParser.z() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.z();
      parseField(instance, fieldName, jsonParser);
      jsonParser.A();
    }
    return instance;
  }

  @Override
  public void parseField(CustomHomeScreenSettingsJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      instance.backgroundColor = jsonParser.x(null);
    } else if ("background_image".equals(fieldName)) {
      instance.backgroundImage = jsonParser.x(null);
    } else if ("background_overlay_color".equals(fieldName)) {
      instance.backgroundOverlayColor = jsonParser.x(null);
    } else if ("background_overlay_opacity".equals(fieldName)) {
      // A JSON null keeps the Float null; any other number is narrowed to float, for example 0.75
      // stays 0.75.
      instance.backgroundOverlayOpacity = jsonParser.f() != JsonToken.VALUE_NULL ? (float) jsonParser.r() : null;
    } else if ("header_background_type".equals(fieldName)) {
      instance.headerBackgroundType = jsonParser.x(null);
    } else if ("homescreen_items_shape".equals(fieldName)) {
      instance.homescreenItemsShape = jsonParser.x(null);
    } else if ("homescreen_tile_border_color".equals(fieldName)) {
      instance.homescreenTileBorderColor = jsonParser.x(null);
    } else if ("horizontal_text_alignment".equals(fieldName)) {
      instance.horizontalTextAlignment = jsonParser.x(null);
    } else if ("items_per_row".equals(fieldName)) {
      // The primitive fields below keep 0 or false when their key is missing.
      instance.itemsPerRow = jsonParser.t();
    } else if ("text_shadow_enabled".equals(fieldName)) {
      instance.textShadowEnabled = jsonParser.p();
    } else if ("use_background_image".equals(fieldName)) {
      instance.useBackgroundImage = jsonParser.p();
    }
  }

  @Override
  public void serialize(CustomHomeScreenSettingsJsonModel instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }

    // String fields are written only when they are not null, so null ones read back as absent.
    if (instance.backgroundColor != null) {
      jsonGenerator.p("background_color", instance.backgroundColor);
    }

    if (instance.backgroundImage != null) {
      jsonGenerator.p("background_image", instance.backgroundImage);
    }

    if (instance.backgroundOverlayColor != null) {
      jsonGenerator.p("background_overlay_color", instance.backgroundOverlayColor);
    }

    // Written only when it is not null, so "not set" survives a round trip.
    if (instance.backgroundOverlayOpacity != null) {
      jsonGenerator.d("background_overlay_opacity");
      jsonGenerator.h(instance.backgroundOverlayOpacity.floatValue());
    }

    if (instance.headerBackgroundType != null) {
      jsonGenerator.p("header_background_type", instance.headerBackgroundType);
    }

    if (instance.homescreenItemsShape != null) {
      jsonGenerator.p("homescreen_items_shape", instance.homescreenItemsShape);
    }

    if (instance.homescreenTileBorderColor != null) {
      jsonGenerator.p("homescreen_tile_border_color", instance.homescreenTileBorderColor);
    }

    if (instance.horizontalTextAlignment != null) {
      jsonGenerator.p("horizontal_text_alignment", instance.horizontalTextAlignment);
    }

    // Primitives are always written, so a key missing on input comes back as 0 or false.
    jsonGenerator.d("items_per_row");
    jsonGenerator.i(instance.itemsPerRow);

    jsonGenerator.d("text_shadow_enabled");
    jsonGenerator.a(instance.textShadowEnabled);

    jsonGenerator.d("use_background_image");
    jsonGenerator.a(instance.useBackgroundImage);

    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
