/*
 * Reads the invite code from an API response by parsing its body as JSON and taking
 * result.invite_code. Input that isn't an ApiResponse fails the cast, and a missing key throws
 * JSONException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import velrato.android.common.data.api.response.ApiResponse

import org.json.JSONObject

import rx.functions.Func1

object MemberActivationCodeMapper : Func1<Any, String> {
    override fun call(apiResponse: Any): String {
        val apiBody = (apiResponse as ApiResponse).body
        val rootJsonObject = JSONObject(apiBody)
        val resultJsonObject = rootJsonObject.getJSONObject("result")
        return resultJsonObject.getString("invite_code")
    }
}
