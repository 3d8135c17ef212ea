/*
 * Converts CustomHomeScreenSettingsJsonModel to and from JSON. Parsing walks the object key by key
 * and writes each matched value into the model, and serialization writes every field under its
 * snake_case key. The string fields and the opacity are omitted from output when null, while
 * items_per_row and the two flags are always written.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomHomeScreenSettingsJsonModel$$JsonObjectMapper extends JsonMapper<CustomHomeScreenSettingsJsonModel> {
  @Override
  public CustomHomeScreenSettingsJsonModel parse(JsonParser jsonParser) throws IOException {
    CustomHomeScreenSettingsJsonModel instance = new CustomHomeScreenSettingsJsonModel();
    // Step onto the first token only when the parser has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as a JSON null gives null rather than an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren passes over nested objects or arrays under unrecognized keys;
    // on scalar values it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomHomeScreenSettingsJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, while numbers and
      // booleans come back as their text.
      instance.backgroundColor = jsonParser.getValueAsString(null);
    } else if ("background_image".equals(fieldName)) {
      instance.backgroundImage = jsonParser.getValueAsString(null);
    } else if ("background_overlay_color".equals(fieldName)) {
      instance.backgroundOverlayColor = jsonParser.getValueAsString(null);
    } else if ("background_overlay_opacity".equals(fieldName)) {
      // A JSON null gives a null Float; any other value is read as a double and narrowed, so 0.75
      // becomes 0.75f. The conditional's type is Float, so the null branch is never unboxed.
      instance.backgroundOverlayOpacity = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (float) jsonParser.getValueAsDouble() : null;
    } else if ("header_background_type".equals(fieldName)) {
      instance.headerBackgroundType = jsonParser.getValueAsString(null);
    } else if ("homescreen_items_shape".equals(fieldName)) {
      instance.homescreenItemsShape = jsonParser.getValueAsString(null);
    } else if ("homescreen_tile_border_color".equals(fieldName)) {
      instance.homescreenTileBorderColor = jsonParser.getValueAsString(null);
    } else if ("horizontal_text_alignment".equals(fieldName)) {
      instance.horizontalTextAlignment = jsonParser.getValueAsString(null);
    } else if ("items_per_row".equals(fieldName)) {
      // A null items_per_row sets 0 through getValueAsInt's fallback, and a missing one keeps the
      // default 0.
      instance.itemsPerRow = jsonParser.getValueAsInt();
    } else if ("text_shadow_enabled".equals(fieldName)) {
      // getValueAsBoolean gives false for a null or unconvertible value.
      instance.textShadowEnabled = jsonParser.getValueAsBoolean();
    } else if ("use_background_image".equals(fieldName)) {
      instance.useBackgroundImage = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(CustomHomeScreenSettingsJsonModel instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (instance.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", instance.backgroundColor);
    }

    if (instance.backgroundImage != null) {
      jsonGenerator.writeStringField("background_image", instance.backgroundImage);
    }

    if (instance.backgroundOverlayColor != null) {
      jsonGenerator.writeStringField("background_overlay_color", instance.backgroundOverlayColor);
    }

    if (instance.backgroundOverlayOpacity != null) {
      // Written as a float, so a stored 0.75f goes out as 0.75.
      jsonGenerator.writeFieldName("background_overlay_opacity");
      jsonGenerator.writeNumber(instance.backgroundOverlayOpacity.floatValue());
    }

    if (instance.headerBackgroundType != null) {
      jsonGenerator.writeStringField("header_background_type", instance.headerBackgroundType);
    }

    if (instance.homescreenItemsShape != null) {
      jsonGenerator.writeStringField("homescreen_items_shape", instance.homescreenItemsShape);
    }

    if (instance.homescreenTileBorderColor != null) {
      jsonGenerator.writeStringField("homescreen_tile_border_color", instance.homescreenTileBorderColor);
    }

    if (instance.horizontalTextAlignment != null) {
      jsonGenerator.writeStringField("horizontal_text_alignment", instance.horizontalTextAlignment);
    }

    // items_per_row and both flags are primitives and are always written, so a source without them
    // reads as 0 and false and writes those values back.
    jsonGenerator.writeFieldName("items_per_row");
    jsonGenerator.writeNumber(instance.itemsPerRow);

    jsonGenerator.writeFieldName("text_shadow_enabled");
    jsonGenerator.writeBoolean(instance.textShadowEnabled);

    jsonGenerator.writeFieldName("use_background_image");
    jsonGenerator.writeBoolean(instance.useBackgroundImage);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
