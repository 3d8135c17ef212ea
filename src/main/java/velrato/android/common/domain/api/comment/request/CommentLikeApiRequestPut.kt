package velrato.android.common.domain.api.comment.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * @param remoteId of the comment.
 * @param liked true to like the comment, false to unlike it.
 */
class CommentLikeApiRequestPut(val remoteId: Long, val liked: Boolean) : ApiRequestPut() {
    override fun getEndpoint(): String {
        return String.format(Locale.ENGLISH, "comment/%s/like", remoteId)
    }

    /**
     * The API takes the like state as 1 or 0, not a boolean; a failed put is logged and the body
     * goes out empty.
     */
    override fun getJsonBody(): JSONObject {
        return JSONObject().apply {
            try {
                put("like", if (liked) 1 else 0)
            } catch (e: JSONException) {
                Logger.recordException(e)
            }
        }
    }
}
