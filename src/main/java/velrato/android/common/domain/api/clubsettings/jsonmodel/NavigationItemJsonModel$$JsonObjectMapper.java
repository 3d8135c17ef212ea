/*
 * Converts NavigationItemJsonModel to and from JSON, one object per navigation entry. parse walks
 * the object field by field, and parseField matches the snake_case keys. serialize always writes
 * the id, the order, the visibility flag and the deleted and pro_only integers, and writes string
 * fields only when non-null.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NavigationItemJsonModel$$JsonObjectMapper extends JsonMapper<NavigationItemJsonModel> {
  @Override
  public NavigationItemJsonModel parse(JsonParser jsonParser) throws IOException {
    NavigationItemJsonModel instance = new NavigationItemJsonModel();
    // Advance only when no token is current, as with a fresh parser; inside a list the parser is
    // already on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as a JSON null yields null, which the settings mapper stores as a null
    // list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each value passes over nested objects or arrays under keys that
    // parseField does not know.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NavigationItemJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("android_link".equals(fieldName)) {
      // String fields such as android_link become null for a JSON null, object or array value.
      instance.androidLink = jsonParser.getValueAsString(null);
    } else if ("deleted".equals(fieldName)) {
      // deleted and pro_only are read as integers, not booleans, and null or non-numeric values
      // give 0.
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("home_screen_label".equals(fieldName)) {
      instance.homeScreenLabel = jsonParser.getValueAsString(null);
    } else if ("home_screen_order".equals(fieldName)) {
      instance.homeScreenOrder = jsonParser.getValueAsInt();
    } else if ("home_screen_picture_android".equals(fieldName)) {
      instance.homeScreenPictureAndroid = jsonParser.getValueAsString(null);
    } else if ("home_screen_picture_ios".equals(fieldName)) {
      instance.homeScreenPictureIos = jsonParser.getValueAsString(null);
    } else if ("home_screen_visible".equals(fieldName)) {
      // home_screen_visible is false when null or missing.
      instance.homeScreenVisible = jsonParser.getValueAsBoolean();
    } else if ("ios_link".equals(fieldName)) {
      instance.iosLink = jsonParser.getValueAsString(null);
    } else if ("item_background_color".equals(fieldName)) {
      instance.itemBackgroundColor = jsonParser.getValueAsString(null);
    } else if ("navigation_item_id".equals(fieldName)) {
      // getValueAsLong gives 0 for a null or non-numeric id.
      instance.navigationItemId = jsonParser.getValueAsLong();
    } else if ("pro_only".equals(fieldName)) {
      instance.proOnly = jsonParser.getValueAsInt();
    } else if ("web_link_authentication_method".equals(fieldName)) {
      instance.webLinkAuthenticationMethod = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NavigationItemJsonModel instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (instance.androidLink != null) {
      jsonGenerator.writeStringField("android_link", instance.androidLink);
    }

    // deleted is always written, so an item parsed without that key goes out with deleted 0.
    jsonGenerator.writeFieldName("deleted");
    jsonGenerator.writeNumber(instance.deleted);

    if (instance.homeScreenLabel != null) {
      jsonGenerator.writeStringField("home_screen_label", instance.homeScreenLabel);
    }

    jsonGenerator.writeFieldName("home_screen_order");
    jsonGenerator.writeNumber(instance.homeScreenOrder);

    if (instance.homeScreenPictureAndroid != null) {
      jsonGenerator.writeStringField("home_screen_picture_android", instance.homeScreenPictureAndroid);
    }

    if (instance.homeScreenPictureIos != null) {
      jsonGenerator.writeStringField("home_screen_picture_ios", instance.homeScreenPictureIos);
    }

    jsonGenerator.writeFieldName("home_screen_visible");
    jsonGenerator.writeBoolean(instance.homeScreenVisible);

    if (instance.iosLink != null) {
      jsonGenerator.writeStringField("ios_link", instance.iosLink);
    }

    if (instance.itemBackgroundColor != null) {
      jsonGenerator.writeStringField("item_background_color", instance.itemBackgroundColor);
    }

    // navigation_item_id and pro_only are written even when 0.
    jsonGenerator.writeFieldName("navigation_item_id");
    jsonGenerator.writeNumber(instance.navigationItemId);

    jsonGenerator.writeFieldName("pro_only");
    jsonGenerator.writeNumber(instance.proOnly);

    if (instance.webLinkAuthenticationMethod != null) {
      jsonGenerator.writeStringField("web_link_authentication_method", instance.webLinkAuthenticationMethod);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
