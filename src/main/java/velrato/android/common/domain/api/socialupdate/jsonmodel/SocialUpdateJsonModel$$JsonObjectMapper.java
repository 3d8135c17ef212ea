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

/**
 * Maps SocialUpdateJsonModel to and from JSON, nesting ActivityPreview through the shared mapper.
 */
public final class SocialUpdateJsonModel$$JsonObjectMapper extends JsonMapper<SocialUpdateJsonModel> {

  /**
   * Looked up once when the class loads and reused for every list item.
   */
  public static final JsonMapper<ActivityPreview> VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_ACTIVITYPREVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityPreview.class);

  @Override
  public SocialUpdateJsonModel parse(JsonParser jsonParser) throws IOException {
    SocialUpdateJsonModel instance = new SocialUpdateJsonModel();
    // With no current token yet, the parser is advanced to the first one.
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    // A non-object value is skipped and yields null.
    if (jsonParser.f() != JsonToken.START_OBJECT) {
      jsonParser.A();
      return null;
    }
    // Each pass reads a key, moves onto its value, parses it, then skips leftovers so unknown keys
    // are passed over.
    while (jsonParser.z() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.z();
      parseField(instance, fieldName, jsonParser);
      jsonParser.A();
    }
    return instance;
  }

  @Override
  public void parseField(SocialUpdateJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_previews".equals(fieldName)) {
      // A null or any non-array value sets the list to null rather than leaving it empty.
      if (jsonParser.f() == JsonToken.START_ARRAY) {
        ArrayList<ActivityPreview> collection = new ArrayList<ActivityPreview>();
        while (jsonParser.z() != JsonToken.END_ARRAY) {
            // Null items, produced from non-object elements, are still added, so the list can hold
            // nulls.
            ActivityPreview item = VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_ACTIVITYPREVIEW__JSONOBJECTMAPPER.parse(jsonParser);

            collection.add(item);
        }
        instance.activityPreviews = collection;
      } else {
        instance.activityPreviews = null;
      }
    } else if ("app_link".equals(fieldName)) {
      // A JSON null replaces the empty-string default with null.
      instance.appLink = jsonParser.x(null);
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.x(null);
    } else if ("comment_timestamp".equals(fieldName)) {
      instance.commentTimestamp = jsonParser.t();
    } else if ("comment_user_avatar".equals(fieldName)) {
      instance.commentUserAvatar = jsonParser.x(null);
    } else if ("comment_user_displayname".equals(fieldName)) {
      instance.commentUserDisplayname = jsonParser.x(null);
    } else if ("comment_user_id".equals(fieldName)) {
      instance.commentUserId = jsonParser.t();
    } else if ("comments_allowed".equals(fieldName)) {
      // Booleans are read as JSON booleans; numeric 0 or 1 values are not handled in this branch.
      instance.commentsAllowed = jsonParser.p();
    } else if ("detail_image".equals(fieldName)) {
      instance.detailImage = jsonParser.x(null);
    } else if ("detail_subtitle".equals(fieldName)) {
      instance.detailSubtitle = jsonParser.x(null);
    } else if ("detail_text".equals(fieldName)) {
      instance.detailText = jsonParser.x(null);
    } else if ("detail_title".equals(fieldName)) {
      instance.detailTitle = jsonParser.x(null);
    } else if ("highlighted_msg_app_link".equals(fieldName)) {
      instance.highlightedMsgAppLink = jsonParser.x(null);
    } else if ("highlighted_msg_text".equals(fieldName)) {
      instance.highlightedMsgText = jsonParser.x(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.x(null);
    } else if ("image_height".equals(fieldName)) {
      instance.imageHeight = jsonParser.t();
    } else if ("image_width".equals(fieldName)) {
      instance.imageWidth = jsonParser.t();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.x(null);
    } else if ("message_id".equals(fieldName)) {
      instance.messageId = jsonParser.t();
    } else if ("nr_comments".equals(fieldName)) {
      instance.nrComments = jsonParser.t();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.t();
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.t();
    } else if ("posted_by_employee".equals(fieldName)) {
      instance.postedByEmployee = jsonParser.p();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.t();
    } else if ("update_id".equals(fieldName)) {
      instance.updateId = jsonParser.t();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.x(null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayname = jsonParser.x(null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.t();
    } else if ("user_liked".equals(fieldName)) {
      instance.userLiked = jsonParser.t();
    }
  }

  @Override
  public void serialize(SocialUpdateJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }

    List<ActivityPreview> lactivityPreviews = object.activityPreviews;
    // A null list is left out entirely; an empty list is written as [].
    if (lactivityPreviews != null) {
      // writes the field name, opens the array and returns an iterator over the list
      Iterator iterator = CommonUtils.writeFieldAndIterate(jsonGenerator, "activity_previews", lactivityPreviews);
      while (iterator.hasNext()) {
        ActivityPreview listItem = (ActivityPreview) iterator.next();
        // Null elements are dropped, so a round trip can shorten the list.
        if (listItem != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_SOCIALUPDATE_JSONMODEL_ACTIVITYPREVIEW__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true);
        }
      }
      // Closes the array opened by writeFieldAndIterate.
      jsonGenerator.b();
    }

    String lappLink = object.appLink;
    if (lappLink != null) {
      jsonGenerator.p("app_link", lappLink);
    }

    String lcomment = object.comment;
    if (lcomment != null) {
      jsonGenerator.p("comment", lcomment);
    }

    // Int and boolean fields are always written, defaults included.
    int lcommentTimestamp = object.commentTimestamp;
    jsonGenerator.d("comment_timestamp");
    jsonGenerator.i(lcommentTimestamp);

    String lcommentUserAvatar = object.commentUserAvatar;
    if (lcommentUserAvatar != null) {
      jsonGenerator.p("comment_user_avatar", lcommentUserAvatar);
    }

    String lcommentUserDisplayname = object.commentUserDisplayname;
    if (lcommentUserDisplayname != null) {
      jsonGenerator.p("comment_user_displayname", lcommentUserDisplayname);
    }

    int lcommentUserId = object.commentUserId;
    jsonGenerator.d("comment_user_id");
    jsonGenerator.i(lcommentUserId);

    boolean lcommentsAllowed = object.commentsAllowed;
    jsonGenerator.d("comments_allowed");
    jsonGenerator.a(lcommentsAllowed);

    String ldetailImage = object.detailImage;
    if (ldetailImage != null) {
      jsonGenerator.p("detail_image", ldetailImage);
    }

    String ldetailSubtitle = object.detailSubtitle;
    if (ldetailSubtitle != null) {
      jsonGenerator.p("detail_subtitle", ldetailSubtitle);
    }

    String ldetailText = object.detailText;
    if (ldetailText != null) {
      jsonGenerator.p("detail_text", ldetailText);
    }

    String ldetailTitle = object.detailTitle;
    if (ldetailTitle != null) {
      jsonGenerator.p("detail_title", ldetailTitle);
    }

    String lhighlightedMsgAppLink = object.highlightedMsgAppLink;
    if (lhighlightedMsgAppLink != null) {
      jsonGenerator.p("highlighted_msg_app_link", lhighlightedMsgAppLink);
    }

    String lhighlightedMsgText = object.highlightedMsgText;
    if (lhighlightedMsgText != null) {
      jsonGenerator.p("highlighted_msg_text", lhighlightedMsgText);
    }

    String limage = object.image;
    if (limage != null) {
      jsonGenerator.p("image", limage);
    }

    int limageHeight = object.imageHeight;
    jsonGenerator.d("image_height");
    jsonGenerator.i(limageHeight);

    int limageWidth = object.imageWidth;
    jsonGenerator.d("image_width");
    jsonGenerator.i(limageWidth);

    String lmessage = object.message;
    if (lmessage != null) {
      jsonGenerator.p("message", lmessage);
    }

    // Written as 0 when the Optional value was absent in the input.
    int lmessageId = object.messageId;
    jsonGenerator.d("message_id");
    jsonGenerator.i(lmessageId);

    int lnrComments = object.nrComments;
    jsonGenerator.d("nr_comments");
    jsonGenerator.i(lnrComments);

    int lnrLikes = object.nrLikes;
    jsonGenerator.d("nr_likes");
    jsonGenerator.i(lnrLikes);

    int lorder = object.order;
    jsonGenerator.d("order");
    jsonGenerator.i(lorder);

    boolean lpostedByEmployee = object.postedByEmployee;
    jsonGenerator.d("posted_by_employee");
    jsonGenerator.a(lpostedByEmployee);

    int ltimestamp = object.timestamp;
    jsonGenerator.d("timestamp");
    jsonGenerator.i(ltimestamp);

    int lupdateId = object.updateId;
    jsonGenerator.d("update_id");
    jsonGenerator.i(lupdateId);

    String luserAvatar = object.userAvatar;
    if (luserAvatar != null) {
      jsonGenerator.p("user_avatar", luserAvatar);
    }

    String luserDisplayname = object.userDisplayname;
    if (luserDisplayname != null) {
      jsonGenerator.p("user_displayname", luserDisplayname);
    }

    int luserId = object.userId;
    jsonGenerator.d("user_id");
    jsonGenerator.i(luserId);

    int luserLiked = object.userLiked;
    jsonGenerator.d("user_liked");
    jsonGenerator.i(luserLiked);

    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
