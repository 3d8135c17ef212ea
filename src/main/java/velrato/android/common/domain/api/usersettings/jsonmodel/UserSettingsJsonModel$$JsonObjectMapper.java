/*
 * Converts UserSettingsJsonModel to and from JSON with Jackson streaming calls. parse checks that
 * the input starts an object, then reads it field by field, handing each name and value to
 * parseField, which sets the matching int field and ignores unknown names. serialize writes all
 * thirteen settings back as numbers in a fixed order, optionally wrapped in its own braces.
 * Parsing and then serializing therefore emits every key, with absent ones as 0.
 */
package velrato.android.common.domain.api.usersettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserSettingsJsonModel$$JsonObjectMapper extends JsonMapper<UserSettingsJsonModel> {
  @Override
  public UserSettingsJsonModel parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token checks, so its field initializers supply 0 for any
    // key the input omits.
    UserSettingsJsonModel instance = new UserSettingsJsonModel();
    // A parser that has not been read yet has no current token, so it is moved onto the first one
    // before the check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare number, is skipped whole and
    // reported as null rather than as an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: the name is read, the parser steps to its value, and
    // parseField consumes that value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField leaves unknown values unread, so skipChildren jumps past an object or array
      // value; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserSettingsJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly, including case. A repeated key overwrites the earlier value, and
    // unmatched keys fall through with no effect.
    if ("add_nutrition_exercise_calories".equals(fieldName)) {
      // getValueAsInt converts instead of failing: a JSON number gives its int value, true and
      // false give 1 and 0, and null gives 0.
      instance.addNutritionExerciseCalories = jsonParser.getValueAsInt();
    } else if ("avatar_type".equals(fieldName)) {
      instance.avatarType = jsonParser.getValueAsInt();
    } else if ("push_schedule_event_booking".equals(fieldName)) {
      instance.pushScheduleEventBooking = jsonParser.getValueAsInt();
    } else if ("push_social_achievement".equals(fieldName)) {
      instance.pushSocialAchievement = jsonParser.getValueAsInt();
    } else if ("push_social_comment_after_blog".equals(fieldName)) {
      instance.pushSocialCommentAfterBlog = jsonParser.getValueAsInt();
    } else if ("push_social_comment_after_blog_comment".equals(fieldName)) {
      instance.pushSocialCommentAfterBlogComment = jsonParser.getValueAsInt();
    } else if ("push_social_comment_after_group_comment".equals(fieldName)) {
      instance.pushSocialCommentAfterGroupComment = jsonParser.getValueAsInt();
    } else if ("push_social_comment_after_group_msg".equals(fieldName)) {
      instance.pushSocialCommentAfterGroupMsg = jsonParser.getValueAsInt();
    } else if ("push_social_likes".equals(fieldName)) {
      instance.pushSocialLikes = jsonParser.getValueAsInt();
    } else if ("push_social_new_follower".equals(fieldName)) {
      instance.pushSocialNewFollower = jsonParser.getValueAsInt();
    } else if ("push_social_new_group_msg".equals(fieldName)) {
      instance.pushSocialNewGroupMsg = jsonParser.getValueAsInt();
    } else if ("push_social_private_message".equals(fieldName)) {
      instance.pushSocialPrivateMessage = jsonParser.getValueAsInt();
    } else if ("push_social_profile_reaction".equals(fieldName)) {
      instance.pushSocialProfileReaction = jsonParser.getValueAsInt();
    }
  }

  /**
   * Passing writeStartAndEnd as false lets a caller write these fields into an object that it has
   * already opened and will close itself.
   */
  @Override
  public void serialize(UserSettingsJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All fields are primitives, so no key is skipped: each one is written, including those still
    // at 0.
    int valueAddNutritionExerciseCalories = object.addNutritionExerciseCalories;
    jsonGenerator.writeFieldName("add_nutrition_exercise_calories");
    jsonGenerator.writeNumber(valueAddNutritionExerciseCalories);
    int valueAvatarType = object.avatarType;
    jsonGenerator.writeFieldName("avatar_type");
    jsonGenerator.writeNumber(valueAvatarType);
    int valuePushScheduleEventBooking = object.pushScheduleEventBooking;
    jsonGenerator.writeFieldName("push_schedule_event_booking");
    jsonGenerator.writeNumber(valuePushScheduleEventBooking);
    int valuePushSocialAchievement = object.pushSocialAchievement;
    jsonGenerator.writeFieldName("push_social_achievement");
    jsonGenerator.writeNumber(valuePushSocialAchievement);
    int valuePushSocialCommentAfterBlog = object.pushSocialCommentAfterBlog;
    jsonGenerator.writeFieldName("push_social_comment_after_blog");
    jsonGenerator.writeNumber(valuePushSocialCommentAfterBlog);
    int valuePushSocialCommentAfterBlogComment = object.pushSocialCommentAfterBlogComment;
    jsonGenerator.writeFieldName("push_social_comment_after_blog_comment");
    jsonGenerator.writeNumber(valuePushSocialCommentAfterBlogComment);
    int valuePushSocialCommentAfterGroupComment = object.pushSocialCommentAfterGroupComment;
    jsonGenerator.writeFieldName("push_social_comment_after_group_comment");
    jsonGenerator.writeNumber(valuePushSocialCommentAfterGroupComment);
    int valuePushSocialCommentAfterGroupMsg = object.pushSocialCommentAfterGroupMsg;
    jsonGenerator.writeFieldName("push_social_comment_after_group_msg");
    jsonGenerator.writeNumber(valuePushSocialCommentAfterGroupMsg);
    int valuePushSocialLikes = object.pushSocialLikes;
    jsonGenerator.writeFieldName("push_social_likes");
    jsonGenerator.writeNumber(valuePushSocialLikes);
    int valuePushSocialNewFollower = object.pushSocialNewFollower;
    jsonGenerator.writeFieldName("push_social_new_follower");
    jsonGenerator.writeNumber(valuePushSocialNewFollower);
    int valuePushSocialNewGroupMsg = object.pushSocialNewGroupMsg;
    jsonGenerator.writeFieldName("push_social_new_group_msg");
    jsonGenerator.writeNumber(valuePushSocialNewGroupMsg);
    int valuePushSocialPrivateMessage = object.pushSocialPrivateMessage;
    jsonGenerator.writeFieldName("push_social_private_message");
    jsonGenerator.writeNumber(valuePushSocialPrivateMessage);
    int valuePushSocialProfileReaction = object.pushSocialProfileReaction;
    jsonGenerator.writeFieldName("push_social_profile_reaction");
    jsonGenerator.writeNumber(valuePushSocialProfileReaction);
    // The closing brace is written only when the opening one was, which keeps the braces balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
