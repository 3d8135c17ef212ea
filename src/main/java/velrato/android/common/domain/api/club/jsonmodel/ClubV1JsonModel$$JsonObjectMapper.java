/*
 * Converts club records between JSON and ClubV1JsonModel objects using Jackson's streaming parser
 * and generator. parse checks that the value is an object, walks its keys and hands each value to
 * parseField, which matches the key against fixed names and stores it. Location, opening-period
 * and service values are handed to the three mappers held in static fields. serialize writes the
 * same keys back, leaving out null strings, objects and lists but always writing the three numeric
 * fields. parseField drops keys it does not recognise, so a parse then serialize round trip keeps
 * only known fields.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class ClubV1JsonModel$$JsonObjectMapper extends JsonMapper<ClubV1JsonModel> {
  /**
   * The mappers for nested types are looked up once, when the class initialises, and every parse
   * and serialize call shares them; parseField and serialize reach the nested models only through
   * these three fields.
   */
  public static final JsonMapper<ClubOpeningPeriodJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubOpeningPeriodJsonModel.class);
  public static final JsonMapper<ClubLocationJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubLocationJsonModel.class);
  public static final JsonMapper<ClubServiceJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubServiceJsonModel.class);

  @Override
  public ClubV1JsonModel parse(JsonParser jsonParser) throws IOException {
    ClubV1JsonModel instance = new ClubV1JsonModel();
    // A fresh parser has no current token yet. Advancing once lets the same method work at top
    // level and also when a caller has already moved onto the value, as parseField does before
    // parsing gps_location.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, a number or an array, yields null.
    // skipChildren consumes a whole array or object so the caller's parser stays aligned, and does
    // nothing for scalars.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a key: read its name, step to its value, store it, then skip whatever of
    // the value was not consumed. An unknown key with an object value, or a string field sent as
    // an object, is skipped whole by skipChildren. A nested value that was fully read leaves the
    // parser on its own end token, where skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClubV1JsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // String fields use getValueAsString(null). A JSON null, object or array gives null, while a
    // number or boolean comes back as its text, so "color": 5 is stored as "5".
    if ("accent_color".equals(fieldName)) {
      instance.accent_color = jsonParser.getValueAsString(null);
    } else if ("android_application_id".equals(fieldName)) {
      instance.android_application_id = jsonParser.getValueAsString(null);
    } else if ("background".equals(fieldName)) {
      instance.background = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("club_id".equals(fieldName)) {
      // getValueAsInt converts rather than rejects. A numeric string such as "42" gives 42, while
      // null, an object or non-numeric text gives 0, which cannot be told apart from an absent
      // key.
      instance.club_id = jsonParser.getValueAsInt();
    } else if ("club_info_cover_image".equals(fieldName)) {
      instance.club_info_cover_image = jsonParser.getValueAsString(null);
    } else if ("club_info_link".equals(fieldName)) {
      instance.club_info_link = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("country_code".equals(fieldName)) {
      instance.country_code = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("fb_page".equals(fieldName)) {
      instance.fb_page = jsonParser.getValueAsString(null);
    } else if ("formatted_address".equals(fieldName)) {
      instance.formatted_address = jsonParser.getValueAsString(null);
    } else if ("gps_location".equals(fieldName)) {
      // The nested mapper starts from the current token, which is already the value, so a value
      // that is not an object sets gps_location to null.
      instance.gps_location = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gradient_dark".equals(fieldName)) {
      instance.gradient_dark = jsonParser.getValueAsString(null);
    } else if ("gradient_light".equals(fieldName)) {
      instance.gradient_light = jsonParser.getValueAsString(null);
    } else if ("ios_app_id".equals(fieldName)) {
      instance.ios_app_id = jsonParser.getValueAsString(null);
    } else if ("lang".equals(fieldName)) {
      instance.lang = jsonParser.getValueAsString(null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("opening_notes".equals(fieldName)) {
      instance.opening_notes = jsonParser.getValueAsString(null);
    } else if ("opening_periods".equals(fieldName)) {
      // A JSON array becomes a new list, and an empty array becomes an empty list; any other
      // value, including null, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ClubOpeningPeriodJsonModel> collection2 = new ArrayList<ClubOpeningPeriodJsonModel>();
        // Each step lands on an element's first token. The nested parse consumes an object element
        // through its closing brace, while a null or scalar element comes back as null and is
        // still added as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ClubOpeningPeriodJsonModel item0;

          item0 = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);

          collection2.add(item0);
        }
        instance.opening_periods = collection2;
      } else {
        instance.opening_periods = null;
      }
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("portal_group_id".equals(fieldName)) {
      instance.portal_group_id = jsonParser.getValueAsInt();
    } else if ("print_logo".equals(fieldName)) {
      instance.print_logo = jsonParser.getValueAsString(null);
    } else if ("pro_link".equals(fieldName)) {
      instance.pro_link = jsonParser.getValueAsString(null);
    } else if ("services".equals(fieldName)) {
      // Same list handling as opening_periods, with each entry parsed by the service mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ClubServiceJsonModel> collection3 = new ArrayList<ClubServiceJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ClubServiceJsonModel item1;

          item1 = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);

          collection3.add(item1);
        }
        instance.services = collection3;
      } else {
        instance.services = null;
      }
    } else if ("street_name".equals(fieldName)) {
      instance.street_name = jsonParser.getValueAsString(null);
    } else if ("timestamp_edit".equals(fieldName)) {
      // Read as a long, so values above the int range survive; a value that cannot be converted
      // gives 0.
      instance.timestamp_edit = jsonParser.getValueAsLong();
    } else if ("url_id".equals(fieldName)) {
      instance.url_id = jsonParser.getValueAsString(null);
    } else if ("website".equals(fieldName)) {
      instance.website = jsonParser.getValueAsString(null);
    } else if ("zipcode".equals(fieldName)) {
      instance.zipcode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ClubV1JsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the key/value pairs are written, so a caller that has
    // already opened an object can add these fields to it. Nested values below are always written
    // with their own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted rather than written as JSON null. Parsing the output leaves them
    // null again, so the value survives a round trip.
    if (object.accent_color != null) {
      jsonGenerator.writeStringField("accent_color", object.accent_color);
    }
    if (object.android_application_id != null) {
      jsonGenerator.writeStringField("android_application_id", object.android_application_id);
    }
    if (object.background != null) {
      jsonGenerator.writeStringField("background", object.background);
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    // Primitive fields are written unconditionally, so an unset club_id appears as 0 in the
    // output.
    jsonGenerator.writeFieldName("club_id");
    jsonGenerator.writeNumber(object.club_id);
    if (object.club_info_cover_image != null) {
      jsonGenerator.writeStringField("club_info_cover_image", object.club_info_cover_image);
    }
    if (object.club_info_link != null) {
      jsonGenerator.writeStringField("club_info_link", object.club_info_link);
    }
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.country_code != null) {
      jsonGenerator.writeStringField("country_code", object.country_code);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.domain != null) {
      jsonGenerator.writeStringField("domain", object.domain);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.fb_page != null) {
      jsonGenerator.writeStringField("fb_page", object.fb_page);
    }
    if (object.formatted_address != null) {
      jsonGenerator.writeStringField("formatted_address", object.formatted_address);
    }
    if (object.gps_location != null) {
      jsonGenerator.writeFieldName("gps_location");
      VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.serialize(object.gps_location, jsonGenerator, true);
    }
    if (object.gradient_dark != null) {
      jsonGenerator.writeStringField("gradient_dark", object.gradient_dark);
    }
    if (object.gradient_light != null) {
      jsonGenerator.writeStringField("gradient_light", object.gradient_light);
    }
    if (object.ios_app_id != null) {
      jsonGenerator.writeStringField("ios_app_id", object.ios_app_id);
    }
    if (object.lang != null) {
      jsonGenerator.writeStringField("lang", object.lang);
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.opening_notes != null) {
      jsonGenerator.writeStringField("opening_notes", object.opening_notes);
    }
    // Null elements are skipped: a list of three periods with one null serializes as a two-element
    // array, and parsing that back gives a shorter list.
    java.util.List<ClubOpeningPeriodJsonModel> lslocal = object.opening_periods;
    if (lslocal != null) {
      Iterator<ClubOpeningPeriodJsonModel> iterator = CommonUtils.writeFieldAndIterate(jsonGenerator, "opening_periods", lslocal);

      while (iterator.hasNext()) {
        ClubOpeningPeriodJsonModel _item = iterator.next();
        if (_item != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }

      // Closes the array of periods after the loop, so every written item lands inside it.
      jsonGenerator.writeEndArray();
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    jsonGenerator.writeFieldName("portal_group_id");
    jsonGenerator.writeNumber(object.portal_group_id);
    if (object.print_logo != null) {
      jsonGenerator.writeStringField("print_logo", object.print_logo);
    }
    if (object.pro_link != null) {
      jsonGenerator.writeStringField("pro_link", object.pro_link);
    }
    java.util.List<ClubServiceJsonModel> lslocal_1 = object.services;
    if (lslocal_1 != null) {
      Iterator<ClubServiceJsonModel> iterator_1 = CommonUtils.writeFieldAndIterate(jsonGenerator, "services", lslocal_1);

      while (iterator_1.hasNext()) {
        ClubServiceJsonModel _item_1 = iterator_1.next();
        if (_item_1 != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.serialize(_item_1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.street_name != null) {
      jsonGenerator.writeStringField("street_name", object.street_name);
    }
    // Like the other primitives, timestamp_edit is always present, written as a long.
    jsonGenerator.writeFieldName("timestamp_edit");
    jsonGenerator.writeNumber(object.timestamp_edit);
    if (object.url_id != null) {
      jsonGenerator.writeStringField("url_id", object.url_id);
    }
    if (object.website != null) {
      jsonGenerator.writeStringField("website", object.website);
    }
    if (object.zipcode != null) {
      jsonGenerator.writeStringField("zipcode", object.zipcode);
    }
    // Depends on the same flag as the opening brace, so the braces stay balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
