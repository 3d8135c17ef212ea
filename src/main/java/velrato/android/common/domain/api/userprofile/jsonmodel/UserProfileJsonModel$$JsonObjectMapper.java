/*
 * Reads and writes UserProfileJsonModel as JSON over Jackson's streaming tokens for LoganSquare.
 * parse walks one object key by key, and parseField copies each known key into its field using
 * Jackson's lenient getValueAs conversions. Keys it does not know are ignored, and their nested
 * content is skipped. serialize writes the same keys in the same order and leaves out only null
 * strings.
 */
package velrato.android.common.domain.api.userprofile.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

public final class UserProfileJsonModel$$JsonObjectMapper extends JsonMapper<UserProfileJsonModel> {

  @Override
  public UserProfileJsonModel parse(JsonParser jsonParser) throws IOException {
    UserProfileJsonModel instance = new UserProfileJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-objects, JSON null included, are skipped and give null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An object or array under an unknown key is skipped here, since parseField reads nothing
      // for it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserProfileJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      // getValueAsString(null) returns the text of any scalar, so 5 becomes "5". It returns null
      // for JSON null, and that null overwrites the empty-string default of city and country.
      instance.city = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = jsonParser.getValueAsString(null);
    } else if ("fitness_points".equals(fieldName)) {
      // getValueAsLong and getValueAsInt convert numeric strings, so "12" gives 12. They fall back
      // to 0 for JSON null or text that does not parse.
      instance.fitnessPoints = jsonParser.getValueAsLong();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("is_online".equals(fieldName)) {
      // getValueAsBoolean treats a nonzero integer or the string "true" as true. Anything else,
      // JSON null included, gives false.
      instance.isOnline = jsonParser.getValueAsBoolean();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.getValueAsInt();
    } else if ("privacy_contact".equals(fieldName)) {
      instance.privacyContact = jsonParser.getValueAsBoolean();
    } else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.getValueAsInt();
    } else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = jsonParser.getValueAsLong();
    } else if ("total_km".equals(fieldName)) {
      instance.totalKm = jsonParser.getValueAsLong();
    } else if ("total_min".equals(fieldName)) {
      instance.totalMin = jsonParser.getValueAsLong();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString(null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.getValueAsString(null);
    } else if ("user_following".equals(fieldName)) {
      instance.userFollowing = jsonParser.getValueAsBoolean();
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("user_liked".equals(fieldName)) {
      instance.userLiked = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(UserProfileJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A string field is written only when it is non-null, so a city set to null by parse
    // disappears from the output.
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }

    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }

    if (object.coverPhoto != null) {
      jsonGenerator.writeStringField("cover_photo", object.coverPhoto);
    }

    // Primitive fields are always written, so a payload that lacked fitness_points is written back
    // with 0.
    jsonGenerator.writeFieldName("fitness_points");
    jsonGenerator.writeNumber(object.fitnessPoints);
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }

    jsonGenerator.writeFieldName("is_online");
    jsonGenerator.writeBoolean(object.isOnline);
    jsonGenerator.writeFieldName("nr_likes");
    jsonGenerator.writeNumber(object.nrLikes);
    jsonGenerator.writeFieldName("privacy_contact");
    jsonGenerator.writeBoolean(object.privacyContact);
    jsonGenerator.writeFieldName("pro");
    jsonGenerator.writeNumber(object.pro);
    jsonGenerator.writeFieldName("total_kcal");
    jsonGenerator.writeNumber(object.totalKcal);
    jsonGenerator.writeFieldName("total_km");
    jsonGenerator.writeNumber(object.totalKm);
    jsonGenerator.writeFieldName("total_min");
    jsonGenerator.writeNumber(object.totalMin);
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }

    if (object.userDisplayName != null) {
      jsonGenerator.writeStringField("user_displayname", object.userDisplayName);
    }

    jsonGenerator.writeFieldName("user_following");
    jsonGenerator.writeBoolean(object.userFollowing);
    jsonGenerator.writeFieldName("user_id");
    jsonGenerator.writeNumber(object.userId);
    jsonGenerator.writeFieldName("user_liked");
    jsonGenerator.writeBoolean(object.userLiked);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
