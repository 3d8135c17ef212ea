/*
 * Reads and writes BannerJsonModel as JSON through Jackson streaming, as a LoganSquare JsonMapper.
 * The parse method walks the fields of one object and hands each name, with the parser on its
 * value, to parseField, which sets the matching model field and ignores unknown names. The
 * serialize method writes string fields only when they are non-null, primitive numbers always, and
 * the boxed validity bounds only when present.
 */
package velrato.android.common.domain.api.banner.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;

public final class BannerJsonModel$$JsonObjectMapper extends JsonMapper<BannerJsonModel> {
    @Override
    public BannerJsonModel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        BannerJsonModel instance = new BannerJsonModel();
        // A fresh parser has no current token, so it advances once; a parser already on
        // START_OBJECT, such as one inside a list, is used as is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped with its
        // children and yields null rather than a partial model.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass moves onto a field name and then onto its value, so parseField always sees the
        // value token.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a scalar this does nothing; for an unhandled nested object or array it skips
            // to that value's end so the loop resumes at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(BannerJsonModel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("app_link".equals(fieldName)) {
            instance.appLink = jsonParser.getValueAsString(null);
        }
        else if ("app_link_data".equals(fieldName)) {
            instance.appLinkData = jsonParser.getValueAsString(null);
        }
        else if ("club_id".equals(fieldName)) {
            // Jackson's getValueAsLong and getValueAsInt return 0 for null or non-numeric values,
            // so the primitive fields fall back to 0; string fields fall back to null.
            instance.clubId = jsonParser.getValueAsLong();
        }
        else if ("deleted".equals(fieldName)) {
            instance.deleted = jsonParser.getValueAsInt();
        }
        else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsLong();
        }
        else if ("image".equals(fieldName)) {
            instance.image = jsonParser.getValueAsString(null);
        }
        else if ("link".equals(fieldName)) {
            instance.link = jsonParser.getValueAsString(null);
        }
        else if ("target".equals(fieldName)) {
            instance.target = jsonParser.getValueAsInt();
        }
        else if ("timestamp_created".equals(fieldName)) {
            instance.timestampCreated = jsonParser.getValueAsLong();
        }
        else if ("timestamp_edit".equals(fieldName)) {
            instance.timestampEdit = jsonParser.getValueAsLong();
        }
        else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
        else if ("valid_from".equals(fieldName)) {
            // The explicit VALUE_NULL check keeps a JSON null as a Java null instead of 0, so the
            // boxed bounds can tell absent apart from zero.
            instance.validFrom = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
        }
        else if ("valid_till".equals(fieldName)) {
            instance.validTill = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
        }
    }

    @Override
    public void serialize(BannerJsonModel object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.appLink != null) {
            jsonGenerator.writeStringField("app_link", object.appLink);
        }
        if (object.appLinkData != null) {
            jsonGenerator.writeStringField("app_link_data", object.appLinkData);
        }
        // Primitive fields have no null state, so they are always written, including 0.
        jsonGenerator.writeFieldName("club_id");
        jsonGenerator.writeNumber(object.clubId);
        jsonGenerator.writeFieldName("deleted");
        jsonGenerator.writeNumber(object.deleted);
        jsonGenerator.writeFieldName("id");
        jsonGenerator.writeNumber(object.id);
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        if (object.link != null) {
            jsonGenerator.writeStringField("link", object.link);
        }
        jsonGenerator.writeFieldName("target");
        jsonGenerator.writeNumber(object.target);
        jsonGenerator.writeFieldName("timestamp_created");
        jsonGenerator.writeNumber(object.timestampCreated);
        jsonGenerator.writeFieldName("timestamp_edit");
        jsonGenerator.writeNumber(object.timestampEdit);
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.validFrom != null) {
            jsonGenerator.writeFieldName("valid_from");
            // The cast unboxes to long so the long overload of writeNumber is chosen; the null
            // check above guards it.
            jsonGenerator.writeNumber((long) object.validFrom);
        }
        if (object.validTill != null) {
            jsonGenerator.writeFieldName("valid_till");
            jsonGenerator.writeNumber((long) object.validTill);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
