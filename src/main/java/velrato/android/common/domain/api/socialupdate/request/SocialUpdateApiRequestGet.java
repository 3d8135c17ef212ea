/*
 * Builds the relative GET endpoint for one social update by formatting its id into the path, so id
 * 15 gives "update/15".
 */
package velrato.android.common.domain.api.socialupdate.request;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class SocialUpdateApiRequestGet extends ApiRequestGet {

    public long updateId;

    public SocialUpdateApiRequestGet(long updateId) {
        this.updateId = updateId;
    }

    @Override
    public String getEndpoint() {
        return String.format(Locale.ENGLISH, "update/%s", updateId);
    }
}
