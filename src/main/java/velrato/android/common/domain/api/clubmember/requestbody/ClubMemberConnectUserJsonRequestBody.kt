/*
 * Builds the encrypted body for a request that connects a user to a club member. Email, password,
 * member identifiers, the connect flag, IP address, origin and device timezone go into an inner
 * JSON object. That object is serialized and encrypted with a code derived from the club id, and
 * the result is stored under the single top-level key "data".
 */
package velrato.android.common.domain.api.clubmember.requestbody

import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone

class ClubMemberConnectUserJsonRequestBody(clubId: Long,
                                           encrypter: CryptLib,
                                           email: String? = null,
                                           password: String? = null,
                                           memberIdentifiers: List<ClubMemberIdentifier> = emptyList(),
                                           connectToExisting: Boolean = false,
                                           ipAddress: String?
) : JsonObject() {

    init {
        val data = JsonObject()

        // Each identifier becomes its own {type, value} object, so an empty identifier list still
        // sends an empty "member_identifier" array.
        val identifiers = ArrayList<JSONObject>(memberIdentifiers.size)
        for (identifier in memberIdentifiers) {
            val json = JsonObject()
            json.put("type", identifier.type.toString())
            json.put("value", identifier.value)
            identifiers.add(json)
        }
        data.put("email", email)
        data.put("password", password)
        data.put("member_identifier", JSONArray(identifiers))
        data.put("connect_to_existing", connectToExisting)
        data.putNonEmptyString("ip_address", ipAddress)
        data.put("origin", "android")
        // Uses the device's current default zone id, such as "Europe/Berlin", read when the body
        // is built.
        data.put("timezone", TimeZone.getDefault().id)

        // The code from the club id keys the encryption, so the same club id must be used when the
        // payload is decrypted.
        val code = encrypter.computeCode(clubId)
        put("data", encrypter.crypt(data.toString(), code))
    }
}
