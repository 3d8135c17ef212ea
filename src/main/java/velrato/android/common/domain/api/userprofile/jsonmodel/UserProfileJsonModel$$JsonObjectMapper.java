package velrato.android.common.domain.api.userprofile.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserProfileJsonModel$$JsonObjectMapper extends JsonMapper<UserProfileJsonModel> {

  @Override
  public UserProfileJsonModel parse(JsonParser jsonParser) {
    UserProfileJsonModel instance = new UserProfileJsonModel();
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    if (jsonParser.f() != JsonToken.START_OBJECT) {
      jsonParser.A();
      return null;
    }
    // Unknown keys fall through parseField untouched and are skipped after it returns.
    while (jsonParser.z() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.z();
      parseField(instance, fieldName, jsonParser);
      jsonParser.A();
    }
    return instance;
  }

  @Override
  public void parseField(UserProfileJsonModel instance, String fieldName, JsonParser jsonParser) {
    if ("city".equals(fieldName)) {
      // String fields take null when the value is not a string.
      instance.city = jsonParser.x(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.x(null);
    } else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = jsonParser.x(null);
    } else if ("fitness_points".equals(fieldName)) {
      // The totals and points are read as long, so values past the int range still fit.
      instance.fitnessPoints = jsonParser.v();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.x(null);
    } else if ("is_online".equals(fieldName)) {
      instance.isOnline = jsonParser.p();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.t();
    } else if ("privacy_contact".equals(fieldName)) {
      instance.privacyContact = jsonParser.p();
    } else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.t();
    } else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = jsonParser.v();
    } else if ("total_km".equals(fieldName)) {
      instance.totalKm = jsonParser.v();
    } else if ("total_min".equals(fieldName)) {
      instance.totalMin = jsonParser.v();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.x(null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.x(null);
    } else if ("user_following".equals(fieldName)) {
      instance.userFollowing = jsonParser.p();
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.t();
    } else if ("user_liked".equals(fieldName)) {
      instance.userLiked = jsonParser.p();
    }
  }

  @Override
  public void serialize(UserProfileJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }

    // Null strings are omitted from the output, while every number and flag is always written.
    if (object.city != null) {
      jsonGenerator.p("city", object.city);
    }

    if (object.country != null) {
      jsonGenerator.p("country", object.country);
    }

    if (object.coverPhoto != null) {
      jsonGenerator.p("cover_photo", object.coverPhoto);
    }

    jsonGenerator.d("fitness_points");
    jsonGenerator.j(object.fitnessPoints);
    if (object.gender != null) {
      jsonGenerator.p("gender", object.gender);
    }

    jsonGenerator.d("is_online");
    jsonGenerator.a(object.isOnline);
    jsonGenerator.d("nr_likes");
    jsonGenerator.i(object.nrLikes);
    jsonGenerator.d("privacy_contact");
    jsonGenerator.a(object.privacyContact);
    jsonGenerator.d("pro");
    jsonGenerator.i(object.pro);
    jsonGenerator.d("total_kcal");
    jsonGenerator.j(object.totalKcal);
    jsonGenerator.d("total_km");
    jsonGenerator.j(object.totalKm);
    jsonGenerator.d("total_min");
    jsonGenerator.j(object.totalMin);
    if (object.userAvatar != null) {
      jsonGenerator.p("user_avatar", object.userAvatar);
    }

    if (object.userDisplayName != null) {
      jsonGenerator.p("user_displayname", object.userDisplayName);
    }

    jsonGenerator.d("user_following");
    jsonGenerator.a(object.userFollowing);
    jsonGenerator.d("user_id");
    jsonGenerator.i(object.userId);
    jsonGenerator.d("user_liked");
    jsonGenerator.a(object.userLiked);
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
