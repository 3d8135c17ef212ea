/*
 * Reads and writes one member's credit for a service as a JSON object, reusing a single Long, Int,
 * String and Boolean adapter from Moshi across fields of the same type. fromJson records each
 * recognised key's value, skips unrecognised ones and constructs the model after the closing
 * brace, rejecting any field that is null or absent, since all six are required. toJson emits the
 * fields in the same order as the name table.
 */
package velrato.android.coaching.domain.api.credit.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ClubMemberCreditJsonModelJsonAdapter is used to convert member credit json into [ClubMemberCreditJsonModel],
 * and vice-versa.
 */
class ClubMemberCreditJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ClubMemberCreditJsonModel>() {

    /**
     * The position in this list is what selectName returns, so "credit_unlimited" yields 4 and
     * must stay aligned with the branch that fills creditUnlimites.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("club_id", "member_id", "credit_amount",
            "service_type", "credit_unlimited", "service_name")
    /**
     * Serves both club_id and member_id, just as stringAdapter below serves both service_type and
     * service_name.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "club_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "credit_amount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "service_type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(), "credit_unlimited")

    override fun fromJson(reader: JsonReader): ClubMemberCreditJsonModel? {
        reader.beginObject()
        var clubId: Long? = null
        var member_id: Long? = null
        var creditAmount: Int? = null
        var serviceType: String? = null
        var creditUnlimites: Boolean? = null
        var serviceName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("club_id", "club_id", reader)
                1 -> member_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_id", "member_id", reader)
                // A JSON null for any field, e.g. "credit_amount": null, makes the delegate return
                // null and fails at once with unexpectedNull naming that key.
                2 -> creditAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credit_amount", "credit_amount", reader)
                3 -> serviceType =  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service_type", "service_type", reader)
                4 -> creditUnlimites = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credit_unlimited", "credit_unlimited", reader)
                5 -> serviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service_name", "service_name", reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is only detected here; with {"club_id":1} the first check passes and
        // construction fails on member_id.
        return ClubMemberCreditJsonModel(
                clubId ?: throw Util.missingProperty("club_id", "club_id", reader),
                member_id ?: throw Util.missingProperty("member_id", "member_id", reader),
                creditAmount ?: throw Util.missingProperty("credit_amount", "credit_amount", reader),
                serviceType ?: throw Util.missingProperty("service_type", "service_type", reader),
                creditUnlimites ?: throw Util.missingProperty("credit_unlimited", "credit_unlimited", reader),
                serviceName ?: throw Util.missingProperty("service_name", "service_name", reader))
    }

    override fun toJson(writer: JsonWriter, value: ClubMemberCreditJsonModel?) {
        if (value == null) {
            // Null input is rejected instead of producing JSON null; wrapping with nullSafe is the
            // way to allow it.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("club_id")
        longAdapter.toJson(writer, value.club_id)
        writer.name("member_id")
        longAdapter.toJson(writer, value.member_id)
        writer.name("credit_amount")
        intAdapter.toJson(writer, value.credit_amount)
        writer.name("service_type")
        stringAdapter.toJson(writer, value.service_type)
        writer.name("credit_unlimited")
        booleanAdapter.toJson(writer, value.credit_unlimited)
        writer.name("service_name")
        stringAdapter.toJson(writer, value.service_name)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, the same for every instance.
     */
    override fun toString() = "GeneratedJsonAdapter(ClubMemberCreditJsonModel)"

}
