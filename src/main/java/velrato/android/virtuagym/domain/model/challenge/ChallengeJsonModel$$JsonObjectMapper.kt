package velrato.android.virtuagym.domain.model.challenge

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Mapper for ChallengeJsonModel: parse reads one JSON object, serialize writes its fields back
 * under the same keys.
 */
class `ChallengeJsonModel$$JsonObjectMapper` : JsonMapper<ChallengeJsonModel>() {
    override fun parse(jp: JsonParser): ChallengeJsonModel? {
        var instance: ChallengeJsonModel? = ChallengeJsonModel()
        // When parsing starts fresh, no token is current yet, so the parser is advanced once to
        // reach the first token.
        if (jp.f() == null) {
            jp.z()
        }
        // Anything other than an object yields null after the value is stepped past, so callers
        // must handle a null result.
        if (jp.f() !== JsonToken.START_OBJECT) {
            jp.A()
            return null
        }
        // Each iteration reads a key, moves onto its value, fills the field, then steps past that
        // value so nested arrays or objects under unknown keys are skipped whole.
        while (jp.z() !== JsonToken.END_OBJECT) {
            val fieldName = jp.e()
            jp.z()
            parseField(instance!!, fieldName, jp)
            jp.A()
        }
        return instance
    }

    /**
     * Keys not listed here are ignored and their fields keep the defaults from ChallengeJsonModel.
     */
    override fun parseField(instance: ChallengeJsonModel, fieldName: String?, jp: JsonParser) {
        if ("challenge_id".equals(fieldName)) {
            instance.challenge_id = jp.v()
        } else if ("club_id".equals(fieldName)) {
            instance.club_id = jp.t()
        } else if ("combined_progress".equals(fieldName)) {
            instance.combined_progress = jp.t()
        } else if ("descr".equals(fieldName)) {
            instance.descr = jp.x(null)
        } else if ("end_timestamp".equals(fieldName)) {
            instance.end_timestamp = jp.t()
        } else if ("goal_value".equals(fieldName)) {
            instance.goal_value = jp.r()
        } else if ("joined".equals(fieldName)) {
            instance.joined = jp.p()
        } else if ("name".equals(fieldName)) {
            instance.name = jp.x(null)
        } else if ("number_of_participants".equals(fieldName)) {
            // A JSON null must be checked before reading an int, otherwise it would become a
            // number instead of null.
            instance.number_of_participants = if (jp.f() !== JsonToken.VALUE_NULL) jp.t() else null
        } else if ("is_personal".equals(fieldName)) {
            instance.isPersonal = jp.p()
        } else if ("is_pro_only".equals(fieldName)) {
            instance.isProOnly = jp.t()
        } else if ("progress_perc".equals(fieldName)) {
            instance.progress_perc = jp.t()
        } else if ("progress_value".equals(fieldName)) {
            instance.progress_value = jp.r()
        } else if ("recurring_time".equals(fieldName)) {
            instance.recurring_time = jp.t()
        } else if ("reward_image".equals(fieldName)) {
            instance.reward_image = jp.x(null)
        } else if ("reward_name".equals(fieldName)) {
            instance.reward_name = jp.x(null)
        } else if ("start_timestamp".equals(fieldName)) {
            instance.start_timestamp = jp.t()
        } else if ("summary".equals(fieldName)) {
            instance.summary = jp.x(null)
        } else if ("thumb".equals(fieldName)) {
            instance.thumb = jp.x(null)
        } else if ("type".equals(fieldName)) {
            instance.type = jp.x(null)
        } else if ("unit".equals(fieldName)) {
            instance.unit = jp.x(null)
        }
    }

    override fun serialize(
        `object`: ChallengeJsonModel,
        jg: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // writeStartAndEnd is false when the caller embeds these fields in an object it opens and
        // closes itself.
        if (writeStartAndEnd) {
            jg.l()
        }
        val challenge_id: Long = `object`.challenge_id
        jg.d("challenge_id")
        jg.j(challenge_id)
        val club_id: Int = `object`.club_id
        jg.d("club_id")
        jg.i(club_id)
        val combined_progress: Int = `object`.combined_progress
        jg.d("combined_progress")
        jg.i(combined_progress)
        val descr: String = `object`.descr
        // String fields are written only when non-null, whereas numeric and boolean fields are
        // always written.
        if (descr != null) {
            jg.p("descr", descr)
        }
        val end_timestamp: Int = `object`.end_timestamp
        jg.d("end_timestamp")
        jg.i(end_timestamp)
        val goal_value: Double = `object`.goal_value
        jg.d("goal_value")
        jg.f(goal_value)
        val joined: Boolean = `object`.joined
        jg.d("joined")
        jg.a(joined)
        val name: String = `object`.name
        if (name != null) {
            jg.p("name", name)
        }
        val number_of_participants: Int? = `object`.number_of_participants
        // Omitted entirely when null, so a round trip keeps the count absent rather than writing
        // 0.
        if (number_of_participants != null) {
            var tmpInt: Int
            number_of_participants.toInt().let { tmpInt = it }
            jg.d("number_of_participants")
            jg.i(tmpInt)
        }
        val isPersonal: Boolean = `object`.isPersonal
        jg.d("is_personal")
        jg.a(isPersonal)
        val isProOnly: Int = `object`.isProOnly
        jg.d("is_pro_only")
        jg.i(isProOnly)
        val progress_perc: Int = `object`.progress_perc
        jg.d("progress_perc")
        jg.i(progress_perc)
        val progress_value: Double = `object`.progress_value
        jg.d("progress_value")
        jg.f(progress_value)
        val recurring_time: Int = `object`.recurring_time
        jg.d("recurring_time")
        jg.i(recurring_time)
        val reward_image: String = `object`.reward_image
        if (reward_image != null) {
            jg.p("reward_image", reward_image)
        }
        val reward_name: String = `object`.reward_name
        if (reward_name != null) {
            jg.p("reward_name", reward_name)
        }
        val start_timestamp: Int = `object`.start_timestamp
        jg.d("start_timestamp")
        jg.i(start_timestamp)
        val summary: String = `object`.summary
        if (summary != null) {
            jg.p("summary", summary)
        }
        val thumb: String = `object`.thumb
        if (thumb != null) {
            jg.p("thumb", thumb)
        }
        val type: String = `object`.type
        if (type != null) {
            jg.p("type", type)
        }
        val unit: String = `object`.unit
        if (unit != null) {
            jg.p("unit", unit)
        }
        if (writeStartAndEnd) {
            jg.c()
        }
    }
}
