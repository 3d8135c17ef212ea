/*
 * POST request that creates a portal of type freemium_coaching at API version V1. It sends the
 * supplied request body as its JSON payload.
 */
package velrato.android.virtuagym.domain.api.portal.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPost
import velrato.android.virtuagym.domain.api.portal.requestbody.CreateCoachPortalRequestBody
import org.json.JSONObject

class CreateCoachPortalApiRequestPost(val requestBody: CreateCoachPortalRequestBody) : ApiRequestPost() {

    /**
     * The URL is fixed as portal/create?type=freemium_coaching, so only the body differs between
     * calls.
     */
    override fun getUrl(): String = Uri.parse("portal/create").buildUpon()
            .appendQueryParameter("type", "freemium_coaching")
            .build()
            .toString()


    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V1
    }

    /**
     * The body is itself a JSONObject subclass, so the same instance is returned as the payload.
     */
    override fun getJsonBody(): JSONObject { return requestBody }
}
