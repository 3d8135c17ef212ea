/*
 * Converts between a JSON user object and UserJsonModel as a LoganSquare JsonMapper over Jackson's
 * streaming API. parse iterates the object's keys and passes each value to parseField. parseField
 * matches the snake_case key, converts scalars, builds lists from arrays, and delegates each
 * member_ids element to the UserClubMemberJsonModel mapper held in a static field. serialize
 * writes keys in the same alphabetical order that parseField tests them. It always writes
 * primitive fields, writes reference and list fields only when non-null, and opens list contents
 * through CommonUtils.startArrayField and closes them with writeEndArray.
 */
package velrato.android.common.domain.api.user.jsonmodel;

import app.db.sql.CommonUtils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserJsonModel$$JsonObjectMapper extends JsonMapper<UserJsonModel> {
  /**
   * Initialized once when the class is initialized and shared by parse and serialize for
   * member_ids elements, so both directions use the same nested mapping.
   */
  public static final JsonMapper<UserClubMemberJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserClubMemberJsonModel.class);

  @Override
  public UserJsonModel parse(JsonParser j) throws IOException {
    UserJsonModel instance = new UserJsonModel();
    // Advances only when no token is current, so a parser handed over mid-stream is not moved past
    // its value.
    if (j.getCurrentToken() == null) {
      j.nextToken();
    }
    // A top-level JSON null or any other non-object gives null instead of an empty model;
    // skipChildren keeps the parser aligned when the value was an array.
    if (j.getCurrentToken() != JsonToken.START_OBJECT) {
      j.skipChildren();
      return null;
    }
    // getCurrentName is read on the key token before nextToken moves to the value; skipChildren
    // then passes over objects or arrays under unknown keys, so only known keys affect the
    // instance.
    while (j.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = j.getCurrentName();
      j.nextToken();
      parseField(instance, fieldName, j);
      j.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserJsonModel instance, String fieldName, JsonParser j) throws IOException {
    if ("activated".equals(fieldName)) {
      // The target is a primitive int, so JSON null and unconvertible values become 0 and cannot
      // be told apart from a real 0; a key absent from the input leaves the field at its default
      // 0.
      instance.activated = j.getValueAsInt();
    } else if ("admin_club_ids".equals(fieldName)) {
      // Any non-array value, including JSON null, sets the list to null, while [] gives an empty
      // list; a null element inside the array is kept, so [3,null,5] becomes [3, null, 5].
      if (j.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (j.nextToken() != JsonToken.END_ARRAY) {
          list.add(j.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(j.getValueAsInt()));
        }
        instance.adminClubIds = list;
      } else {
        instance.adminClubIds = null;
      }
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = j.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = j.getValueAsString(null);
    } else if ("club_ids".equals(fieldName)) {
      if (j.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (j.nextToken() != JsonToken.END_ARRAY) {
          list.add(j.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(j.getValueAsInt()));
        }
        instance.clubIds = list;
      } else {
        instance.clubIds = null;
      }
    } else if ("coach_club_ids".equals(fieldName)) {
      if (j.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (j.nextToken() != JsonToken.END_ARRAY) {
          list.add(j.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(j.getValueAsInt()));
        }
        instance.coachClubIds = list;
      } else {
        instance.coachClubIds = null;
      }
    } else if ("content_language".equals(fieldName)) {
      instance.contentLanguage = j.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = j.getValueAsString(null);
    } else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = j.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = j.getValueAsString(null);
    } else if ("employee_club_ids".equals(fieldName)) {
      if (j.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (j.nextToken() != JsonToken.END_ARRAY) {
          list.add(j.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(j.getValueAsInt()));
        }
        instance.employeeClubIds = list;
      } else {
        instance.employeeClubIds = null;
      }
    } else if ("firstname".equals(fieldName)) {
      instance.firstname = j.getValueAsString(null);
    } else if ("fitness_points".equals(fieldName)) {
      instance.fitnessPoints = j.getValueAsLong();
    } else if ("gender".equals(fieldName)) {
      instance.gender = j.getValueAsString(null);
    } else if ("has_coach".equals(fieldName)) {
      instance.hasCoach = j.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      // The JSON key is "id" while the field is userId; serialize writes it back under "id".
      instance.userId = j.getValueAsLong();
    } else if ("language".equals(fieldName)) {
      instance.language = j.getValueAsString(null);
    } else if ("lastname".equals(fieldName)) {
      instance.lastname = j.getValueAsString(null);
    } else if ("length".equals(fieldName)) {
      // The number is read as a double and narrowed to float, so 180.5 stays exact but
      // 72.123456789 comes back as about 72.12346.
      instance.length = (float)j.getValueAsDouble();
    } else if ("length_unit".equals(fieldName)) {
      instance.lengthUnit = j.getValueAsString(null);
    } else if ("member_ids".equals(fieldName)) {
      if (j.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserClubMemberJsonModel> list = new ArrayList<UserClubMemberJsonModel>();
        while (j.nextToken() != JsonToken.END_ARRAY) {
          // The shared nested mapper parses each element and leaves the parser on that element's
          // END_OBJECT, so the loop's nextToken lands on the next element; an element that is not
          // an object, such as null, becomes a null entry.
          list.add(VELRATO_ANDROID_COMMON_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER.parse(j));
        }
        instance.memberIds = list;
      } else {
        instance.memberIds = null;
      }
    } else if ("nr_followers".equals(fieldName)) {
      instance.nrFollowers = j.getValueAsInt();
    } else if ("nr_following".equals(fieldName)) {
      instance.nrFollowing = j.getValueAsInt();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = j.getValueAsInt();
    } else if ("pro".equals(fieldName)) {
      instance.pro = j.getValueAsInt();
    } else if ("selected_bodymetrics".equals(fieldName)) {
      if (j.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (j.nextToken() != JsonToken.END_ARRAY) {
          // Entries go through getValueAsString(null), so a JSON null becomes a null entry and a
          // number becomes text, as in ["weight", 5] giving "weight" and "5".
          list.add(j.getValueAsString(null));
        }
        instance.selectedBodymetrics = list;
      } else {
        instance.selectedBodymetrics = null;
      }
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = j.getValueAsLong();
    } else if ("timezone".equals(fieldName)) {
      instance.timezone = j.getValueAsString(null);
    } else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = j.getValueAsLong();
    } else if ("total_km".equals(fieldName)) {
      instance.totalKm = j.getValueAsLong();
    } else if ("total_min".equals(fieldName)) {
      instance.totalMin = j.getValueAsLong();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = j.getValueAsString(null);
    } else if ("username".equals(fieldName)) {
      instance.username = j.getValueAsString(null);
    } else if ("username_url".equals(fieldName)) {
      instance.usernameUrl = j.getValueAsString(null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = (float)j.getValueAsDouble();
    } else if ("weight_unit".equals(fieldName)) {
      instance.weightUnit = j.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    {
      // Primitive fields are written unconditionally, so an instance that never saw "activated"
      // still emits 0.
      final int object_activated = object.activated;
      jsonGenerator.writeFieldName("activated");
      jsonGenerator.writeNumber(object_activated);
    }
    {
      final List<Integer> object_adminClubIds = object.adminClubIds;
      // A null list omits the key entirely, while an empty list is written as an empty array.
      if (object_adminClubIds != null) {
        // writes the field name, opens the array and hands back the list's iterator
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "admin_club_ids", object_adminClubIds);
        while (iterator.hasNext()) {
          Integer item = (Integer) iterator.next();
          // Null entries are dropped on output, so a list parsed from [3,null,5] is written as
          // [3,5].
          if (item != null) {
            jsonGenerator.writeNumber(item);
          }
        }
        jsonGenerator.writeEndArray();
      }
    }
    {
      final String object_birthday = object.birthday;
      if (object_birthday != null) {
        jsonGenerator.writeStringField("birthday", object_birthday);
      }
    }
    {
      final String object_city = object.city;
      if (object_city != null) {
        jsonGenerator.writeStringField("city", object_city);
      }
    }
    {
      final List<Integer> object_clubIds = object.clubIds;
      if (object_clubIds != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "club_ids", object_clubIds);
        while (iterator.hasNext()) {
          Integer item = (Integer) iterator.next();
          if (item != null) {
            jsonGenerator.writeNumber(item);
          }
        }
        jsonGenerator.writeEndArray();
      }
    }
    {
      final List<Integer> object_coachClubIds = object.coachClubIds;
      if (object_coachClubIds != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "coach_club_ids", object_coachClubIds);
        while (iterator.hasNext()) {
          Integer item = (Integer) iterator.next();
          if (item != null) {
            jsonGenerator.writeNumber(item);
          }
        }
        jsonGenerator.writeEndArray();
      }
    }
    {
      final String object_contentLanguage = object.contentLanguage;
      if (object_contentLanguage != null) {
        jsonGenerator.writeStringField("content_language", object_contentLanguage);
      }
    }
    {
      final String object_country = object.country;
      if (object_country != null) {
        jsonGenerator.writeStringField("country", object_country);
      }
    }
    {
      final String object_coverPhoto = object.coverPhoto;
      if (object_coverPhoto != null) {
        jsonGenerator.writeStringField("cover_photo", object_coverPhoto);
      }
    }
    {
      final String object_email = object.email;
      if (object_email != null) {
        jsonGenerator.writeStringField("email", object_email);
      }
    }
    {
      final List<Integer> object_employeeClubIds = object.employeeClubIds;
      if (object_employeeClubIds != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "employee_club_ids", object_employeeClubIds);
        while (iterator.hasNext()) {
          Integer item = (Integer) iterator.next();
          if (item != null) {
            jsonGenerator.writeNumber(item);
          }
        }
        jsonGenerator.writeEndArray();
      }
    }
    {
      final String object_firstname = object.firstname;
      if (object_firstname != null) {
        jsonGenerator.writeStringField("firstname", object_firstname);
      }
    }
    {
      final long object_fitnessPoints = object.fitnessPoints;
      jsonGenerator.writeFieldName("fitness_points");
      jsonGenerator.writeNumber(object_fitnessPoints);
    }
    {
      final String object_gender = object.gender;
      if (object_gender != null) {
        jsonGenerator.writeStringField("gender", object_gender);
      }
    }
    {
      final boolean object_hasCoach = object.hasCoach;
      jsonGenerator.writeFieldName("has_coach");
      jsonGenerator.writeBoolean(object_hasCoach);
    }
    {
      final long object_userId = object.userId;
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeNumber(object_userId);
    }
    {
      final String object_language = object.language;
      if (object_language != null) {
        jsonGenerator.writeStringField("language", object_language);
      }
    }
    {
      final String object_lastname = object.lastname;
      if (object_lastname != null) {
        jsonGenerator.writeStringField("lastname", object_lastname);
      }
    }
    {
      final float object_length = object.length;
      jsonGenerator.writeFieldName("length");
      // The float goes out as a JSON number; the narrowing done in parse is not undone, so a round
      // trip can change the decimal text.
      jsonGenerator.writeNumber(object_length);
    }
    {
      final String object_lengthUnit = object.lengthUnit;
      if (object_lengthUnit != null) {
        jsonGenerator.writeStringField("length_unit", object_lengthUnit);
      }
    }
    {
      final List<UserClubMemberJsonModel> object_memberIds = object.memberIds;
      if (object_memberIds != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "member_ids", object_memberIds);
        while (iterator.hasNext()) {
          UserClubMemberJsonModel item = (UserClubMemberJsonModel) iterator.next();
          if (item != null) {
            // Passing true makes the nested mapper open and close its own object for each element,
            // which produces an array of objects.
            VELRATO_ANDROID_COMMON_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
          }
        }
        jsonGenerator.writeEndArray();
      }
    }
    {
      final int object_nrFollowers = object.nrFollowers;
      jsonGenerator.writeFieldName("nr_followers");
      jsonGenerator.writeNumber(object_nrFollowers);
    }
    {
      final int object_nrFollowing = object.nrFollowing;
      jsonGenerator.writeFieldName("nr_following");
      jsonGenerator.writeNumber(object_nrFollowing);
    }
    {
      final int object_nrLikes = object.nrLikes;
      jsonGenerator.writeFieldName("nr_likes");
      jsonGenerator.writeNumber(object_nrLikes);
    }
    {
      final int object_pro = object.pro;
      jsonGenerator.writeFieldName("pro");
      jsonGenerator.writeNumber(object_pro);
    }
    {
      final List<String> object_selectedBodymetrics = object.selectedBodymetrics;
      if (object_selectedBodymetrics != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "selected_bodymetrics", object_selectedBodymetrics);
        while (iterator.hasNext()) {
          String item = (String) iterator.next();
          if (item != null) {
            jsonGenerator.writeString(item);
          }
        }
        jsonGenerator.writeEndArray();
      }
    }
    {
      final long object_timestampEdit = object.timestampEdit;
      jsonGenerator.writeFieldName("timestamp_edit");
      jsonGenerator.writeNumber(object_timestampEdit);
    }
    {
      final String object_timezone = object.timezone;
      if (object_timezone != null) {
        jsonGenerator.writeStringField("timezone", object_timezone);
      }
    }
    {
      final long object_totalKcal = object.totalKcal;
      jsonGenerator.writeFieldName("total_kcal");
      jsonGenerator.writeNumber(object_totalKcal);
    }
    {
      final long object_totalKm = object.totalKm;
      jsonGenerator.writeFieldName("total_km");
      jsonGenerator.writeNumber(object_totalKm);
    }
    {
      final long object_totalMin = object.totalMin;
      jsonGenerator.writeFieldName("total_min");
      jsonGenerator.writeNumber(object_totalMin);
    }
    {
      final String object_userAvatar = object.userAvatar;
      if (object_userAvatar != null) {
        jsonGenerator.writeStringField("user_avatar", object_userAvatar);
      }
    }
    {
      final String object_username = object.username;
      if (object_username != null) {
        jsonGenerator.writeStringField("username", object_username);
      }
    }
    {
      final String object_usernameUrl = object.usernameUrl;
      if (object_usernameUrl != null) {
        jsonGenerator.writeStringField("username_url", object_usernameUrl);
      }
    }
    {
      final float object_weight = object.weight;
      jsonGenerator.writeFieldName("weight");
      jsonGenerator.writeNumber(object_weight);
    }
    {
      final String object_weightUnit = object.weightUnit;
      if (object_weightUnit != null) {
        jsonGenerator.writeStringField("weight_unit", object_weightUnit);
      }
    }
    // Closing only when this call opened the object keeps start and end balanced for callers that
    // embed these fields themselves.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
