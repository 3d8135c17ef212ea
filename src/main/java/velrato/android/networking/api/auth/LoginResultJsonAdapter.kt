/*
 * Reads and writes LoginResult JSON with Moshi in one streaming pass. fromJson matches each key
 * against a prebuilt options table and stores values in locals. After endObject it builds the
 * result, failing if accessToken is absent or null. toJson writes both fields in a fixed order.
 * String values go through adapters taken from the Moshi instance when the adapter is built.
 */
package velrato.android.networking.api.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResultJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResult>() {
    /**
     * The order of these names sets the selectName results: 0 is accessToken and 1 is
     * refreshToken.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accessToken", "refreshToken")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "refreshToken")

    override fun fromJson(reader: JsonReader): LoginResult {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so extra fields are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessToken =
                        stringAdapter.fromJson(reader)
                    // An explicit JSON null for accessToken fails here, before the loop finishes.
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken",
                            "accessToken", reader)
                    }
                }
                1 -> refreshToken =
                    nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Reached when the key never appeared; for example, {"refreshToken":"r"} throws
        // missingProperty.
        if (accessToken == null) {
            throw Util.missingProperty("accessToken", "accessToken", reader)
        }
        return LoginResult(
            accessToken = accessToken,
            refreshToken = refreshToken
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LoginResult)"
    }


}
