/*
 * Describes a PUT that sets or clears a like on a user: getUrl gives the user/{id}/like path, and
 * getJsonBody encodes the flag as an integer.
 */
package velrato.android.common.domain.api.userprofile.request;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.logging.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileLikeApiRequestPut extends ApiRequestPut {

    public final int userId;
    public final boolean liked;

    public UserProfileLikeApiRequestPut(int userId, boolean like) {
        this.userId = userId;
        this.liked = like;
    }

    @Override
    public String getUrl() {
        return String.format(Locale.ENGLISH, "user/%s/like", userId);
    }

    @Override
    public JSONObject getJsonBody() {
        JSONObject json = new JSONObject();
        try {
            // true becomes {"like":1} and false becomes {"like":0}; on a JSONException the error
            // goes to Logger.recordException and the empty object is still returned.
            json.put("like", liked ? 1 : 0);
        } catch (JSONException e) {
            Logger.recordException(e);
        }

        return json;
    }
}
