/*
 * Converts UserCompactJsonModel to and from JSON, mapping is_online, user_avatar, user_displayname
 * and user_id onto the model's fields. Parsing walks one JSON object key by key and ignores
 * unknown keys. Serialization always writes the flag and the id, and writes the two strings only
 * when they are non-null.
 */
package velrato.android.common.domain.api.usercompact.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserCompactJsonModel$$JsonObjectMapper extends JsonMapper<UserCompactJsonModel> {
  @Override
  public UserCompactJsonModel parse(JsonParser jsonParser) throws IOException {
    UserCompactJsonModel instance = new UserCompactJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, such as an unknown key holding an object, so the loop
      // lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserCompactJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_online".equals(fieldName)) {
      // Keys absent from the JSON keep the Java defaults of false, null and 0.
      instance.isOnline = jsonParser.getValueAsBoolean();
    } else if ("user_avatar".equals(fieldName)) {
      // The null default means a JSON null here leaves avatar null.
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.displayName = jsonParser.getValueAsString(null);
    } else if ("user_id".equals(fieldName)) {
      // getValueAsInt falls back to 0 for a value it cannot convert, so a non-numeric user_id
      // leaves 0.
      instance.userId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserCompactJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    boolean lISOnline = object.isOnline;
    jsonGenerator.writeFieldName("is_online");
    jsonGenerator.writeBoolean(lISOnline);

    String lavatar = object.avatar;
    // A null string is left out rather than written as JSON null, so parsing the output leaves
    // that field null again.
    if (lavatar != null) {
      jsonGenerator.writeStringField("user_avatar", lavatar);
    }

    String ldisplayName = object.displayName;
    if (ldisplayName != null) {
      jsonGenerator.writeStringField("user_displayname", ldisplayName);
    }

    int luserId = object.userId;
    jsonGenerator.writeFieldName("user_id");
    jsonGenerator.writeNumber(luserId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
