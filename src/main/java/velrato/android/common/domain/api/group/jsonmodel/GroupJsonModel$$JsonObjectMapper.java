/*
 * Converts GroupJsonModel to and from JSON as a LoganSquare mapper over Jackson's streaming parser
 * and generator. parse walks the fields of one JSON object and passes each value to parseField,
 * which matches snake_case names such as nr_members or header_image to model fields. serialize
 * writes the same thirteen keys back in alphabetical order. The two directions are symmetric, so a
 * model that is parsed and then serialized gives back the same keys, except that null strings are
 * dropped.
 */
package velrato.android.common.domain.api.group.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

public final class GroupJsonModel$$JsonObjectMapper extends JsonMapper<GroupJsonModel> {
  @Override
  public GroupJsonModel parse(JsonParser jsonParser) throws IOException {
    GroupJsonModel instance = new GroupJsonModel();
    // A fresh parser has no current token yet, so it is moved forward once to reach the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as an array or JSON null, is skipped whole and gives null instead
    // of an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the content of a nested object or array value, which parseField does not read, so
      // the loop always resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // allowed_to_comment is read as an int and allowed_to_post as a boolean. getValueAsInt turns
    // JSON true or false into 1 or 0, and a non-numeric string into 0. getValueAsBoolean treats
    // any nonzero integer, such as 2, as true.
    if ("allowed_to_comment".equals(fieldName)) {
      instance.allowedToComment = jsonParser.getValueAsInt();
    } else if ("allowed_to_post".equals(fieldName)) {
      instance.allowedToPost = jsonParser.getValueAsBoolean();
    } else if ("avatar".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a container value, and numbers become
      // their text form.
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.getValueAsString(null);
    } else if ("descr".equals(fieldName)) {
      instance.descr = jsonParser.getValueAsString(null);
    } else if ("group_id".equals(fieldName)) {
      instance.groupId = jsonParser.getValueAsInt();
    } else if ("header_image".equals(fieldName)) {
      instance.headerImage = jsonParser.getValueAsString(null);
    } else if ("joinable".equals(fieldName)) {
      instance.joinable = jsonParser.getValueAsBoolean();
    } else if ("joined".equals(fieldName)) {
      instance.joined = jsonParser.getValueAsBoolean();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("nr_members".equals(fieldName)) {
      instance.nrMembers = jsonParser.getValueAsInt();
    } else if ("pending_invitation".equals(fieldName)) {
      // Unknown names are ignored. Fields missing from the JSON keep their Java defaults, so a
      // missing group_id reads as 0.
      instance.pendingInvitation = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(GroupJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    int allowedToComment = object.allowedToComment;
    jsonGenerator.writeFieldName("allowed_to_comment");
    jsonGenerator.writeNumber(allowedToComment);
    boolean allowedToPost = object.allowedToPost;
    jsonGenerator.writeFieldName("allowed_to_post");
    jsonGenerator.writeBoolean(allowedToPost);

    // Each String field is written only when non-null, so a null avatar, club_id or descr is left
    // out instead of being written as null.
    String avatar = object.avatar;
    if (avatar != null) {
      jsonGenerator.writeStringField("avatar", avatar);
    }
    String clubId = object.clubId;
    if (clubId != null) {
      jsonGenerator.writeStringField("club_id", clubId);
    }
    String descr = object.descr;
    if (descr != null) {
      jsonGenerator.writeStringField("descr", descr);
    }
    int groupId = object.groupId;
    jsonGenerator.writeFieldName("group_id");
    jsonGenerator.writeNumber(groupId);
    String headerImage = object.headerImage;
    if (headerImage != null) {
      jsonGenerator.writeStringField("header_image", headerImage);
    }
    // int and boolean fields are always written. A field that was absent when parsed is therefore
    // sent back as 0 or false.
    boolean joinable = object.joinable;
    jsonGenerator.writeFieldName("joinable");
    jsonGenerator.writeBoolean(joinable);

    boolean joined = object.joined;
    jsonGenerator.writeFieldName("joined");
    jsonGenerator.writeBoolean(joined);

    String language = object.language;
    if (language != null) {
      jsonGenerator.writeStringField("language", language);
    }
    String name = object.name;
    if (name != null) {
      jsonGenerator.writeStringField("name", name);
    }
    int nrMembers = object.nrMembers;
    jsonGenerator.writeFieldName("nr_members");
    jsonGenerator.writeNumber(nrMembers);
    boolean pendingInvitation = object.pendingInvitation;
    jsonGenerator.writeFieldName("pending_invitation");
    jsonGenerator.writeBoolean(pendingInvitation);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
