/*
 * PUT request that sends a privacy model to the same path the GET request reads from, nested under
 * a single key of the body.
 */
package velrato.android.common.domain.api.userprivacy.request

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel
import org.json.JSONObject

class UserPrivacyApiRequestPut(val jsonModel: UserPrivacyJsonModel) : ApiRequestPut() {

    override fun getJsonBody(): JSONObject {
        val json = JSONObject()
        // LoganSquare turns the model into a JSON string, and org.json parses that string again so
        // it nests as an object, giving {"user_privacy_settings": {...}}.
        json.put("user_privacy_settings", JSONObject(LoganSquare.serialize(jsonModel)))
        return json
    }

    override fun getEndpoint(): String {
        return "user/current/privacy"
    }
}
