/*
 * Reads and writes ClubSubscribedContentJsonModel with a Jackson streaming parser and generator.
 * parse walks the fields of one JSON object and hands each value to parseField, which fills
 * club_id and content_types and ignores other names. serialize writes both fields back, optionally
 * wrapped in the object's braces.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ClubSubscribedContentJsonModel$$JsonObjectMapper` : JsonMapper<ClubSubscribedContentJsonModel>() {
    override fun parse(generator: JsonParser): ClubSubscribedContentJsonModel? {
        val clubSubscribedContentJsonModel = ClubSubscribedContentJsonModel()
        // A fresh parser has no current token yet, so it is advanced onto the first one; anything
        // other than an object is skipped and yields null.
        if (generator.currentToken == null) {
            generator.nextToken()
        }
        if (generator.currentToken != JsonToken.START_OBJECT) {
            generator.skipChildren()
            return null
        }
        while (generator.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = generator.currentName
            generator.nextToken()
            parseField(clubSubscribedContentJsonModel, fieldName, generator)
            // Skips the rest of a nested object or array that parseField did not consume, so
            // unknown structured fields do not derail the loop.
            generator.skipChildren()
        }
        return clubSubscribedContentJsonModel
    }

    override fun parseField(clubSubscribedContentJsonModel: ClubSubscribedContentJsonModel, fieldName: String?, generator: JsonParser) {
        if ("club_id" == fieldName) {
            clubSubscribedContentJsonModel.club_id = generator.valueAsLong
        } else if ("content_types" == fieldName) {
            // Any non-array value, including null, leaves an empty list.
            if (generator.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (generator.nextToken() != JsonToken.END_ARRAY) {
                    val value = generator.getValueAsString(null)
                    collection.add(value)
                }
                clubSubscribedContentJsonModel.content_types = collection
            } else {
                clubSubscribedContentJsonModel.content_types = ArrayList()
            }
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, for a caller that has already
     * opened the enclosing object. Only non-null list elements are written.
     */
    override fun serialize(clubSubscribedContentJsonModel: ClubSubscribedContentJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val clubIdLocalVariable = clubSubscribedContentJsonModel.club_id
        generator.writeFieldName("club_id")
        generator.writeNumber(clubIdLocalVariable)
        val contentTypesLocalVariable = clubSubscribedContentJsonModel.content_types
        if (contentTypesLocalVariable != null) {
            val fieldName = "content_types"
            generator.writeFieldName(fieldName)
            generator.writeStartArray()
            for (tempListElement in contentTypesLocalVariable) {
                if (tempListElement != null) {
                    generator.writeString(tempListElement)
                }
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
