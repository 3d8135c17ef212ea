/*
 * Builds a PUT request that sets or clears a like on one message: the id goes into the path
 * message/{id}/like and the flag into a JSON body.
 */
package velrato.android.common.domain.api.message.request;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.logging.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageLikeApiRequestPut extends ApiRequestPut {

    public final int messageId;
    public final boolean liked;

    public MessageLikeApiRequestPut(int messageId, boolean liked) {
        this.messageId = messageId;
        this.liked = liked;
    }

    @Override
    public String getEndpoint() {
        return String.format(Locale.ENGLISH, "message/%s/like", Integer.valueOf(messageId));
    }

    @Override
    public JSONObject getJsonBody() {
        JSONObject body = new JSONObject();
        try {
            // The flag is sent as 1 or 0 rather than a JSON boolean, so liked=true gives
            // {"like":1}.
            body.put("like", liked ? 1 : 0);
        } catch (JSONException e) {
            // If put fails, the exception is recorded and the body is still returned, possibly
            // without the like key.
            Logger.recordException(e);
        }
        return body;
    }
}
