/*
 * Reads and writes a ClubServiceJsonModel as a flat JSON object with three string keys, using
 * Jackson's streaming parser and generator. parse walks the object's keys and hands each value to
 * parseField, and serialize writes each field that is not null.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ClubServiceJsonModel$$JsonObjectMapper extends JsonMapper<ClubServiceJsonModel> {

	@Override
	public ClubServiceJsonModel parse(JsonParser jsonParser) throws IOException {
		ClubServiceJsonModel object = new ClubServiceJsonModel();
		// A new parser has no current token, so it is advanced once. A parser that already sits on
		// the value, as when an enclosing mapper calls in, is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A value that is not an object, such as JSON null or a string, is skipped (with its
		// contents if it is an array) and gives null instead of an empty model.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Moves past the whole value of an unknown key, so {"x":{"y":1}} is skipped to its
			// closing brace; on a scalar value this does nothing.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(ClubServiceJsonModel object, String fieldName, JsonParser jsonParser) throws IOException {
		// getValueAsString(null) returns numbers and booleans as their text, and gives null for
		// JSON null, arrays and objects.
		if ("icon".equals(fieldName)) {
			object.icon = jsonParser.getValueAsString(null);
		} else if ("service_id".equals(fieldName)) {
			object.service_id = jsonParser.getValueAsString(null);
		} else if ("text".equals(fieldName)) {
			object.text = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(ClubServiceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null field is left out entirely, so parsing the output leaves that field null again.
		String licon = object.icon;
		if (licon != null) {
			jsonGenerator.writeStringField("icon", licon);
		}
		String lservice_id = object.service_id;
		if (lservice_id != null) {
			jsonGenerator.writeStringField("service_id", lservice_id);
		}
		String ltext = object.text;
		if (ltext != null) {
			jsonGenerator.writeStringField("text", ltext);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
