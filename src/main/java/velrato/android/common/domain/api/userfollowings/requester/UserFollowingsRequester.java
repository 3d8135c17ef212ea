/*
 * Requester with three field-injected dependencies: the user details, the parser for
 * UserCompactApiResponse payloads, and UserCompactMapper. The constructor does no work, so these
 * fields stay null until Dagger injects them after construction.
 */
package velrato.android.common.domain.api.userfollowings.requester;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;

import javax.inject.Inject;

public class UserFollowingsRequester extends ApiRequester {

    @Inject public UserDetails userDetails;

    @Inject public UserCompactApiResponseParser apiResponseParser;
    @Inject public UserCompactMapper userCompactMapper;

    @Inject
    public UserFollowingsRequester() {
        // Empty constructor for injection
    }
}
