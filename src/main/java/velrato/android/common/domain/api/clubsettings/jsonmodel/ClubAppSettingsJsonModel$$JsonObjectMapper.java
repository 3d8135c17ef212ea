/*
 * Converts ClubAppSettingsJsonModel to and from JSON with a streaming Jackson parser and
 * generator. The custom_homescreen_settings object and each navigation_items element go to the two
 * nested model mappers held in static fields, which are looked up once and shared by parse and
 * serialize. parse walks the object and hands each key to parseField, which ignores unknown keys.
 * serialize writes the same keys back and omits null references.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClubAppSettingsJsonModel$$JsonObjectMapper extends JsonMapper<ClubAppSettingsJsonModel> {
  public static final JsonMapper<CustomHomeScreenSettingsJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBSETTINGS_JSONMODEL_CUSTOMHOMESCREENSETTINGSJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomHomeScreenSettingsJsonModel.class);
  public static final JsonMapper<NavigationItemJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBSETTINGS_JSONMODEL_NAVIGATIONITEMJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(NavigationItemJsonModel.class);

  @Override
  public ClubAppSettingsJsonModel parse(JsonParser jsonParser) throws IOException {
    ClubAppSettingsJsonModel instance = new ClubAppSettingsJsonModel();
    // A parser that has not been advanced sits on no token, so step onto the first one; a parser
    // an outer mapper has already positioned is left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key, steps to its value and lets parseField consume it. skipChildren
    // then jumps over an unrecognized object or array; after a nested mapper the parser is on a
    // closing token, so it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClubAppSettingsJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.getValueAsLong();
    } else if ("custom_homescreen_settings".equals(fieldName)) {
      instance.customHomeScreenSettings = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBSETTINGS_JSONMODEL_CUSTOMHOMESCREENSETTINGSJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("navigation_items".equals(fieldName)) {
      // An element that is not an object parses to null, so [{...}, null] gives a two-entry list
      // ending in null; a non-array value sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NavigationItemJsonModel> collection = new ArrayList<NavigationItemJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            collection.add(VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBSETTINGS_JSONMODEL_NAVIGATIONITEMJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.navigationItems = collection;
      } else {
        instance.navigationItems = null;
      }
    }
  }

  @Override
  public void serialize(ClubAppSettingsJsonModel instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // club_id is written even when it is 0, so input without that key goes back out with club_id
    // 0.
    jsonGenerator.writeFieldName("club_id");
    jsonGenerator.writeNumber(instance.clubId);

    if (instance.customHomeScreenSettings != null) {
      jsonGenerator.writeFieldName("custom_homescreen_settings");
      VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBSETTINGS_JSONMODEL_CUSTOMHOMESCREENSETTINGSJSONMODEL__JSONOBJECTMAPPER.serialize(instance.customHomeScreenSettings, jsonGenerator, true);
    }

    List<NavigationItemJsonModel> lslist = instance.navigationItems;
    if (lslist != null) {
      // Null entries are skipped, so a list [a, null, b] is written as a two-element array, each
      // item inside its own braces.
      Iterator iterator = CommonUtils.writeFieldAndIterate(jsonGenerator, "navigation_items", lslist);
      while (iterator.hasNext()) {
        NavigationItemJsonModel _item = (NavigationItemJsonModel)iterator.next();
        if (_item != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_CLUBSETTINGS_JSONMODEL_NAVIGATIONITEMJSONMODEL__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
