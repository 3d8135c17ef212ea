/*
 * GET request for the comments on one social update, whose long id goes into the path; for
 * example, id 7 gives "update/7/comments".
 */
package velrato.android.common.domain.api.comment.request;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class SocialUpdateCommentsApiRequestGet extends ApiRequestGet {

    public long updateId;

    public SocialUpdateCommentsApiRequestGet(long updateId) {
        this.updateId = updateId;
    }

    @Override
    public String getEndpoint() {
        return String.format(Locale.ENGLISH, "update/%s/comments", updateId);
    }

}
