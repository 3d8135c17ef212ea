/*
 * Reads and writes a BaseApiResponse with the Jackson streaming API for LoganSquare. Construction
 * puts this mapper in the shared type cache and then resolves the mapper for the result model
 * type. parse walks one JSON object and passes each field to parseField, which fills the four
 * status fields. serialize writes the same four fields back.
 */
package velrato.android.common.data.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// Mapper for a generic response: registers itself in the mapper cache and
// resolves the mapper of the result model type.
class `BaseApiResponse$$JsonObjectMapper`<JsonModelType>(
        type: ParameterizedType<*>,
        jsonModelClass: ParameterizedType<JsonModelType>,
        typeMapCache: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>
) : JsonMapper<BaseApiResponse<JsonModelType>>() {

    private val jsonModelMapper: JsonMapper<JsonModelType>

    init {
        // Registered before the model mapper is resolved, so a lookup that reaches the same
        // parameterized type finds this instance in the cache.
        typeMapCache.put(type, this)
        jsonModelMapper = LoganSquare.mapperFor(jsonModelClass, typeMapCache)
    }

    override fun parse(jsonParser: JsonParser): BaseApiResponse<JsonModelType>? {
        val instance = BaseApiResponse<JsonModelType>()
        // A fresh parser has no current token yet, so it is moved onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }

        // A JSON null, array or scalar is skipped whole and yields null rather than an empty
        // response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the nested content of an object or array value, so unknown nested fields leave
            // the parser at that value's end.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: BaseApiResponse<JsonModelType>, fieldName: String, jsonParser: JsonParser) {
        // Unknown names fall into the empty branch, and a JSON null for statusmessage keeps the
        // current value.
        when (fieldName) {
            "result_count" -> instance.result_count = jsonParser.getValueAsLong()
            "statuscode" -> instance.statuscode = jsonParser.getValueAsInt()
            "statusmessage" -> jsonParser.getValueAsString(null)?.let { instance.statusmessage = it }
            "timestamp" -> instance.timestamp = jsonParser.getValueAsLong()
            else -> {
            }
        }
    }

    override fun serialize(`object`: BaseApiResponse<JsonModelType>, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false only the fields are written, so the caller can put them
        // inside an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val result_count = `object`.result_count
        jsonGenerator.writeFieldName("result_count")
        jsonGenerator.writeNumber(result_count)
        val statuscode = `object`.statuscode
        jsonGenerator.writeFieldName("statuscode")
        jsonGenerator.writeNumber(statuscode)
        if (`object`.statusmessage != null) {
            jsonGenerator.writeStringField("statusmessage", `object`.statusmessage)
        }
        val timestamp = `object`.timestamp
        jsonGenerator.writeFieldName("timestamp")
        jsonGenerator.writeNumber(timestamp)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
