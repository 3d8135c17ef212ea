/*
 * Describes a PUT that sets or clears a like on one update, with the id in the path
 * "update/<id>/like" and the like state in a JSON body.
 */
package velrato.android.common.domain.api.socialupdate.request;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.logging.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialUpdateLikeApiRequestPut extends ApiRequestPut {

    public final int updateId;
    public final boolean liked;

    public SocialUpdateLikeApiRequestPut(int updateId, boolean liked) {
        this.updateId = updateId;
        this.liked = liked;
    }

    @Override
    public String getEndpoint() {
        return String.format(Locale.ENGLISH, "update/%s/like", updateId);
    }


    @Override
    public JSONObject getJsonBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The flag is sent as a number, so true gives {"like":1} and false gives {"like":0};
            // if put throws, the exception is logged and the object is still returned without the
            // key.
            jsonObject.put("like", liked ? 1 : 0);
        } catch (JSONException e) {
            Logger.recordException(e);
        }
        return jsonObject;
    }
}
