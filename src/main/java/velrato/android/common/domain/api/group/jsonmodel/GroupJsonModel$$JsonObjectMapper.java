package velrato.android.common.domain.api.group.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GroupJsonModel$$JsonObjectMapper extends JsonMapper<GroupJsonModel> {
  @Override
  public GroupJsonModel parse(JsonParser jsonParser) {
    GroupJsonModel instance = new GroupJsonModel();
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    if (jsonParser.f() != JsonToken.START_OBJECT) {
      jsonParser.A();
      return null;
    }
    while (jsonParser.z() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.z();
      parseField(instance, fieldName, jsonParser);
      jsonParser.A();
    }
    return instance;
  }

  @Override
  public void parseField(GroupJsonModel instance, String fieldName, JsonParser jsonParser) {
    if ("allowed_to_comment".equals(fieldName)) {
      instance.allowedToComment = jsonParser.t();
    } else if ("allowed_to_post".equals(fieldName)) {
      instance.allowedToPost = jsonParser.p();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.x(null);
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.x(null);
    } else if ("descr".equals(fieldName)) {
      instance.descr = jsonParser.x(null);
    } else if ("group_id".equals(fieldName)) {
      instance.groupId = jsonParser.t();
    } else if ("header_image".equals(fieldName)) {
      instance.headerImage = jsonParser.x(null);
    } else if ("joinable".equals(fieldName)) {
      instance.joinable = jsonParser.p();
    } else if ("joined".equals(fieldName)) {
      instance.joined = jsonParser.p();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.x(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.x(null);
    } else if ("nr_members".equals(fieldName)) {
      instance.nrMembers = jsonParser.t();
    } else if ("pending_invitation".equals(fieldName)) {
      instance.pendingInvitation = jsonParser.p();
    }
  }

  @Override
  public void serialize(GroupJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }
    int allowedToComment = object.allowedToComment;
    jsonGenerator.d("allowed_to_comment");
    jsonGenerator.i(allowedToComment);
    boolean allowedToPost = object.allowedToPost;
    jsonGenerator.d("allowed_to_post");
    jsonGenerator.a(allowedToPost);

    String avatar = object.avatar;
    if (avatar != null) {
      jsonGenerator.p("avatar", avatar);
    }
    String clubId = object.clubId;
    if (clubId != null) {
      jsonGenerator.p("club_id", clubId);
    }
    String descr = object.descr;
    if (descr != null) {
      jsonGenerator.p("descr", descr);
    }
    int groupId = object.groupId;
    jsonGenerator.d("group_id");
    jsonGenerator.i(groupId);
    String headerImage = object.headerImage;
    if (headerImage != null) {
      jsonGenerator.p("header_image", headerImage);
    }
    boolean joinable = object.joinable;
    jsonGenerator.d("joinable");
    jsonGenerator.a(joinable);

    boolean joined = object.joined;
    jsonGenerator.d("joined");
    jsonGenerator.a(joined);

    String language = object.language;
    if (language != null) {
      jsonGenerator.p("language", language);
    }
    String name = object.name;
    if (name != null) {
      jsonGenerator.p("name", name);
    }
    int nrMembers = object.nrMembers;
    jsonGenerator.d("nr_members");
    jsonGenerator.i(nrMembers);
    boolean pendingInvitation = object.pendingInvitation;
    jsonGenerator.d("pending_invitation");
    jsonGenerator.a(pendingInvitation);
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
