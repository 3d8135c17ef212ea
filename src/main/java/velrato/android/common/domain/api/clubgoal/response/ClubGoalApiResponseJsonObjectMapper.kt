/*
 * Reads and writes the JSON form of ClubGoalApiResponse through LoganSquare's streaming mapper
 * contract. parse walks each top-level field of an object and passes it to parseField, which
 * builds the goal list from "result" and hands every other field to the mapper of the generic
 * BaseApiResponse. serialize mirrors this and writes the result list first, then the parent's
 * fields into the same object.
 */
package velrato.android.common.domain.api.clubgoal.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import app.db.sql.CommonUtils
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel

class `ClubGoalApiResponse$$JsonObjectMapper` : JsonMapper<ClubGoalApiResponse>() {

    /**
     * One goal mapper is shared by all instances and used for each list element, both when reading
     * and when writing.
     */
    companion object {
        @JvmField
        val clubGoalJsonModelMapper = LoganSquare.mapperFor(ClubGoalJsonModel::class.java)
    }

    /**
     * Covers the fields this class inherits from BaseApiResponse, so only "result" is handled
     * here.
     */
    @JvmField
    var parentObjectMapper: JsonMapper<BaseApiResponse<ClubGoalJsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ClubGoalJsonModel>>() {
            })

    override fun parse(jsonParser: JsonParser): ClubGoalApiResponse? {
        val instance = ClubGoalApiResponse()
        // A parser that has not started yet sits on no token, so it is moved onto the first one
        // before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any input that is not an object, such as an array or a bare value, is skipped whole and
        // yields null rather than an empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value that parseField left unread, such as an unknown object field,
            // so the next loop step lands on the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ClubGoalApiResponse, fieldName: String, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            // A "result" that is not an array, JSON null included, leaves the list null instead of
            // empty.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<ClubGoalJsonModel?>() as ArrayList<ClubGoalJsonModel>
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(clubGoalJsonModelMapper.parse(jsonParser))
                }
                instance.result = list
            } else {
                instance.result = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ClubGoalApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val result = `object`.result
        if (result != null) {
            // The helper is paired with the writeEndArray below; the whole field is omitted when
            // the list is null.
            val resultIterator = CommonUtils.writeFieldAndIterate(jsonGenerator, "result", result)
            while (resultIterator.hasNext()) {
                val resultItem = resultIterator.next()
                // Null elements are dropped on output, so a list [a, null, b] is written as two
                // goals.
                if (resultItem != null) {
                    clubGoalJsonModelMapper.serialize(resultItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // False here because the parent's fields go inside the object opened above, not into an
        // object of their own.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
