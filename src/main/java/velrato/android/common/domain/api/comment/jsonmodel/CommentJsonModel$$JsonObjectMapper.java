/*
 * Converts CommentJsonModel to and from JSON with Jackson streaming calls, mapping snake_case keys
 * such as comment_id and user_displayname onto the model fields. parse reads one object and sends
 * each key through parseField, and keys not listed there are skipped. serialize always writes the
 * primitive fields, and writes the three string fields only when they are non-null.
 */
package velrato.android.common.domain.api.comment.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommentJsonModel$$JsonObjectMapper extends JsonMapper<CommentJsonModel> {

  @Override
  public CommentJsonModel parse(JsonParser jp) throws IOException {
    CommentJsonModel object = new CommentJsonModel();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Discards nested arrays or objects under unknown keys, so the next loop step lands on the
      // next key.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(CommentJsonModel object, String fieldName, JsonParser jp)
      throws IOException {
    if ("comment".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or for an object or array value.
      object.comment = jp.getValueAsString(null);
    } else if ("comment_id".equals(fieldName)) {
      // The numeric getters give 0 for null or unconvertible values, so a missing or malformed
      // comment_id reads as 0.
      object.commentId = jp.getValueAsLong();
    } else if ("nr_likes".equals(fieldName)) {
      object.nrLikes = jp.getValueAsInt();
    } else if ("posted_by_employee".equals(fieldName)) {
      // True for the boolean true, the string "true" or a nonzero integer; false otherwise.
      object.postedByEmployee = jp.getValueAsBoolean();
    } else if ("timestamp".equals(fieldName)) {
      object.timestamp = jp.getValueAsInt();
    } else if ("user_avatar".equals(fieldName)) {
      object.userAvatar = jp.getValueAsString(null);
    } else if ("user_displayname".equals(fieldName)) {
      object.userDisplayName = jp.getValueAsString(null);
    } else if ("user_id".equals(fieldName)) {
      object.userId = jp.getValueAsInt();
    } else if ("user_liked".equals(fieldName)) {
      object.userLiked = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(CommentJsonModel object, JsonGenerator jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null, and parse leaves absent keys
    // null, so a round trip keeps them null.
    if (object.comment != null) {
      jgen.writeStringField("comment", object.comment);
    }
    // Primitive fields are always written, so defaults such as 0 or false appear in the output.
    jgen.writeFieldName("comment_id");
    jgen.writeNumber(object.commentId);
    jgen.writeFieldName("nr_likes");
    jgen.writeNumber(object.nrLikes);
    jgen.writeFieldName("posted_by_employee");
    jgen.writeBoolean(object.postedByEmployee);
    jgen.writeFieldName("timestamp");
    jgen.writeNumber(object.timestamp);
    if (object.userAvatar != null) {
      jgen.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayName != null) {
      jgen.writeStringField("user_displayname", object.userDisplayName);
    }
    jgen.writeFieldName("user_id");
    jgen.writeNumber(object.userId);
    jgen.writeFieldName("user_liked");
    jgen.writeNumber(object.userLiked);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
