/*
 * Maps a ChallengesApiResponse to and from JSON in which "result" is an array of
 * ChallengeJsonModel objects. parse loops over the fields of one JSON object. parseField builds
 * the result list itself and sends any other field to the BaseApiResponse mapper. serialize writes
 * the result array and then the base fields into the same object. Both directions rely on the
 * shared ChallengeJsonModel mapper in the companion object.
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

import app.db.sql.CommonUtils

import java.util.ArrayList

class `ChallengesApiResponse$$JsonObjectMapper` : JsonMapper<ChallengesApiResponse>() {

    @Suppress("ComplexMethod")
    override fun parse(jp: JsonParser): ChallengesApiResponse? {
        val instance = ChallengesApiResponse()

        if (jp.currentToken == null) {
            jp.nextToken()
        }

        // Any top-level value that is not an object is skipped and gives null, so callers must
        // handle a null response.
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This discards a nested value that a handler did not consume, so the loop always
            // resumes at a field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChallengesApiResponse, fieldName: String, jp: JsonParser) {
        when (fieldName) {
            "result" -> {
                // The parser is already on the value here, so a START_ARRAY token means a list
                // follows and each nextToken call moves to the next element.
                if (jp.currentToken === JsonToken.START_ARRAY) {
                    val list = ArrayList<ChallengeJsonModel>()
                    // Each element is parsed in order. For example, [{…},{…}] produces a list of
                    // two models, and [] produces an empty list.
                    while (jp.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(challengeJsonModelMapper.parse(jp))
                    }
                    instance.result = list
                } else {
                    // A value other than an array leaves result empty
                    instance.result = ArrayList()
                }
            }
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        data: ChallengesApiResponse,
        jg: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }

        // A null result writes no "result" field at all, unlike parsing, which turns a non-array
        // value into an empty list.
        data.result?.let { result ->
            val challengeIterator = CommonUtils.writeFieldAndIterate(jg, "result", result)
            while (challengeIterator.hasNext()) {
                // Null entries are left out, so the written array can be shorter than the list.
                val next = challengeIterator.next() as ChallengeJsonModel?
                if (next != null) {
                    challengeJsonModelMapper.serialize(next, jg, true)
                }
            }

            // The array is closed here, after the last element and before the base fields are
            // added.
            jg.writeEndArray()
        }

        // Passing false keeps the base fields inside the object opened above.
        parentObjectMapper.serialize(data, jg, false)

        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val challengeJsonModelMapper = LoganSquare.mapperFor(ChallengeJsonModel::class.java)
    }

    private var parentObjectMapper =
        LoganSquare.mapperFor<BaseApiResponse<ChallengeJsonModel>>(object : ParameterizedType<BaseApiResponse<ChallengeJsonModel>>() {
        })
}
