/*
 * PUT request that sends a comment on a message: the message id goes into the endpoint path and
 * the text goes into a JSON body under "comment".
 */
package velrato.android.common.domain.api.comment.request;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.logging.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCommentsApiRequestPut extends ApiRequestPut {

    public int messageId;
    public String comment;

    public MessageCommentsApiRequestPut(int messageId, String comment) {
        this.messageId = messageId;
        this.comment = comment;
    }

    @Override
    public String getEndpoint() {
        // The path ends in singular "comment", unlike the plural path used to fetch comments.
        return String.format(Locale.ENGLISH, "message/%s/comment", messageId);
    }

    @Override
    public JSONObject getJsonBody() {
        JSONObject payload = new JSONObject();
        try {
            // A null comment makes put remove the key, so the body is {}. A JSONException is only
            // logged, and the payload is still returned.
            payload.put("comment", comment);
        } catch (JSONException e) {
            Logger.recordException(e);
        }
        return payload;
    }

}
