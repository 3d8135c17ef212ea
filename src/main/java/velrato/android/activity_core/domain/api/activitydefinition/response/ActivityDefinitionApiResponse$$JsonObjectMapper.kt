/*
 * Reads and writes ActivityDefinitionApiResponse JSON through LoganSquare's Jackson streaming API.
 * parse walks the top-level object field by field and hands each field to parseField. parseField
 * handles result itself and passes every other field to parentObjectMapper, the mapper for
 * BaseApiResponse of ActivityDefinitionJsonModel. serialize mirrors this: it writes result first,
 * then lets the parent add its own fields to the same object. Each result element is read and
 * written by the shared ActivityDefinitionJsonModel mapper held in the companion object.
 */
package velrato.android.activity_core.domain.api.activitydefinition.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.common.data.api.response.BaseApiResponse

class `ActivityDefinitionApiResponse$$JsonObjectMapper` :
    JsonMapper<ActivityDefinitionApiResponse>() {
    @JvmField
    var parentObjectMapper: JsonMapper<BaseApiResponse<ActivityDefinitionJsonModel>> =
        LoganSquare.mapperFor(object :
            ParameterizedType<BaseApiResponse<ActivityDefinitionJsonModel>>() {})

    override fun parse(jp: JsonParser?): ActivityDefinitionApiResponse? {
        val instance = ActivityDefinitionApiResponse()
        // A fresh parser has no current token yet, so it steps once to reach the opening brace.
        if (jp!!.currentToken == null) {
            jp.nextToken()
        }
        // Input that is not an object, such as a bare array, is skipped and yields null instead of
        // an instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This skips any nested object or array the field handler left unread, so the next
            // nextToken lands on a field name or END_OBJECT.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ActivityDefinitionApiResponse?,
        fieldName: String?,
        jp: JsonParser?
    ) {
        if ("result" == fieldName) {
            // A result that is not an array, including JSON null, throws instead of leaving result
            // unset.
            if (jp!!.currentToken == JsonToken.START_ARRAY) {
                val entityObjs = ArrayList<ActivityDefinitionJsonModel>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    entityObjs.add(VELRATO_ANDROID_ACTIVITY_CORE_DOMAIN_API_ACTIVITYDEFINITION_JSONMODEL_ACTIVITYDEFINITIONJSONMODEL__JSONOBJECTMAPPER.parse(jp))
                }
                instance!!.result = entityObjs
            } else {
                // The result list is not nullable, so a value that is not an array is rejected
                throw NullPointerException("result")
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: ActivityDefinitionApiResponse?,
        jsonGenerator: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        val result = `object`!!.result
        if (result != null) {
            jsonGenerator!!.writeFieldName("result")
            jsonGenerator.writeStartArray()
            val resultsIterator = result.iterator()
            while (resultsIterator.hasNext()) {
                val entity = resultsIterator.next()
                // Null entries are dropped, so the written array can be shorter than the list.
                if (entity != null) {
                    VELRATO_ANDROID_ACTIVITY_CORE_DOMAIN_API_ACTIVITYDEFINITION_JSONMODEL_ACTIVITYDEFINITIONJSONMODEL__JSONOBJECTMAPPER.serialize(entity, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false makes the parent write its fields inside the object opened above rather
        // than opening a nested one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }

    companion object {
        @JvmField
        val VELRATO_ANDROID_ACTIVITY_CORE_DOMAIN_API_ACTIVITYDEFINITION_JSONMODEL_ACTIVITYDEFINITIONJSONMODEL__JSONOBJECTMAPPER: JsonMapper<ActivityDefinitionJsonModel> =
            LoganSquare.mapperFor(ActivityDefinitionJsonModel::class.java)
    }
}
