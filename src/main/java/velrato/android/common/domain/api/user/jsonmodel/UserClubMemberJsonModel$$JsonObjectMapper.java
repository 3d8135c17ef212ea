package velrato.android.common.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps UserClubMemberJsonModel to and from snake_case JSON keys.
 */
public final class UserClubMemberJsonModel$$JsonObjectMapper extends JsonMapper<UserClubMemberJsonModel> {
  @Override
  public UserClubMemberJsonModel parse(JsonParser j) {
    UserClubMemberJsonModel instance = new UserClubMemberJsonModel();
    // When f() reports no token, z() is called once before the object check.
    if (j.f() == null) {
      j.z();
    }
    // Any value that is not an object yields null rather than an empty model.
    if (j.f() != JsonToken.START_OBJECT) {
      j.A();
      return null;
    }
    // Each key is followed by z() to reach its value, then A() after the field is handled.
    while (j.z() != JsonToken.END_OBJECT) {
      String fieldName = j.e();
      j.z();
      // Keys with no matching branch are ignored and their values left unread by parseField.
      parseField(instance, fieldName, j);
      j.A();
    }
    return instance;
  }

  @Override
  public void parseField(UserClubMemberJsonModel instance, String fieldName, JsonParser j) {
    if ("club_id".equals(fieldName)) {
      // A JSON null keeps the field null; any other token is read as a long.
      instance.clubId = j.f() != JsonToken.VALUE_NULL ? Long.valueOf(j.v()) : null;
    } else if ("external_member_id".equals(fieldName)) {
      instance.externalMemberId = j.x(null);
    } else if ("member_id".equals(fieldName)) {
      instance.memberId = j.f() != JsonToken.VALUE_NULL ? Long.valueOf(j.v()) : null;
    } else if ("member_pro".equals(fieldName)) {
      // Only a JSON null gives null here; otherwise p() supplies the boolean.
      instance.memberPro = j.f() != JsonToken.VALUE_NULL ? Boolean.valueOf(j.p()) : null;
    } else if ("own_member_id".equals(fieldName)) {
      instance.ownMemberId = j.x(null);
    } else if ("super_club_id".equals(fieldName)) {
      instance.superClubId = j.f() != JsonToken.VALUE_NULL ? Long.valueOf(j.v()) : null;
    }
  }

  @Override
  public void serialize(UserClubMemberJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    // Pass false when the caller has already opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }
    {
      final Long object_clubId = object.clubId;
      // Null fields are omitted, so they parse back as null rather than as an explicit null.
      if (object_clubId != null) {
        jsonGenerator.d("club_id");
        jsonGenerator.j(object_clubId);
      }
    }
    {
      final String object_externalMemberId = object.externalMemberId;
      if (object_externalMemberId != null) {
        jsonGenerator.p("external_member_id", object_externalMemberId);
      }
    }
    {
      final Long object_memberId = object.memberId;
      if (object_memberId != null) {
        jsonGenerator.d("member_id");
        jsonGenerator.j(object_memberId);
      }
    }
    {
      final Boolean object_memberPro = object.memberPro;
      if (object_memberPro != null) {
        jsonGenerator.d("member_pro");
        jsonGenerator.a(object_memberPro);
      }
    }
    {
      final String object_ownMemberId = object.ownMemberId;
      if (object_ownMemberId != null) {
        jsonGenerator.p("own_member_id", object_ownMemberId);
      }
    }
    {
      final Long object_superClubId = object.superClubId;
      if (object_superClubId != null) {
        jsonGenerator.d("super_club_id");
        jsonGenerator.j(object_superClubId);
      }
    }
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
