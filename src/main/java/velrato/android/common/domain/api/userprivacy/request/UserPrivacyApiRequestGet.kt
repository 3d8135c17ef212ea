/*
 * GET request that reads the current user's privacy settings from the server.
 */
package velrato.android.common.domain.api.userprivacy.request

import velrato.android.common.data.api.request.ApiRequestGet

class UserPrivacyApiRequestGet : ApiRequestGet() {

    override fun getEndpoint(): String {
        return "user/current/privacy"
    }
}
