/*
 * PUT request that sends a comment on a social update: the long update id goes into the path and
 * the text goes into a JSON body under "comment".
 */
package velrato.android.common.domain.api.comment.request;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.logging.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialUpdateCommentsApiRequestPut extends ApiRequestPut {

    public long updateId;
    public String comment;

    public SocialUpdateCommentsApiRequestPut(long updateId, String comment) {
        this.updateId = updateId;
        this.comment = comment;
    }

    @Override
    public String getEndpoint() {
        return String.format(Locale.ENGLISH, "update/%s/comment", updateId);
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
