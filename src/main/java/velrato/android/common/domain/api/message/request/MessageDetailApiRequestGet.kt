package velrato.android.common.domain.api.message.request

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet
import java.util.Locale

class MessageDetailApiRequestGet(private val remoteId: Int) : ApiRequestGet() {

    override val version: ApiRequest.Version
        get() = ApiRequest.Version.V1

    override val endpoint: String
        get() = String.format(Locale.ENGLISH, "message/%s", remoteId)

}
