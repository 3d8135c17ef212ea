/*
 * Reads and writes ChallengeJsonModel with Jackson's streaming parser and generator, in
 * LoganSquare's mapper form. parse walks one JSON object token by token and hands each field to
 * parseField, which sets the matching property and ignores any unknown key. serialize writes the
 * properties back under the same keys, so a round trip keeps the values. Numbers and booleans are
 * always written, while the strings and the participant count are written only when non-null.
 */
package velrato.android.virtuagym.domain.model.challenge

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ChallengeJsonModel$$JsonObjectMapper` : JsonMapper<ChallengeJsonModel>() {
    override fun parse(jp: JsonParser): ChallengeJsonModel? {
        var instance: ChallengeJsonModel? = ChallengeJsonModel()
        // A fresh parser has no current token yet, so it is advanced onto the first one.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any value other than an object yields null; skipChildren steps over a whole array first,
        // so the parser ends up past it.
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass starts on a field name, moves to its value and parses it; skipChildren then
        // jumps over any nested object or array that parseField did not read, so the next
        // nextToken lands on the following field name or on END_OBJECT.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance!!, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChallengeJsonModel, fieldName: String?, jp: JsonParser) {
        // With the literal on the left, a null fieldName simply matches no branch.
        if ("challenge_id".equals(fieldName)) {
            // Jackson's getValueAsLong gives 0 for null or non-numeric values, and the other
            // numeric getters here behave the same way.
            instance.challenge_id = jp.getValueAsLong()
        } else if ("club_id".equals(fieldName)) {
            instance.club_id = jp.getValueAsInt()
        } else if ("combined_progress".equals(fieldName)) {
            instance.combined_progress = jp.getValueAsInt()
        } else if ("descr".equals(fieldName)) {
            // With a default given, a JSON null or a non-scalar value keeps the current value, so
            // absent or null strings stay "".
            instance.descr = jp.getValueAsString(instance.descr)
        } else if ("end_timestamp".equals(fieldName)) {
            instance.end_timestamp = jp.getValueAsInt()
        } else if ("goal_value".equals(fieldName)) {
            instance.goal_value = jp.getValueAsDouble()
        } else if ("joined".equals(fieldName)) {
            // Jackson also reads a nonzero number as true here.
            instance.joined = jp.getValueAsBoolean()
        } else if ("name".equals(fieldName)) {
            instance.name = jp.getValueAsString(instance.name)
        } else if ("number_of_participants".equals(fieldName)) {
            // The explicit null check keeps the field null instead of taking getValueAsInt's 0.
            instance.number_of_participants = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsInt() else null
        } else if ("is_personal".equals(fieldName)) {
            instance.isPersonal = jp.getValueAsBoolean()
        } else if ("is_pro_only".equals(fieldName)) {
            // Read as an integer; Jackson turns JSON true into 1 and false into 0, so either form
            // works.
            instance.isProOnly = jp.getValueAsInt()
        } else if ("progress_perc".equals(fieldName)) {
            instance.progress_perc = jp.getValueAsInt()
        } else if ("progress_value".equals(fieldName)) {
            instance.progress_value = jp.getValueAsDouble()
        } else if ("recurring_time".equals(fieldName)) {
            instance.recurring_time = jp.getValueAsInt()
        } else if ("reward_image".equals(fieldName)) {
            instance.reward_image = jp.getValueAsString(instance.reward_image)
        } else if ("reward_name".equals(fieldName)) {
            instance.reward_name = jp.getValueAsString(instance.reward_name)
        } else if ("start_timestamp".equals(fieldName)) {
            instance.start_timestamp = jp.getValueAsInt()
        } else if ("summary".equals(fieldName)) {
            instance.summary = jp.getValueAsString(instance.summary)
        } else if ("thumb".equals(fieldName)) {
            instance.thumb = jp.getValueAsString(instance.thumb)
        } else if ("type".equals(fieldName)) {
            instance.type = jp.getValueAsString(instance.type)
        } else if ("unit".equals(fieldName)) {
            instance.unit = jp.getValueAsString(instance.unit)
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, into an object the caller has
     * already opened.
     */
    override fun serialize(
        `object`: ChallengeJsonModel,
        jg: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        // Numeric and boolean fields go out even at their defaults, so 0 and false appear in the
        // output.
        val challenge_id: Long = `object`.challenge_id
        jg.writeFieldName("challenge_id")
        jg.writeNumber(challenge_id)
        val club_id: Int = `object`.club_id
        jg.writeFieldName("club_id")
        jg.writeNumber(club_id)
        val combined_progress: Int = `object`.combined_progress
        jg.writeFieldName("combined_progress")
        jg.writeNumber(combined_progress)
        val descr: String = `object`.descr
        if (descr != null) {
            jg.writeStringField("descr", descr)
        }
        val end_timestamp: Int = `object`.end_timestamp
        jg.writeFieldName("end_timestamp")
        jg.writeNumber(end_timestamp)
        val goal_value: Double = `object`.goal_value
        jg.writeFieldName("goal_value")
        jg.writeNumber(goal_value)
        val joined: Boolean = `object`.joined
        jg.writeFieldName("joined")
        jg.writeBoolean(joined)
        val name: String = `object`.name
        if (name != null) {
            jg.writeStringField("name", name)
        }
        // Left out entirely when null, so parsing the output again leaves the field null rather
        // than setting it to 0.
        val number_of_participants: Int? = `object`.number_of_participants
        if (number_of_participants != null) {
            var tmpInt: Int
            number_of_participants.toInt().let { tmpInt = it }
            jg.writeFieldName("number_of_participants")
            jg.writeNumber(tmpInt)
        }
        val isPersonal: Boolean = `object`.isPersonal
        jg.writeFieldName("is_personal")
        jg.writeBoolean(isPersonal)
        // Written as a number, matching how parseField reads it.
        val isProOnly: Int = `object`.isProOnly
        jg.writeFieldName("is_pro_only")
        jg.writeNumber(isProOnly)
        val progress_perc: Int = `object`.progress_perc
        jg.writeFieldName("progress_perc")
        jg.writeNumber(progress_perc)
        val progress_value: Double = `object`.progress_value
        jg.writeFieldName("progress_value")
        jg.writeNumber(progress_value)
        val recurring_time: Int = `object`.recurring_time
        jg.writeFieldName("recurring_time")
        jg.writeNumber(recurring_time)
        val reward_image: String = `object`.reward_image
        if (reward_image != null) {
            jg.writeStringField("reward_image", reward_image)
        }
        val reward_name: String = `object`.reward_name
        if (reward_name != null) {
            jg.writeStringField("reward_name", reward_name)
        }
        val start_timestamp: Int = `object`.start_timestamp
        jg.writeFieldName("start_timestamp")
        jg.writeNumber(start_timestamp)
        val summary: String = `object`.summary
        if (summary != null) {
            jg.writeStringField("summary", summary)
        }
        val thumb: String = `object`.thumb
        if (thumb != null) {
            jg.writeStringField("thumb", thumb)
        }
        val type: String = `object`.type
        if (type != null) {
            jg.writeStringField("type", type)
        }
        val unit: String = `object`.unit
        if (unit != null) {
            jg.writeStringField("unit", unit)
        }
        // Closes the object only when this call opened it.
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }
}
