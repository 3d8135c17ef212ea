package velrato.android.common.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps NavigationItemJsonModel to and from JSON; unknown keys are ignored.
 */
public final class NavigationItemJsonModel$$JsonObjectMapper extends JsonMapper<NavigationItemJsonModel> {
  @Override
  public NavigationItemJsonModel parse(JsonParser jsonParser) throws IOException {
    NavigationItemJsonModel instance = new NavigationItemJsonModel();
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    // Any value other than an object start returns null, which the list parser then adds as a null
    // element.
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
  public void parseField(NavigationItemJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("android_link".equals(fieldName)) {
      instance.androidLink = jsonParser.x(null);
    } else if ("deleted".equals(fieldName)) {
      // The int and long fields keep 0, and the boolean keeps false, when their key is missing.
      instance.deleted = jsonParser.t();
    } else if ("home_screen_label".equals(fieldName)) {
      instance.homeScreenLabel = jsonParser.x(null);
    } else if ("home_screen_order".equals(fieldName)) {
      instance.homeScreenOrder = jsonParser.t();
    } else if ("home_screen_picture_android".equals(fieldName)) {
      instance.homeScreenPictureAndroid = jsonParser.x(null);
    } else if ("home_screen_picture_ios".equals(fieldName)) {
      instance.homeScreenPictureIos = jsonParser.x(null);
    } else if ("home_screen_visible".equals(fieldName)) {
      instance.homeScreenVisible = jsonParser.p();
    } else if ("ios_link".equals(fieldName)) {
      instance.iosLink = jsonParser.x(null);
    } else if ("item_background_color".equals(fieldName)) {
      instance.itemBackgroundColor = jsonParser.x(null);
    } else if ("navigation_item_id".equals(fieldName)) {
      instance.navigationItemId = jsonParser.v();
    } else if ("pro_only".equals(fieldName)) {
      instance.proOnly = jsonParser.t();
    } else if ("web_link_authentication_method".equals(fieldName)) {
      instance.webLinkAuthenticationMethod = jsonParser.x(null);
    }
  }

  @Override
  public void serialize(NavigationItemJsonModel instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }

    // String fields are written only when they are not null.
    if (instance.androidLink != null) {
      jsonGenerator.p("android_link", instance.androidLink);
    }

    // Numeric and boolean fields are always written, even at their default 0 or false.
    jsonGenerator.d("deleted");
    jsonGenerator.i(instance.deleted);

    if (instance.homeScreenLabel != null) {
      jsonGenerator.p("home_screen_label", instance.homeScreenLabel);
    }

    jsonGenerator.d("home_screen_order");
    jsonGenerator.i(instance.homeScreenOrder);

    if (instance.homeScreenPictureAndroid != null) {
      jsonGenerator.p("home_screen_picture_android", instance.homeScreenPictureAndroid);
    }

    if (instance.homeScreenPictureIos != null) {
      jsonGenerator.p("home_screen_picture_ios", instance.homeScreenPictureIos);
    }

    jsonGenerator.d("home_screen_visible");
    jsonGenerator.a(instance.homeScreenVisible);

    if (instance.iosLink != null) {
      jsonGenerator.p("ios_link", instance.iosLink);
    }

    if (instance.itemBackgroundColor != null) {
      jsonGenerator.p("item_background_color", instance.itemBackgroundColor);
    }

    jsonGenerator.d("navigation_item_id");
    jsonGenerator.j(instance.navigationItemId);

    jsonGenerator.d("pro_only");
    jsonGenerator.i(instance.proOnly);

    if (instance.webLinkAuthenticationMethod != null) {
      jsonGenerator.p("web_link_authentication_method", instance.webLinkAuthenticationMethod);
    }

    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
