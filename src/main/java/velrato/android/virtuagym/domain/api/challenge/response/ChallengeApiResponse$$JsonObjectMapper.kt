/*
 * Converts a ChallengeApiResponse to and from JSON with the Jackson streaming parser and
 * generator. parse walks the fields of one JSON object and passes each one to parseField. That
 * method reads "result" itself as a single ChallengeJsonModel and hands every other field to the
 * mapper for the generic BaseApiResponse. serialize works the other way round, writing result
 * first and then the base fields into the same object.
 */
package velrato.android.virtuagym.domain.api.challenge.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.virtuagym.domain.model.challenge.ChallengeJsonModel

class `ChallengeApiResponse$$JsonObjectMapper` : JsonMapper<ChallengeApiResponse>() {

    override fun parse(jp: JsonParser): ChallengeApiResponse? {
        val instance = ChallengeApiResponse()

        // A parser that has not been advanced yet has no current token, so it is moved once to let
        // the check below see the opening brace.
        if (jp.currentToken == null) {
            jp.nextToken()
        }

        // A top-level value that is not an object, such as null or an array, is skipped as a whole
        // and gives null instead of an empty instance.
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            // This moves from the field name to the field's value, which is where parseField
            // expects the parser to be.
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If a handler ignored a nested object or array, this skips to its end so the next
            // loop step lands on the next field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChallengeApiResponse, fieldName: String, jp: JsonParser) {
        when (fieldName) {
            "result" -> instance.result = challengeJsonModelMapper.parse(jp)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        data: ChallengeApiResponse,
        jg: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }

        if (data.result != null) {
            jg.writeFieldName("result")
            challengeJsonModelMapper.serialize(data.result, jg, true)
        }

        // Passing false makes the base fields go into the object opened above instead of a second,
        // nested object.
        parentObjectMapper.serialize(data, jg, false)

        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val challengeJsonModelMapper = LoganSquare.mapperFor(ChallengeJsonModel::class.java)
    }

    /**
     * The anonymous ParameterizedType keeps the generic argument, so the base mapper is looked up
     * for BaseApiResponse<ChallengeJsonModel> and not for the raw type.
     */
    private var parentObjectMapper =
            LoganSquare.mapperFor<BaseApiResponse<ChallengeJsonModel>>(object : ParameterizedType<BaseApiResponse<ChallengeJsonModel>>() {
            })
}
