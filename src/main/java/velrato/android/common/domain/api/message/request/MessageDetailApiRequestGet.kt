/*
 * Describes a version-1 GET request for one message, whose endpoint path is built from remoteId.
 */
package velrato.android.common.domain.api.message.request

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet
import java.util.Locale

class MessageDetailApiRequestGet(private val remoteId: Int) : ApiRequestGet() {

    override fun getVersion(): ApiRequest.Version = ApiRequest.Version.V1

    /**
     * For a remoteId of 42 this yields message/42.
     */
    override fun getEndpoint(): String = String.format(Locale.ENGLISH, "message/%s", remoteId)

}
