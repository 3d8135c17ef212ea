/*
 * Maps SocialUpdateJsonModel to and from JSON with Jackson's streaming API under LoganSquare's
 * JsonMapper contract, and hands each entry of the activity_previews array to the ActivityPreview
 * mapper. parse reads one object token by token, passing each key and its value to parseField,
 * which assigns the field with that snake_case name. serialize writes each primitive field every
 * time but each string or list field only when it is non-null, in alphabetical key order. A parse
 * followed by a serialize therefore drops null strings and null lists instead of writing JSON
 * nulls.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel;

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

public final class SocialUpdateJsonModel$$JsonObjectMapper extends JsonMapper<SocialUpdateJsonModel> {

  /**
   * The nested mapper is looked up once, when this class is initialized, and reused for every
   * array element in both parseField and serialize.
   */
  public static final JsonMapper<ActivityPreview> VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_ACTIVITYPREVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityPreview.class);

  @Override
  public SocialUpdateJsonModel parse(JsonParser jsonParser) throws IOException {
    SocialUpdateJsonModel instance = new SocialUpdateJsonModel();
    // Advance only if the parser hasn't started; when this mapper is called on a nested value the
    // parser already sits on its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that isn't an object, including JSON null, is skipped, and the whole parse returns
    // null, so callers must handle a null model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the loop ends on this object's END_OBJECT and leaves
    // the parser there for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField didn't consume, such as an unknown key
      // holding an object; after a consumed array the parser is on END_ARRAY and this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialUpdateJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared in a fixed order and the first match wins; an unknown key changes nothing,
    // so the field keeps the model's default.
    if ("activity_previews".equals(fieldName)) {
      // Only a JSON array builds a list; for example, two objects in the array give a two-element
      // ArrayList that replaces the model's default list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityPreview> collection = new ArrayList<ActivityPreview>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // The element mapper returns null for an element that isn't an object, so an array
            // like [null, {...}] yields a list whose first entry is null.
            ActivityPreview item = VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_ACTIVITYPREVIEW__JSONOBJECTMAPPER.parse(jsonParser);

            collection.add(item);
        }
        instance.activityPreviews = collection;
      } else {
        // Any other value, including JSON null or a string, sets the list to null instead of
        // keeping the default empty list, so readers must null-check activityPreviews.
        instance.activityPreviews = null;
      }
    } else if ("app_link".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, which overwrites the model's
      // empty-string default.
      instance.appLink = jsonParser.getValueAsString(null);
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.getValueAsString(null);
    } else if ("comment_timestamp".equals(fieldName)) {
      // Integers are read with getValueAsInt, which gives 0 for null or non-numeric values; a
      // numeric string such as "12" parses to 12.
      instance.commentTimestamp = jsonParser.getValueAsInt();
    } else if ("comment_user_avatar".equals(fieldName)) {
      instance.commentUserAvatar = jsonParser.getValueAsString(null);
    } else if ("comment_user_displayname".equals(fieldName)) {
      instance.commentUserDisplayname = jsonParser.getValueAsString(null);
    } else if ("comment_user_id".equals(fieldName)) {
      instance.commentUserId = jsonParser.getValueAsInt();
    } else if ("comments_allowed".equals(fieldName)) {
      // JSON true, a non-zero integer or the string "true" give true, so 1 becomes true; null and
      // everything else give false.
      instance.commentsAllowed = jsonParser.getValueAsBoolean();
    } else if ("detail_image".equals(fieldName)) {
      instance.detailImage = jsonParser.getValueAsString(null);
    } else if ("detail_subtitle".equals(fieldName)) {
      instance.detailSubtitle = jsonParser.getValueAsString(null);
    } else if ("detail_text".equals(fieldName)) {
      instance.detailText = jsonParser.getValueAsString(null);
    } else if ("detail_title".equals(fieldName)) {
      instance.detailTitle = jsonParser.getValueAsString(null);
    } else if ("highlighted_msg_app_link".equals(fieldName)) {
      instance.highlightedMsgAppLink = jsonParser.getValueAsString(null);
    } else if ("highlighted_msg_text".equals(fieldName)) {
      instance.highlightedMsgText = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("image_height".equals(fieldName)) {
      instance.imageHeight = jsonParser.getValueAsInt();
    } else if ("image_width".equals(fieldName)) {
      instance.imageWidth = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("message_id".equals(fieldName)) {
      instance.messageId = jsonParser.getValueAsInt();
    } else if ("nr_comments".equals(fieldName)) {
      instance.nrComments = jsonParser.getValueAsInt();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.getValueAsInt();
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("posted_by_employee".equals(fieldName)) {
      instance.postedByEmployee = jsonParser.getValueAsBoolean();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsInt();
    } else if ("update_id".equals(fieldName)) {
      instance.updateId = jsonParser.getValueAsInt();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString(null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayname = jsonParser.getValueAsString(null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("user_liked".equals(fieldName)) {
      // userLiked is stored as an int, so a JSON true here becomes 1 and false becomes 0 through
      // getValueAsInt.
      instance.userLiked = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SocialUpdateJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller has already opened the surrounding object and will close it, so only
    // the key/value entries are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ActivityPreview> lactivityPreviews = object.activityPreviews;
    // A null list writes no activity_previews key at all, while an empty list writes an empty
    // array.
    if (lactivityPreviews != null) {
      // writes the field name, opens the array and returns an iterator over the list
      Iterator iterator = CommonUtils.writeFieldAndIterate(jsonGenerator, "activity_previews", lactivityPreviews);
      while (iterator.hasNext()) {
        ActivityPreview listItem = (ActivityPreview) iterator.next();
        // Null entries are left out of the output, so a list [a, null, b] is written as a
        // two-element array and parses back as a list of two.
        if (listItem != null) {
          // true makes the nested mapper open and close each element's own braces.
          VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_ACTIVITYPREVIEW__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true);
        }
      }
      // Closes the array that writeFieldAndIterate opened; it must come after the loop so every
      // element lands inside it.
      jsonGenerator.writeEndArray();
    }

    String lappLink = object.appLink;
    if (lappLink != null) {
      jsonGenerator.writeStringField("app_link", lappLink);
    }

    String lcomment = object.comment;
    if (lcomment != null) {
      jsonGenerator.writeStringField("comment", lcomment);
    }

    // Primitive fields are always written, so an unset comment_timestamp still appears as 0 in the
    // output.
    int lcommentTimestamp = object.commentTimestamp;
    jsonGenerator.writeFieldName("comment_timestamp");
    jsonGenerator.writeNumber(lcommentTimestamp);

    String lcommentUserAvatar = object.commentUserAvatar;
    if (lcommentUserAvatar != null) {
      jsonGenerator.writeStringField("comment_user_avatar", lcommentUserAvatar);
    }

    String lcommentUserDisplayname = object.commentUserDisplayname;
    if (lcommentUserDisplayname != null) {
      jsonGenerator.writeStringField("comment_user_displayname", lcommentUserDisplayname);
    }

    int lcommentUserId = object.commentUserId;
    jsonGenerator.writeFieldName("comment_user_id");
    jsonGenerator.writeNumber(lcommentUserId);

    // Booleans go out as JSON true or false even though parsing also accepts integers, so a 1 read
    // in comes back out as true.
    boolean lcommentsAllowed = object.commentsAllowed;
    jsonGenerator.writeFieldName("comments_allowed");
    jsonGenerator.writeBoolean(lcommentsAllowed);

    String ldetailImage = object.detailImage;
    if (ldetailImage != null) {
      jsonGenerator.writeStringField("detail_image", ldetailImage);
    }

    String ldetailSubtitle = object.detailSubtitle;
    if (ldetailSubtitle != null) {
      jsonGenerator.writeStringField("detail_subtitle", ldetailSubtitle);
    }

    String ldetailText = object.detailText;
    if (ldetailText != null) {
      jsonGenerator.writeStringField("detail_text", ldetailText);
    }

    String ldetailTitle = object.detailTitle;
    if (ldetailTitle != null) {
      jsonGenerator.writeStringField("detail_title", ldetailTitle);
    }

    String lhighlightedMsgAppLink = object.highlightedMsgAppLink;
    if (lhighlightedMsgAppLink != null) {
      jsonGenerator.writeStringField("highlighted_msg_app_link", lhighlightedMsgAppLink);
    }

    String lhighlightedMsgText = object.highlightedMsgText;
    if (lhighlightedMsgText != null) {
      jsonGenerator.writeStringField("highlighted_msg_text", lhighlightedMsgText);
    }

    String limage = object.image;
    if (limage != null) {
      jsonGenerator.writeStringField("image", limage);
    }

    int limageHeight = object.imageHeight;
    jsonGenerator.writeFieldName("image_height");
    jsonGenerator.writeNumber(limageHeight);

    int limageWidth = object.imageWidth;
    jsonGenerator.writeFieldName("image_width");
    jsonGenerator.writeNumber(limageWidth);

    String lmessage = object.message;
    if (lmessage != null) {
      jsonGenerator.writeStringField("message", lmessage);
    }

    int lmessageId = object.messageId;
    jsonGenerator.writeFieldName("message_id");
    jsonGenerator.writeNumber(lmessageId);

    int lnrComments = object.nrComments;
    jsonGenerator.writeFieldName("nr_comments");
    jsonGenerator.writeNumber(lnrComments);

    int lnrLikes = object.nrLikes;
    jsonGenerator.writeFieldName("nr_likes");
    jsonGenerator.writeNumber(lnrLikes);

    int lorder = object.order;
    jsonGenerator.writeFieldName("order");
    jsonGenerator.writeNumber(lorder);

    boolean lpostedByEmployee = object.postedByEmployee;
    jsonGenerator.writeFieldName("posted_by_employee");
    jsonGenerator.writeBoolean(lpostedByEmployee);

    int ltimestamp = object.timestamp;
    jsonGenerator.writeFieldName("timestamp");
    jsonGenerator.writeNumber(ltimestamp);

    int lupdateId = object.updateId;
    jsonGenerator.writeFieldName("update_id");
    jsonGenerator.writeNumber(lupdateId);

    String luserAvatar = object.userAvatar;
    if (luserAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", luserAvatar);
    }

    String luserDisplayname = object.userDisplayname;
    if (luserDisplayname != null) {
      jsonGenerator.writeStringField("user_displayname", luserDisplayname);
    }

    int luserId = object.userId;
    jsonGenerator.writeFieldName("user_id");
    jsonGenerator.writeNumber(luserId);

    // user_liked goes out as a number, matching the way parseField reads it.
    int luserLiked = object.userLiked;
    jsonGenerator.writeFieldName("user_liked");
    jsonGenerator.writeNumber(luserLiked);

    // Pairs with the writeStartObject at the top; both depend on the same flag, which keeps the
    // braces balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
