package velrato.android.common.domain.api.user.jsonmodel;

import app.db.sql.CommonUtils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maps UserJsonModel to and from snake_case JSON keys; "id" maps to userId.
 */
public final class UserJsonModel$$JsonObjectMapper extends JsonMapper<UserJsonModel> {
  /**
   * Shared mapper for the nested club membership objects.
   */
  public static final JsonMapper<UserClubMemberJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserClubMemberJsonModel.class);

  @Override
  public UserJsonModel parse(JsonParser j) {
    UserJsonModel instance = new UserJsonModel();
    if (j.f() == null) {
      j.z();
    }
    // A non-object value yields null instead of a model.
    if (j.f() != JsonToken.START_OBJECT) {
      j.A();
      return null;
    }
    while (j.z() != JsonToken.END_OBJECT) {
      String fieldName = j.e();
      j.z();
      parseField(instance, fieldName, j);
      j.A();
    }
    return instance;
  }

  @Override
  public void parseField(UserJsonModel instance, String fieldName, JsonParser j) {
    // Branches follow the JSON keys alphabetically; an unknown key falls through untouched.
    if ("activated".equals(fieldName)) {
      instance.activated = j.t();
    } else if ("admin_club_ids".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null; an empty array gives an
      // empty list.
      if (j.f() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (j.z() != JsonToken.END_ARRAY) {
          // Null array elements are kept as null entries in the list.
          list.add(j.f() == JsonToken.VALUE_NULL ? null : Integer.valueOf(j.t()));
        }
        instance.adminClubIds = list;
      } else {
        instance.adminClubIds = null;
      }
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = j.x(null);
    } else if ("city".equals(fieldName)) {
      instance.city = j.x(null);
    } else if ("club_ids".equals(fieldName)) {
      if (j.f() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (j.z() != JsonToken.END_ARRAY) {
          list.add(j.f() == JsonToken.VALUE_NULL ? null : Integer.valueOf(j.t()));
        }
        instance.clubIds = list;
      } else {
        instance.clubIds = null;
      }
    } else if ("coach_club_ids".equals(fieldName)) {
      if (j.f() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (j.z() != JsonToken.END_ARRAY) {
          list.add(j.f() == JsonToken.VALUE_NULL ? null : Integer.valueOf(j.t()));
        }
        instance.coachClubIds = list;
      } else {
        instance.coachClubIds = null;
      }
    } else if ("content_language".equals(fieldName)) {
      instance.contentLanguage = j.x(null);
    } else if ("country".equals(fieldName)) {
      instance.country = j.x(null);
    } else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = j.x(null);
    } else if ("email".equals(fieldName)) {
      instance.email = j.x(null);
    } else if ("employee_club_ids".equals(fieldName)) {
      if (j.f() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (j.z() != JsonToken.END_ARRAY) {
          list.add(j.f() == JsonToken.VALUE_NULL ? null : Integer.valueOf(j.t()));
        }
        instance.employeeClubIds = list;
      } else {
        instance.employeeClubIds = null;
      }
    } else if ("firstname".equals(fieldName)) {
      instance.firstname = j.x(null);
    } else if ("fitness_points".equals(fieldName)) {
      instance.fitnessPoints = j.v();
    } else if ("gender".equals(fieldName)) {
      instance.gender = j.x(null);
    } else if ("has_coach".equals(fieldName)) {
      instance.hasCoach = j.p();
    } else if ("id".equals(fieldName)) {
      instance.userId = j.v();
    } else if ("language".equals(fieldName)) {
      instance.language = j.x(null);
    } else if ("lastname".equals(fieldName)) {
      instance.lastname = j.x(null);
    } else if ("length".equals(fieldName)) {
      instance.length = (float)j.r();
    } else if ("length_unit".equals(fieldName)) {
      instance.lengthUnit = j.x(null);
    } else if ("member_ids".equals(fieldName)) {
      // Each element goes through the nested mapper, so a non-object element is added as null.
      if (j.f() == JsonToken.START_ARRAY) {
        List<UserClubMemberJsonModel> list = new ArrayList<UserClubMemberJsonModel>();
        while (j.z() != JsonToken.END_ARRAY) {
          list.add(VELRATO_ANDROID_COMMON_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER.parse(j));
        }
        instance.memberIds = list;
      } else {
        instance.memberIds = null;
      }
    } else if ("nr_followers".equals(fieldName)) {
      instance.nrFollowers = j.t();
    } else if ("nr_following".equals(fieldName)) {
      instance.nrFollowing = j.t();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = j.t();
    } else if ("pro".equals(fieldName)) {
      instance.pro = j.t();
    } else if ("selected_bodymetrics".equals(fieldName)) {
      if (j.f() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (j.z() != JsonToken.END_ARRAY) {
          // x(null) is given null as the fallback for each element.
          list.add(j.x(null));
        }
        instance.selectedBodymetrics = list;
      } else {
        instance.selectedBodymetrics = null;
      }
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = j.v();
    } else if ("timezone".equals(fieldName)) {
      instance.timezone = j.x(null);
    } else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = j.v();
    } else if ("total_km".equals(fieldName)) {
      instance.totalKm = j.v();
    } else if ("total_min".equals(fieldName)) {
      instance.totalMin = j.v();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = j.x(null);
    } else if ("username".equals(fieldName)) {
      instance.username = j.x(null);
    } else if ("username_url".equals(fieldName)) {
      instance.usernameUrl = j.x(null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = (float)j.r();
    } else if ("weight_unit".equals(fieldName)) {
      instance.weightUnit = j.x(null);
    }
  }

  @Override
  public void serialize(UserJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    // Pass false when the caller has already opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }
    {
      // Primitive fields are always written, even when still at their default of 0 or false.
      final int object_activated = object.activated;
      jsonGenerator.d("activated");
      jsonGenerator.i(object_activated);
    }
    {
      final List<Integer> object_adminClubIds = object.adminClubIds;
      // A null list is omitted; an empty list is written as an empty array.
      if (object_adminClubIds != null) {
        // writes the field name, opens the array and hands back the list's iterator
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "admin_club_ids", object_adminClubIds);
        while (iterator.hasNext()) {
          Integer item = (Integer) iterator.next();
          // Null elements are skipped, so a list parsed as [1, null, 2] is written back as [1, 2].
          if (item != null) {
            jsonGenerator.i(item);
          }
        }
        // Closes the array opened by startArrayField.
        jsonGenerator.b();
      }
    }
    {
      final String object_birthday = object.birthday;
      if (object_birthday != null) {
        jsonGenerator.p("birthday", object_birthday);
      }
    }
    {
      final String object_city = object.city;
      if (object_city != null) {
        jsonGenerator.p("city", object_city);
      }
    }
    {
      final List<Integer> object_clubIds = object.clubIds;
      if (object_clubIds != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "club_ids", object_clubIds);
        while (iterator.hasNext()) {
          Integer item = (Integer) iterator.next();
          if (item != null) {
            jsonGenerator.i(item);
          }
        }
        jsonGenerator.b();
      }
    }
    {
      final List<Integer> object_coachClubIds = object.coachClubIds;
      if (object_coachClubIds != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "coach_club_ids", object_coachClubIds);
        while (iterator.hasNext()) {
          Integer item = (Integer) iterator.next();
          if (item != null) {
            jsonGenerator.i(item);
          }
        }
        jsonGenerator.b();
      }
    }
    {
      final String object_contentLanguage = object.contentLanguage;
      if (object_contentLanguage != null) {
        jsonGenerator.p("content_language", object_contentLanguage);
      }
    }
    {
      final String object_country = object.country;
      if (object_country != null) {
        jsonGenerator.p("country", object_country);
      }
    }
    {
      final String object_coverPhoto = object.coverPhoto;
      if (object_coverPhoto != null) {
        jsonGenerator.p("cover_photo", object_coverPhoto);
      }
    }
    {
      final String object_email = object.email;
      if (object_email != null) {
        jsonGenerator.p("email", object_email);
      }
    }
    {
      final List<Integer> object_employeeClubIds = object.employeeClubIds;
      if (object_employeeClubIds != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "employee_club_ids", object_employeeClubIds);
        while (iterator.hasNext()) {
          Integer item = (Integer) iterator.next();
          if (item != null) {
            jsonGenerator.i(item);
          }
        }
        jsonGenerator.b();
      }
    }
    {
      final String object_firstname = object.firstname;
      if (object_firstname != null) {
        jsonGenerator.p("firstname", object_firstname);
      }
    }
    {
      final long object_fitnessPoints = object.fitnessPoints;
      jsonGenerator.d("fitness_points");
      jsonGenerator.j(object_fitnessPoints);
    }
    {
      final String object_gender = object.gender;
      if (object_gender != null) {
        jsonGenerator.p("gender", object_gender);
      }
    }
    {
      final boolean object_hasCoach = object.hasCoach;
      jsonGenerator.d("has_coach");
      jsonGenerator.a(object_hasCoach);
    }
    {
      final long object_userId = object.userId;
      jsonGenerator.d("id");
      jsonGenerator.j(object_userId);
    }
    {
      final String object_language = object.language;
      if (object_language != null) {
        jsonGenerator.p("language", object_language);
      }
    }
    {
      final String object_lastname = object.lastname;
      if (object_lastname != null) {
        jsonGenerator.p("lastname", object_lastname);
      }
    }
    {
      final float object_length = object.length;
      jsonGenerator.d("length");
      jsonGenerator.h(object_length);
    }
    {
      final String object_lengthUnit = object.lengthUnit;
      if (object_lengthUnit != null) {
        jsonGenerator.p("length_unit", object_lengthUnit);
      }
    }
    {
      final List<UserClubMemberJsonModel> object_memberIds = object.memberIds;
      if (object_memberIds != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "member_ids", object_memberIds);
        while (iterator.hasNext()) {
          UserClubMemberJsonModel item = (UserClubMemberJsonModel) iterator.next();
          if (item != null) {
            // Passing true makes each element write its own object start and end.
            VELRATO_ANDROID_COMMON_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
          }
        }
        jsonGenerator.b();
      }
    }
    {
      final int object_nrFollowers = object.nrFollowers;
      jsonGenerator.d("nr_followers");
      jsonGenerator.i(object_nrFollowers);
    }
    {
      final int object_nrFollowing = object.nrFollowing;
      jsonGenerator.d("nr_following");
      jsonGenerator.i(object_nrFollowing);
    }
    {
      final int object_nrLikes = object.nrLikes;
      jsonGenerator.d("nr_likes");
      jsonGenerator.i(object_nrLikes);
    }
    {
      final int object_pro = object.pro;
      jsonGenerator.d("pro");
      jsonGenerator.i(object_pro);
    }
    {
      final List<String> object_selectedBodymetrics = object.selectedBodymetrics;
      if (object_selectedBodymetrics != null) {
        Iterator iterator = CommonUtils.startArrayField(jsonGenerator, "selected_bodymetrics", object_selectedBodymetrics);
        while (iterator.hasNext()) {
          String item = (String) iterator.next();
          if (item != null) {
            jsonGenerator.o(item);
          }
        }
        jsonGenerator.b();
      }
    }
    {
      final long object_timestampEdit = object.timestampEdit;
      jsonGenerator.d("timestamp_edit");
      jsonGenerator.j(object_timestampEdit);
    }
    {
      final String object_timezone = object.timezone;
      if (object_timezone != null) {
        jsonGenerator.p("timezone", object_timezone);
      }
    }
    {
      final long object_totalKcal = object.totalKcal;
      jsonGenerator.d("total_kcal");
      jsonGenerator.j(object_totalKcal);
    }
    {
      final long object_totalKm = object.totalKm;
      jsonGenerator.d("total_km");
      jsonGenerator.j(object_totalKm);
    }
    {
      final long object_totalMin = object.totalMin;
      jsonGenerator.d("total_min");
      jsonGenerator.j(object_totalMin);
    }
    {
      final String object_userAvatar = object.userAvatar;
      if (object_userAvatar != null) {
        jsonGenerator.p("user_avatar", object_userAvatar);
      }
    }
    {
      final String object_username = object.username;
      if (object_username != null) {
        jsonGenerator.p("username", object_username);
      }
    }
    {
      final String object_usernameUrl = object.usernameUrl;
      if (object_usernameUrl != null) {
        jsonGenerator.p("username_url", object_usernameUrl);
      }
    }
    {
      final float object_weight = object.weight;
      jsonGenerator.d("weight");
      jsonGenerator.h(object_weight);
    }
    {
      final String object_weightUnit = object.weightUnit;
      if (object_weightUnit != null) {
        jsonGenerator.p("weight_unit", object_weightUnit);
      }
    }
    // Closes the object opened at the start only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
