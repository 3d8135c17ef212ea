/*
 * Converts JSON objects to and from ClubMemberCreditRequestBody through Moshi. Reading matches
 * each key against a fixed name table and hands its value to an adapter for that field's type.
 * Values collect in nullable locals and are checked only once the object is closed. Writing emits
 * the six keys in one fixed order.
 */
package velrato.android.coaching.domain.api.credit.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClubMemberCreditRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ClubMemberCreditRequestBody>() {

    /**
     * selectName returns a key's position in this list, so any change to the order must be matched
     * in the when branches of fromJson.
     */
    private val options = JsonReader.Options.of(
        "member_id",
        "service_type",
        "credit_amount",
        "notes",
        "client_id",
        "valid_until",
    )

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "member_id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "service_type")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "credit_amount")
    /**
     * valid_until is the only field read and written through an adapter that accepts JSON null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "valid_until")

    override fun fromJson(reader: JsonReader): ClubMemberCreditRequestBody {
        var memberId: Long? = null
        var serviceType: String? = null
        var creditAmount: Int? = null
        var notes: String? = null
        var clientId: String? = null
        var validUntil: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws here at once, so {"member_id": null} fails
                // before construction is reached.
                0 -> memberId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_id", "member_id", reader)
                1 -> serviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service_type", "service_type", reader)
                2 -> creditAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credit_amount", "credit_amount", reader)
                3 -> notes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes", reader)
                4 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id", "client_id", reader)
                // An explicit null and an absent key both leave validUntil as null.
                5 -> validUntil = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared throws missingProperty here, and a repeated key keeps
        // the last value read.
        return ClubMemberCreditRequestBody(
            memberId ?: throw Util.missingProperty("member_id", "member_id", reader),
            serviceType ?: throw Util.missingProperty("service_type", "service_type", reader),
            creditAmount ?: throw Util.missingProperty("credit_amount", "credit_amount", reader),
            notes ?: throw Util.missingProperty("notes", "notes", reader),
            clientId ?: throw Util.missingProperty("client_id", "client_id", reader),
            validUntil,
        )
    }

    override fun toJson(writer: JsonWriter, value: ClubMemberCreditRequestBody?) {
        // A null top-level value is rejected, and writing one needs the adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("member_id")
        longAdapter.toJson(writer, value.member_id)
        writer.name("service_type")
        stringAdapter.toJson(writer, value.service_type)
        writer.name("credit_amount")
        intAdapter.toJson(writer, value.credit_amount)
        writer.name("notes")
        stringAdapter.toJson(writer, value.notes)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.client_id)
        // The key is always named, but whether a null value is kept depends on the writer's null
        // settings.
        writer.name("valid_until")
        nullableStringAdapter.toJson(writer, value.valid_until)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClubMemberCreditRequestBody)"
    }
}
