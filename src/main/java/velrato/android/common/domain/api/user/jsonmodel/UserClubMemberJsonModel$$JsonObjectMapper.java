/*
 * Converts between a JSON object and UserClubMemberJsonModel as a LoganSquare JsonMapper, using
 * Jackson's streaming parser and generator. parse walks the object's keys and hands each value to
 * parseField, which matches the snake_case key and sets the field; unknown keys fall through and
 * are skipped. serialize writes the fields back under the same keys and leaves out any that are
 * null, so a parsed-then-written object keeps only the keys that held values.
 */
package velrato.android.common.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

public final class UserClubMemberJsonModel$$JsonObjectMapper extends JsonMapper<UserClubMemberJsonModel> {
  @Override
  public UserClubMemberJsonModel parse(JsonParser j) throws IOException {
    UserClubMemberJsonModel instance = new UserClubMemberJsonModel();
    // A fresh parser has no current token, so it is advanced once onto the first token; a parser
    // already positioned by an enclosing mapper, as for a member_ids element, is used as is.
    if (j.getCurrentToken() == null) {
      j.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a number, yields null; skipChildren
    // consumes a nested array so the caller's parser stays on that value's last token.
    if (j.getCurrentToken() != JsonToken.START_OBJECT) {
      j.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and lets parseField consume it; skipChildren
    // then steps over the whole value of an unknown key that holds an object or array, and does
    // nothing for scalars.
    while (j.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = j.getCurrentName();
      j.nextToken();
      parseField(instance, fieldName, j);
      j.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserClubMemberJsonModel instance, String fieldName, JsonParser j) throws IOException {
    if ("club_id".equals(fieldName)) {
      // The boxed Long keeps JSON null distinct from 0; other tokens go through getValueAsLong, so
      // the string "42" gives 42 and an unconvertible value gives 0.
      instance.clubId = j.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(j.getValueAsLong()) : null;
    } else if ("external_member_id".equals(fieldName)) {
      // getValueAsString(null) returns the default null for JSON null, objects and arrays, and
      // returns text for other scalars, so the number 7 becomes "7".
      instance.externalMemberId = j.getValueAsString(null);
    } else if ("member_id".equals(fieldName)) {
      instance.memberId = j.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(j.getValueAsLong()) : null;
    } else if ("member_pro".equals(fieldName)) {
      // A numeric value counts as true when it is non-zero, so 1 becomes TRUE and 0 becomes FALSE.
      instance.memberPro = j.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(j.getValueAsBoolean()) : null;
    } else if ("own_member_id".equals(fieldName)) {
      instance.ownMemberId = j.getValueAsString(null);
    } else if ("super_club_id".equals(fieldName)) {
      instance.superClubId = j.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(j.getValueAsLong()) : null;
    }
  }

  @Override
  public void serialize(UserClubMemberJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened;
    // UserJsonModel's mapper passes true for each list element.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    {
      final Long object_clubId = object.clubId;
      // Null fields are omitted rather than written as JSON null, and parse leaves absent keys
      // null, so null survives a round trip.
      if (object_clubId != null) {
        jsonGenerator.writeFieldName("club_id");
        jsonGenerator.writeNumber(object_clubId);
      }
    }
    {
      final String object_externalMemberId = object.externalMemberId;
      if (object_externalMemberId != null) {
        jsonGenerator.writeStringField("external_member_id", object_externalMemberId);
      }
    }
    {
      final Long object_memberId = object.memberId;
      if (object_memberId != null) {
        jsonGenerator.writeFieldName("member_id");
        jsonGenerator.writeNumber(object_memberId);
      }
    }
    {
      final Boolean object_memberPro = object.memberPro;
      if (object_memberPro != null) {
        jsonGenerator.writeFieldName("member_pro");
        jsonGenerator.writeBoolean(object_memberPro);
      }
    }
    {
      final String object_ownMemberId = object.ownMemberId;
      if (object_ownMemberId != null) {
        jsonGenerator.writeStringField("own_member_id", object_ownMemberId);
      }
    }
    {
      final Long object_superClubId = object.superClubId;
      if (object_superClubId != null) {
        jsonGenerator.writeFieldName("super_club_id");
        jsonGenerator.writeNumber(object_superClubId);
      }
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
