/*
 * Injectable API requester for user search. Dagger builds it through the empty constructor and
 * then fills the compact-user parser and mapper fields by members injection, so both fields are
 * null until that step runs.
 */
package velrato.android.common.domain.api.usersearch.requester;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;

import javax.inject.Inject;

public class UserSearchRequester extends ApiRequester {
    @Inject
    public UserCompactApiResponseParser userCompactResponseParser;
    
    @Inject
    public UserCompactMapper userCompactMapper;
    
    @Inject
    public UserSearchRequester() {
        super();
    }
}
